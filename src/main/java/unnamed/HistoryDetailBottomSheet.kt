/*
 * Shows the details of one wallet history entry in a bottom sheet fragment. onCreate reads a
 * HistoryDetailBottomModel from the "OBJECT" argument and emits it into modelHolder. onViewCreated
 * reads it back, then shows, hides and fills the bound views according to historyType. setAmount
 * and setStatus format the shared amount and status rows for those branches. The binding is built
 * by hand in createViewBinding, which must run before onViewCreated, setAmount or setStatus,
 * because all three force-unwrap binding and cast it to HistoryDetailBinding.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomTextView
import com.evneren.hope4d.module.wallet.model.HistoryDetailBottomModel
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Locale
import kotlin.reflect.KClass

class HistoryDetailBottomSheet : BaseFragment2() {

    /**
     * Carries the model from onCreate to onViewCreated; if nothing is emitted, latest() gives null
     * and onViewCreated leaves every view as inflated.
     */
    val modelHolder: ValueSubject<HistoryDetailBottomModel> = LiveDataFactory.create()

    /**
     * Inflates the layout and looks up each required child in turn, returning a
     * HistoryDetailBinding only when every lookup succeeds; the root view is cast to LinearLayout,
     * so the layout root must be one.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBindingBase? {
        val view = inflater.inflate(R.layout.bottom_fragment_history_detail, group, false)
        // id is set to each resource ID just before its lookup, so when a lookup returns null and
        // return@run leaves the block, id still names the view that failed.
        var id = R.id.amountTextView
        run {
            val amount = ViewFinder.findChildViewById(view, R.id.amountTextView) as CustomTextView? ?: return@run
            id = R.id.dateTextView
            val date = ViewFinder.findChildViewById(view, R.id.dateTextView) as CustomTextView? ?: return@run
            id = R.id.historyInfoParentLayout
            val layout = ViewFinder.findChildViewById(view, R.id.historyInfoParentLayout) as LinearLayout? ?: return@run
            id = R.id.hitNumberTextView
            val hitNumber = ViewFinder.findChildViewById(view, R.id.hitNumberTextView) as CustomTextView? ?: return@run
            id = R.id.hitPoolImageView
            val hitPoolImage = ViewFinder.findChildViewById(view, R.id.hitPoolImageView) as SimpleDraweeView? ?: return@run
            id = R.id.hitPoolLinearLayout
            // hitPoolLinearLayout is only checked for presence; its view is not passed to the
            // binding.
            ViewFinder.findChildViewById(view, R.id.hitPoolLinearLayout) as LinearLayout? ?: return@run
            id = R.id.methodTextView
            val card = ViewFinder.findChildViewById(view, R.id.methodTextView) as CustomTextView? ?: return@run
            id = R.id.orderIdTextView
            val orderId = ViewFinder.findChildViewById(view, R.id.orderIdTextView) as CustomTextView? ?: return@run
            id = R.id.productTextView
            val productName = ViewFinder.findChildViewById(view, R.id.productTextView) as CustomTextView? ?: return@run
            id = R.id.promotionTextView
            val promotion = ViewFinder.findChildViewById(view, R.id.promotionTextView) as CustomTextView? ?: return@run
            id = R.id.remarkTextView
            val remark = ViewFinder.findChildViewById(view, R.id.remarkTextView) as CustomTextView? ?: return@run
            id = R.id.statusTextView
            val status = ViewFinder.findChildViewById(view, R.id.statusTextView) as CustomTextView? ?: return@run
            id = R.id.totalEligibleTurnoverTextView
            val totalEligibleTurnover = ViewFinder.findChildViewById(view, R.id.totalEligibleTurnoverTextView) as CustomTextView? ?: return@run
            id = R.id.transactionTypeTextView
            val transactionType = ViewFinder.findChildViewById(view, R.id.transactionTypeTextView) as CustomTextView? ?: return@run
            id = R.id.typeTextView
            val type = ViewFinder.findChildViewById(view, R.id.typeTextView) as CustomTextView? ?: return@run
            id = R.id.userNumberTextView
            val userNumber = ViewFinder.findChildViewById(view, R.id.userNumberTextView) as CustomTextView? ?: return@run
            return HistoryDetailBinding(
                view as LinearLayout, amount, date, layout, hitNumber, hitPoolImage, card, orderId,
                productName, promotion, remark, status, totalEligibleTurnover, transactionType, type, userNumber
            )
        }
        // Reached only when a lookup inside run failed, since success returns from the whole
        // method; the error message shows the full resource name of the missing ID.
        ThrowHelper.raise("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Turns the fragment arguments into the model before any view exists; with no arguments, or an
     * argument of another type, nothing is emitted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment()
        val bundle = arguments
        if (bundle != null) {
            // The "OBJECT" argument is read according to the model's type
            val kClass: KClass<*> = HistoryDetailBottomModel::class
            // kClass is the model class itself, so the String, Int, Double and Boolean branches
            // don't match it; the value comes from the Parcelable branch when the model implements
            // Parcelable, otherwise it is null.
            val argument: Any? = if (kClass == String::class) {
                bundle.getString("OBJECT")
            } else if (kClass == Int::class) {
                bundle.getInt("OBJECT", 0)
            } else if (kClass == Double::class) {
                bundle.getDouble("OBJECT", 0.0)
            } else if (kClass == Boolean::class) {
                bundle.getBoolean("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(HistoryDetailBottomModel::class.java)) {
                // API 33 and above take the read through ParcelableReader; older versions use the
                // untyped getParcelable and a safe cast, which yields null for a value of another
                // class.
                if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableReader.read(bundle)
                } else {
                    bundle.getParcelable<Parcelable>("OBJECT") as? HistoryDetailBottomModel
                }
            } else {
                null
            }
            // The safe cast turns any null or non-matching argument into no emission rather than
            // an exception.
            val inputModel = argument as? HistoryDetailBottomModel
            if (inputModel != null) {
                modelHolder.emit(inputModel)
            }
        }
    }

    /**
     * Inside run, each return is a non-local return from onViewCreated, so each matched
     * historyType ends the method after setting its own views; a type that matches no branch
     * reaches close().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as HistoryDetailBinding).run {
            val model = modelHolder.latest() ?: return
            // An entry without historyData leaves the inflated layout untouched and does not close
            // the sheet.
            val value = model.historyData ?: return

            // Uses timestamp first, then createdAtTimestamp, then "-" (as the list row does).
            val timestamp = value.timestamp
            // Example: timestamp null and createdAtTimestamp set gives that value formatted as
            // yyyy-MM-dd HH:mm:ss; both null gives "-".
            date.setTextValue(
                if (timestamp != null) timestamp.toDateTime("yyyy-MM-dd HH:mm:ss")
                else value.createdAtTimestamp?.toDateTime("yyyy-MM-dd HH:mm:ss") ?: "-"
            )
            // productName is hidden for every type here and shown again only by the rebate branch.
            productName.setVisibleOrGone(false)

            // Clears any children of historyInfoParentLayout; nothing is added back in this
            // method.
            layout.removeAllViews()

            // ===deposit===
            if (model.historyType == "deposit") {
                // Deposit and withdraw show idLabel as the order ID, while hit uses orderId.
                orderId.setTextValue(value.idLabel)
                orderId.visibility = View.VISIBLE

                userNumber.setVisibleOrGone(false)
                totalEligibleTurnover.setVisibleOrGone(false)
                setAmount(value.statusType?.toInt(), value.amount?.toDouble() ?: 0.0)
                setStatus(value.status)

                promotion.setTextValue(value.promotionName ?: "-")
                promotion.visibility = View.VISIBLE

                card.setVisibleOrGone(false)
                remark.setVisibleOrGone(false)
                hitNumber.setVisibleOrGone(false)
                hitPoolImage.setVisibleOrGone(false)
                type.setVisibleOrGone(false)

                return
            }

            // ===withdraw===
            if (model.historyType == "withdraw") {
                orderId.setTextValue(value.idLabel)
                orderId.visibility = View.VISIBLE

                userNumber.setVisibleOrGone(false)

                // amount is converted to Double and falls back to 0.0 when null; statusType
                // becomes Int, and null flows into setAmount.
                setAmount(value.statusType?.toInt(), value.amount?.toDouble() ?: 0.0)
                setStatus(value.status)

                promotion.setVisibleOrGone(false)

                card.visibility = View.VISIBLE
                // Each bank field goes on its own line; with string templates a null field shows
                // as the text null.
                card.setTextValue("${value.bankName}\n${value.bankHolderName}\n${value.bankAccNo}")

                // remark is made visible first; applyVisibility then receives true only when
                // status equals "rejected" case-sensitively, because ignoreCase is false, and
                // adminRemark is non-empty.
                remark.visibility = View.VISIBLE
                val status = value.status
                val adminRemark = value.adminRemark
                remark.setTextValue(adminRemark)
                remark.applyVisibility(status.equals("rejected", false) && !adminRemark.isNullOrEmpty(), false)
                hitNumber.setVisibleOrGone(false)
                hitPoolImage.setVisibleOrGone(false)
                type.setVisibleOrGone(false)

                totalEligibleTurnover.setVisibleOrGone(false)

                return
            }

            // ===Hit===
            if (model.historyType == "hit") {
                orderId.setTextValue(value.orderId)
                orderId.visibility = View.VISIBLE

                userNumber.setVisibleOrGone(false)
                // Hit entries take their amount from hitAmountDouble, and the status row stays
                // hidden, so setStatus is not called.
                setAmount(value.statusType?.toInt(), value.hitAmountDouble?.toDouble() ?: 0.0)

                status.setVisibleOrGone(false)
                promotion.setVisibleOrGone(false)
                card.setVisibleOrGone(false)
                remark.setVisibleOrGone(false)

                hitNumber.setTextValue(value.hitNumber ?: "-")
                hitNumber.visibility = View.VISIBLE

                hitPoolImage.setImageURI(value.hitPoolImg)
                hitPoolImage.visibility = View.VISIBLE

                type.setVisibleOrGone(false)
                totalEligibleTurnover.setVisibleOrGone(false)

                return
            }

            // ===Transfer===
            if (model.historyType == "user-transfer") {
                userNumber.setTextValue(value.targetNumber)
                userNumber.visibility = View.VISIBLE

                // Overwrites the date set above with the raw createdAt string, without formatting.
                date.setTextValue(value.createdAt)

                orderId.setVisibleOrGone(false)
                // Transfers read amountDouble instead of amount.
                setAmount(value.statusType?.toInt(), value.amountDouble?.toDouble() ?: 0.0)

                card.setVisibleOrGone(false)
                remark.setVisibleOrGone(false)
                status.setVisibleOrGone(false)
                promotion.setVisibleOrGone(false)
                hitNumber.setVisibleOrGone(false)
                hitPoolImage.setVisibleOrGone(false)

                type.setTextValue(value.type)
                type.visibility = View.VISIBLE

                totalEligibleTurnover.setVisibleOrGone(false)

                return
            }
            // ===Rebate===
            if (model.historyType == "rebate") {
                // A null turnoverAmount passes null to setTextValue.
                totalEligibleTurnover.setTextValue(value.turnoverAmount?.formatCurrency())
                totalEligibleTurnover.visibility = View.VISIBLE

                userNumber.setVisibleOrGone(false)
                orderId.setVisibleOrGone(false)

                setAmount(value.statusType?.toInt(), value.amount?.toDouble() ?: 0.0)

                card.setVisibleOrGone(false)
                remark.setVisibleOrGone(false)
                promotion.setVisibleOrGone(false)
                hitNumber.setVisibleOrGone(false)
                hitPoolImage.setVisibleOrGone(false)
                type.setVisibleOrGone(false)

                productName.setTextValue(value.product)
                productName.visibility = View.VISIBLE

                setStatus(value.status)

                return
            }

            //===wallet===
            if (model.historyType == "wallet") {
                orderId.setVisibleOrGone(false)
                userNumber.setVisibleOrGone(false)
                totalEligibleTurnover.setVisibleOrGone(false)

                // Wallet entries also replace the formatted date with the raw createdAt value.
                date.setTextValue(value.createdAt)
                status.setVisibleOrGone(false)
                hitPoolImage.setVisibleOrGone(false)
                type.setVisibleOrGone(false)

                setAmount(value.statusType?.toInt(), value.amount?.toDouble() ?: 0.0)
                promotion.setVisibleOrGone(false)

                // Only the wallet branch shows transactionType; no other branch changes its
                // visibility.
                transactionType.visibility = View.VISIBLE
                transactionType.setTextValue(value.transactionType)
                card.setVisibleOrGone(false)
                remark.setVisibleOrGone(false)
                hitNumber.setVisibleOrGone(false)

                return
            }

            // Any other historyType dismisses the sheet instead of showing a partial layout.
            close()
        }
    }

    /**
     * Chooses a sign from statusType and writes it before the formatted amount into the amount
     * view.
     */
    fun setAmount(statusType: Int?, amount: Double?) {
        val viewBinding = binding!! as HistoryDetailBinding
        val prefix: String
        // A missing statusType gives no sign, like -1.
        if (statusType != null && statusType > -1) {
            when (statusType) {
                0 -> prefix = "-"
                1 -> prefix = "+"
                else -> prefix = ""
            }
        } else {
            prefix = ""
        }
        // formatCurrency is called on the nullable Double, so the amount is formatted whether or
        // not it is null.
        val text = prefix + amount.formatCurrency()
        viewBinding.amount.setTextValue(text)
    }

    /**
     * Shows the status row in upper case (English locale) and colours it by value; the comparisons
     * pass ignoreCase false and are therefore case-sensitive.
     */
    fun setStatus(status: String?) {
        (binding!! as HistoryDetailBinding).status.apply {
            visibility = View.VISIBLE
            // A null status passes null to setTextValue, and because null.equals(...) is false it
            // gets the primary text colour.
            setTextValue(status?.uppercase(Locale.ENGLISH))

            setTextColor(
                if (status.equals("win", false)
                    || status.equals("active", false)
                    || status.equals("approved", false)
                ) {
                    // Example: "approved" gets the green colour, while "Approved" does not match
                    // any check and falls through to the primary text colour.
                    resourceHolder.value.context.getColor(R.color.color_green_03)
                } else if (status.equals("loss", false)
                    || status.equals("removed", false)
                    || status.equals("rejected", false)
                ) {
                    // "loss", "removed" and "rejected" share the error colour.
                    resourceHolder.value.context.getColor(R.color.color_error_text)
                } else {
                    resourceHolder.value.context.getColor(R.color.color_primary_text)
                }
            )
        }
    }

}
