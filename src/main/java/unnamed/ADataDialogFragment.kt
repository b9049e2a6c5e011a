/*
 * Shows the A amounts of an AData object as a dialog with an OK button that dismisses it. onCreate
 * reads the AData from the fragment arguments into the aData subject. onViewCreated then reads its
 * latest value and adds one centred bold text row for each field that is not empty, so rows appear
 * only if onCreate stored a value first. createBinding builds the binding by hand from view IDs
 * and throws when a required view is missing.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.AData
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.functions.Consumer

import kotlin.reflect.KClass

class ADataDialogFragment : BaseDialogFragment() {

    /**
     * Holds the AData parsed in onCreate. latest() gives null until a value has been stored, and
     * then no rows are drawn.
     */
    val aData = LiveDataFactory.createSubject<AData>()

    /**
     * id always names the view being looked up, so the exception names the first missing one. For
     * example, if aDataParentLayout is found but okButton is not, the message names okButton. The
     * inflated root must be a LinearLayout.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ADataBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_bet_one_a_data, parent, false)
        var id = R.id.aDataParentLayout
        val layout = ViewFinder.findChildViewById(view, R.id.aDataParentLayout) as LinearLayout?
        if (layout != null) {
            id = R.id.okButton
            val button = ViewFinder.findChildViewById(view, R.id.okButton) as MaterialButton?
            if (button != null) {
                return ADataBinding(view as LinearLayout, layout, button)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, aData stays empty and the dialog shows only the OK button.
        arguments?.let { safeArgs ->
            val type: KClass<*> = AData::class
            val value: Any? = when {
                type == String::class -> safeArgs.getString("OBJECT")
                type == Int::class -> safeArgs.getInt("OBJECT", 0)
                type == Double::class -> safeArgs.getDouble("OBJECT", 0.0)
                type == Boolean::class -> safeArgs.getBoolean("OBJECT", false)
                // On API 33 and later the value is read through ParcelableReader. Older versions
                // use getParcelable with a safe cast, so a parcelable of another type gives null.
                Parcelable::class.java.isAssignableFrom(AData::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableReader.readObject(safeArgs)
                    } else {
                        safeArgs.getParcelable<Parcelable>("OBJECT") as? AData
                    }
                else -> null
            }
            (value as? AData)?.let { aData?.update(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as ADataBinding) {
            // Clears any children first, so a recreated view does not stack a second set of rows.
            aDataParentLayout.removeAllViews()

            // Rows follow this order: a6 under the label "A", then abc and a1 to a5. For example,
            // if a6 is empty and a1 is set, the first row starts "A1 - ".
            if (aData.latest()?.a6.isNullOrEmpty().not()) {
                addTextRow("A - ${NumberFormatter.format(aData.latest()?.a6)}")
            }
            if (aData.latest()?.abc.isNullOrEmpty().not()) {
                addTextRow("ABC - ${NumberFormatter.format(aData.latest()?.abc)}")
            }
            if (aData.latest()?.a1.isNullOrEmpty().not()) {
                addTextRow("A1 - ${NumberFormatter.format(aData.latest()?.a1)}")
            }
            if (aData.latest()?.a2.isNullOrEmpty().not()) {
                addTextRow("A2 - ${NumberFormatter.format(aData.latest()?.a2)}")
            }
            if (aData.latest()?.a3.isNullOrEmpty().not()) {
                addTextRow("A3 - ${NumberFormatter.format(aData.latest()?.a3)}")
            }
            if (aData.latest()?.a4.isNullOrEmpty().not()) {
                addTextRow("A4 - ${NumberFormatter.format(aData.latest()?.a4)}")
            }
            if (aData.latest()?.a5.isNullOrEmpty().not()) {
                addTextRow("A5 - ${NumberFormatter.format(aData.latest()?.a5)}")
            }

            // Each click on OK goes to DialogDismissHandler, which closes this dialog.
            LiveDataFactory.setOnClick(
                okButton,
                null,
                DialogDismissHandler(
                    1,
                    this@ADataDialogFragment
                )
            )

        }
    }

    /**
     * Needs a live binding, so it may be called only between onCreateView and onDestroyView. Each
     * row gets 4dp of bottom padding and 14sp text.
     */
    fun addTextRow(text: String) {
        (binding as ADataBinding).apply {
            aDataParentLayout.addView(
                TextView(requireContext()).apply {
                    setPadding(0, 0, 0, dimensions.dpToPx(4f))
                    setTextColor(resourceHolder.context.getColor(R.color.color_tertiary_text))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTypeface(null, Typeface.BOLD)
                    gravity = Gravity.CENTER
                    this.text = text
                }
            )
        }
    }
}

/**
 * The OK button of a dialog: [kind] 1 closes the A amounts dialog.
 */
class DialogDismissHandler(private val kind: Int, private val dialog: DialogFragment) : Consumer<Unit> {
    /**
     * Ignores the click value and dismisses the dialog it was given.
     */
    override fun accept(value: Unit) = dialog.dismiss()
}
