/*
 * Applies one UI update per Rx emission, casting first, second and the emitted value to the types
 * that type selects. For a bet selection, it marks the position on the number set adapter and
 * swaps the selected and idle views. For order detail, it fills the header fields from a
 * HistoryData, then rebuilds one inflated row per round entry and per win entry. Otherwise it sets
 * the OTP button label and enabled state from a string. A missing child view in an inflated row
 * ends in missingView.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.HistoryData
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import unnamed.ViewFinder.findChildViewById

/**
 * type selects the update. 0 is bet selection (first BetOneActivity, second BetOneBinding). 1 is
 * order detail (first OrderDetailBinding, second OrderDetailActivity, the reverse order). Any
 * other value is link validation (first ValidateBinding, second RegisterFragment). A mismatched pair
 * throws ClassCastException.
 */
class UiUpdateConsumer(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : Consumer<Any> {

    override fun accept(data: Any) {
        when (type) {
            0 -> {
                with(first as BetOneActivity) {
                    val binding = second as BetOneBinding
                    // The value is the selected position, with -1 meaning nothing is selected;
                    // this local shadows the emitted value.
                    val data = data as Int
                    numberSetAdapterRelay.getValue()?.setSelectedPosition(data)
                    // Example: position 3 shows both selected views and hides both idle views; -1
                    // does the reverse.
                    with(binding.selectionLayout) {
                        // toggle views depending on whether a position is selected
                        selectedPrimaryView.setVisibleOrHidden(data != -1, false)
                        selectedSecondaryView.setVisibleOrHidden(data != -1, false)
                        idlePrimaryView.setVisibleOrHidden(data == -1, false)
                        idleSecondaryView.setVisibleOrHidden(data == -1, false)
                    }
                }
            }
            1 -> {
                val detailBinding = first as OrderDetailBinding
                with(second as OrderDetailActivity) {
                    val transaction = data as HistoryData
                    with(detailBinding) {
                        idTextView.setTextValue(transaction.idLabel)
                        // Case changes use Locale.ENGLISH so the result does not depend on the
                        // device language, such as a Turkish locale mapping i to a dotted capital.
                        statusTextView.setTextValue(transaction.status?.uppercase(Locale.ENGLISH))
                        val lowerStatus = transaction.status?.lowercase(Locale.ENGLISH)
                        // The comparison runs on the lowercased status, so WIN or Win also match.
                        // A null status compares unequal to win and keeps the default color.
                        if (lowerStatus.equals("win", false)) {
                            statusTextView.setTextColor(resourceProvider.context.getColor(R.color.color_green_03))
                        }
                        // Visibility comes from the same win check, passed through visibilityOf.
                        statusTextView.setVisibility(lowerStatus.equals("win", false).visibilityOf())
                        // Both timestamps use fixed patterns: full date and time for creation, and
                        // short weekday with day and month for the bet date.
                        createdDateTextView.setTextValue(transaction.createdAtTimestamp.formatDate("yyyy-MM-dd HH:mm:ss"))
                        betDateTextView.setTextValue(transaction.betDateTimestamp.formatDate("EEE, dd/MM"))
                        // The amount is turned into text first. Empty text shows a dash; any other
                        // text is parsed as a Double before formatting.
                        val amountText = transaction.apiBetAmount.toString()
                        betAmountTextView.setTextValue(
                            if (amountText.isEmpty()) "-" else amountText.toDouble().formatAmount()
                        )
                        // Clearing first keeps repeated emissions from stacking up rows from
                        // earlier updates.
                        roundDetailLayout.removeAllViews()

                        // Each round entry, including a null one, gets its own inflated row; a
                        // null or empty roundData adds none.
                        transaction.roundData.orEmpty().forEach { detail ->
                            val view = layoutInflater.inflate(R.layout.item_my_order_detail, null, false)
                            // A lookup that finds no view returns from accept itself after
                            // missingView, not just from this row. Later rows and the whole win
                            // section are then skipped, while the header fields keep what was
                            // already set.
                            val a1TextView = findChildViewById(view, R.id.a1TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a1TextView)
                            val a2TextView = findChildViewById(view, R.id.a2TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a2TextView)
                            val a3TextView = findChildViewById(view, R.id.a3TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a3TextView)
                            val a4TextView = findChildViewById(view, R.id.a4TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a4TextView)
                            val a5TextView = findChildViewById(view, R.id.a5TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a5TextView)
                            val a6TextView = findChildViewById(view, R.id.a6TextView) as MaterialTextView?
                                ?: return missingView(view, R.id.a6TextView)
                            val abcTextView = findChildViewById(view, R.id.abcTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.abcTextView)
                            val bigNumberTextView = findChildViewById(view, R.id.bigNumberTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.bigNumberTextView)
                            val boxTextView = findChildViewById(view, R.id.boxTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.boxTextView)
                            val iBoxTextView = findChildViewById(view, R.id.iBoxTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.iBoxTextView)
                            val numberTextView = findChildViewById(view, R.id.numberTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.numberTextView)
                            val rvTextView = findChildViewById(view, R.id.rvTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.rvTextView)
                            val smallNumberTextView = findChildViewById(view, R.id.smallNumberTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.smallNumberTextView)

                            // The row was inflated without a parent, so it carries no layout
                            // params of its own. These give it full width, wrap height and a 12 dp
                            // bottom gap converted to pixels.
                            val root = view as LinearLayout
                            val lp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, 0, getDisplayHelper().dpToPx(12.0f))
                            root.layoutParams = lp

                            numberTextView.text = detail?.number.orEmpty("-")
                            // rv, box and ibox show yes only when exactly true; false and null
                            // both show no.
                            rvTextView.text = if (detail?.rv == true) getString(R.string.yes) else getString(R.string.no)
                            boxTextView.text = if (detail?.box == true) getString(R.string.yes) else getString(R.string.no)
                            iBoxTextView.text = if (detail?.ibox == true) getString(R.string.yes) else getString(R.string.no)
                            bigNumberTextView.text = detail?.betType?.big.orEmpty("-")
                            smallNumberTextView.text = detail?.betType?.small.orEmpty("-")

                            // The a1 to a6 and abc fields are written only when betType.a is
                            // present; otherwise they keep the text from the inflated layout.
                            detail?.betType?.a?.let {
                                a1TextView.text = it.a1.orEmpty("-")
                                a2TextView.text = it.a2.orEmpty("-")
                                a3TextView.text = it.a3.orEmpty("-")
                                a4TextView.text = it.a4.orEmpty("-")
                                a5TextView.text = it.a5.orEmpty("-")
                                a6TextView.text = it.a6.orEmpty("-")
                                abcTextView.text = it.abc.orEmpty("-")
                            }
                            binding.roundDetailLayout.addView(root)
                        }

                        winDataLayout.removeAllViews()
                        // The win section is shown only when winData has at least one entry.
                        winDataSectionView.setVisibleOrHidden(!transaction.winData.isNullOrEmpty(), false)
                        val winDataList = transaction.winData
                        // Example with three wins: indices 0 and 1 give isNotLast true and show
                        // their divider, and index 2 hides it, so dividers sit only between
                        // entries.
                        winDataList?.forEachIndexed { index, win ->
                            val isNotLast = index != winDataList.size - 1
                            val view = layoutInflater.inflate(
                                R.layout.item_bet_two_win_details, null, false
                            )
                            // As with round rows, a missing view returns from accept after
                            // missingView.
                            val amountTextView = findChildViewById(view, R.id.amountTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.amountTextView)
                            val detailDividerView: View = findChildViewById(view, R.id.detailDividerView)
                                ?: return missingView(view, R.id.detailDividerView)
                            val freeJackpotPollTextView = findChildViewById(view, R.id.freeJackpotPollTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.freeJackpotPollTextView)
                            val numberTextView = findChildViewById(view, R.id.numberTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.numberTextView)
                            val poolImageView = findChildViewById(view, R.id.poolImageView) as SimpleDraweeView?
                                ?: return missingView(view, R.id.poolImageView)
                            val receiptTagTextView = findChildViewById(view, R.id.receiptTagTextView) as MaterialTextView?
                                ?: return missingView(view, R.id.receiptTagTextView)

                            val root = view as LinearLayout
                            val lp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The same params as the round rows: full width, wrap height and a 12
                            // dp bottom margin.
                            lp.setMargins(0, 0, 0, getDisplayHelper().dpToPx(12.0f))
                            root.layoutParams = lp

                            numberTextView.text = win?.hitNumber

                            // The amount is formatted with the currency read from preferenceStore;
                            // a null win or hitAmount leaves the text null.
                            amountTextView.text =
                                win?.hitAmount?.formatAmount(preferenceStore.currency())
                            poolImageView.setImageURI(win?.imgUrl)
                            receiptTagTextView.text = win?.receiptTag
                            freeJackpotPollTextView.text = win?.poolSide
                            detailDividerView.setVisibleOrHidden(isNotLast, false)

                            binding.winDataLayout.addView(root)
                        }

                    }
                }
            }
            else -> {
                with(first as ValidateBinding) {
                    val fragment = second as RegisterFragment
                    val data = data as String
                    fragment.resourceHolder()
                    spinnerEditText.apply {
                        val s = data
                        // Empty text shows the sms_verify string and enables the button. Any other
                        // text becomes the label and disables the button, so a value such as 30
                        // shows 30 with the button off.
                        val sendOtpDefaultLabel = if (s.isEmpty()) fragment.getString(R.string.sms_verify) else s
                        setExtraButtonLabel(sendOtpDefaultLabel)
                        setExtraButtonEnable(data.isEmpty())
                    }
                }
            }
        }
    }

    /**
     * Builds the message from the resource name of the missing id and passes it to
     * throwNullPointer; each caller returns from accept right after this call.
     */
    private fun missingView(view: View, id: Int) {
        throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
