/*
 * Shows and hides views and opens dialogs through static helpers. A few core methods do the work:
 * setVisibleOrHidden falls back to setInvisibleOrGone, showDialogFragment wraps a
 * CommonDialogModel in a CommonDialogFragment for showFragment, showDatePicker caps the picker's
 * max date, and showMessageDialog builds a one-button alert. The other methods, the extensions and
 * the typealiases only forward to these under their callers' names.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Calendar

object ViewDialogUtils {

    /**
     * Set visible if condition hold true
     */
    @JvmStatic
    fun setVisibleOrHidden(view: View?, condition: Boolean?, invisible: Boolean) {
        // Only true shows the view; false and null both fall through, so (view, null, true) makes
        // it INVISIBLE and (view, null, false) makes it GONE.
        if (condition == true) {
            view?.visibility = View.VISIBLE
        } else {
            setInvisibleOrGone(view, invisible)
        }
    }

    @JvmStatic
    fun visibilityOf(compare: Boolean?): Int {
        return when {
            // Both null and false give GONE; this never returns INVISIBLE.
            compare == true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Set invisible or gone
     */
    @JvmStatic
    fun setInvisibleOrGone(view: View?, invisible: Boolean) {
        if (invisible) {
            view?.visibility = View.INVISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Show Fragment
     */
    @JvmStatic
    fun showDialogFragment(
        fragmentManager: FragmentManager,
        dialog: CommonDialogModel?,
        callback: DialogCallback?,
    ) {
        val dialogFragment = CommonDialogFragment()
        dialogFragment.dialogCallback = callback
        val bundle = Bundle()
        // The model is stored under key OBJECT, while the callback is set directly on the fragment
        // instead of in the Bundle.
        bundle.putParcelable("OBJECT", dialog)
        dialogFragment.arguments = bundle
        showFragment(dialogFragment, fragmentManager)
    }

    /**
     * Show date picker
     */
    @JvmStatic
    fun showDatePicker(context: Context, date: String?, callback: DatePickerCallback?, isDateFive2: Boolean) {
        var day: Int
        var month: Int
        var year: Int
        val cal = Calendar.getInstance()
        // A null or empty string opens the picker on today's date.
        if (date.isNullOrEmpty()) {
            day = cal.get(Calendar.DAY_OF_MONTH)
            month = cal.get(Calendar.MONTH)
            year = cal.get(Calendar.YEAR)
        } else {
            var selectDay = 0
            var selectMonth = 0
            var selectYear = 0
            // Read as year-month-day: part 0 is the year, part 1 a 1-based month turned into
            // Calendar's 0-based index (3 becomes 2), and part 2 the day.
            val seperated = date.split("-")

            // Only NumberFormatException is caught, and the parts are parsed day, then month, then
            // year, so a non-numeric month keeps the day but leaves month and year at 0; fewer
            // than three parts throws IndexOutOfBoundsException.
            try {
                selectDay = seperated[2].toInt()
                selectMonth = (seperated[1].toInt()) - 1
                selectYear = (seperated[0].toInt())
            } catch (e: NumberFormatException) {
                println("Could not parse $e")
            }

            day = selectDay
            month = selectMonth
            year = selectYear
        }

        val dialog = DatePickerDialog(
            context, DateSetListener(callback), year,
            month,
            day
        )
        val cal2 = Calendar.getInstance()
        if (isDateFive2) {
            // day now holds the current year and -(day - (day - 18)) always reduces to -18, so the
            // latest pickable date is 18 years back; the dialog already has its start date, so
            // this does not move it.
            day = cal2.get(Calendar.YEAR)
            cal2.add(Calendar.YEAR, -(day - (day - 18)))
        }
        cal2.time = cal2.time
        // Without isDateFive2 the cap is the current moment, so no future date can be picked.
        dialog.datePicker.maxDate = cal2.time.time

        dialog.show()
        // getButton only returns the buttons once show() has built the dialog, so the colouring
        // has to come after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(context.getColor(R.color.color_accent))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(context.getColor(R.color.color_accent))
    }

    @JvmStatic
    fun showFragment(dialogFragment: DialogFragment, fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        // Container id 0 adds the fragment with no parent view, so a DialogFragment shows as its
        // own window; the tag is the class's simple name.
        ft.add(0, dialogFragment, dialogFragment.javaClass.simpleName)
        // commitAllowingStateLoss does not throw after the host saved its state, but the added
        // dialog can then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /** setVisibleOrHidden under the name the Java bindings and dispatchers call. */
    @JvmStatic
    fun setVisible(view: View?, condition: Boolean?, invisible: Boolean) = setVisibleOrHidden(view, condition, invisible)

    /** The same with GONE for false (ResultConsumer 11). */
    @JvmStatic
    fun setVisible(view: View?, condition: Boolean?) = setVisibleOrHidden(view, condition, false)

    /** visibilityOf, showDialogFragment and showFragment under their other names. */
    @JvmStatic
    fun visibleOrGone(compare: Boolean?): Int = visibilityOf(compare)

    @JvmStatic
    fun visibleOrGone(view: View?, condition: Boolean?, invisible: Boolean) = setVisibleOrHidden(view, condition, invisible)

    @JvmStatic
    fun toVisibility(compare: Boolean?): Int = visibilityOf(compare)

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, dialog: CommonDialogModel?, callback: DialogCallback?) =
        showDialogFragment(fragmentManager, dialog, callback)

    @JvmStatic
    fun showCommonDialog(fragmentManager: FragmentManager, dialog: CommonDialogModel?, callback: DialogCallback?) =
        showDialogFragment(fragmentManager, dialog, callback)

    @JvmStatic
    fun showDialog(dialogFragment: DialogFragment, fragmentManager: FragmentManager) = showFragment(dialogFragment, fragmentManager)

    @JvmStatic
    fun showBottomSheet(dialogFragment: DialogFragment, fragmentManager: FragmentManager) = showFragment(dialogFragment, fragmentManager)

    /**
     * A message dialog with one OK button; [listener] hears the button. showMessage and showAlert
     * are the same.
     */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String?, listener: DialogInterface.OnClickListener?, cancelable: Boolean) {
        // The button label comes from R.string.ok, and the dialog dismisses on that button whether
        // or not a listener is given.
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok, listener)
            .show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?, listener: DialogInterface.OnClickListener?, cancelable: Boolean) =
        showMessageDialog(context, message, listener, cancelable)

    @JvmStatic
    fun showAlert(context: Context, message: String?, listener: DialogInterface.OnClickListener?, cancelable: Boolean) =
        showMessageDialog(context, message, listener, cancelable)

    /**
     * Show view
     */
    @JvmStatic
    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }
}

/** ViewDialogUtils.setInvisibleOrGone as an extension (CustomTextView, BetOneViewUpdater). */
fun View.setInvisibleOrGone(invisible: Boolean) = ViewDialogUtils.setInvisibleOrGone(this, invisible)

/** ViewDialogUtils.setInvisibleOrGone under the name BaseActivity.showLayout uses. */
fun View.visibility(invisible: Boolean) = ViewDialogUtils.setInvisibleOrGone(this, invisible)

/** ViewDialogUtils.setVisibleOrHidden as an extension (CustomSpinnerEditText). */
fun View.setVisibleOrHidden(condition: Boolean?, invisible: Boolean) = ViewDialogUtils.setVisibleOrHidden(this, condition, invisible)

/** ViewDialogUtils under the callers' other names. */
typealias ViewUtils = ViewDialogUtils

typealias UiUtils = ViewDialogUtils

/** visibilityOf as an extension: true gives VISIBLE, false GONE. */
fun Boolean.toVisibility(): Int = ViewDialogUtils.visibilityOf(this)
