/*
 * Shows the details of one bonus commission in a fragment. createBinding inflates the layout and
 * checks that each row container and text view exists, and it returns null after reporting the
 * first one that is missing. onCreate runs before onViewCreated in the fragment lifecycle. It
 * reads the commission from the "OBJECT" argument and emits it into commissionState. onViewCreated
 * then copies the commission's transaction type, date, status and formatted amount into the four
 * text views.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.BonusCommission
import com.google.android.material.textview.MaterialTextView
import kotlin.reflect.KClass

class BonusCommissionDetailFragment :
    BaseFragment2() {

    /**
     * Holds the commission read from the arguments. It gets no value when the argument is absent
     * or is not a BonusCommission, and onViewCreated then leaves each text view empty.
     */
    val commissionState = LiveDataFactory.create<BonusCommission>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_bonus_commission_detail, container, false)
        // Id of the view currently being looked up, reported when it is missing
        var id = R.id.amountLinearLayout
        // Lookups run in the order amount, date, status, transaction, with each row container
        // checked before its text view. Only the text views go into the binding; the containers
        // are checked for presence but are not kept.
        if (ViewFinder.findChildViewById(view, R.id.amountLinearLayout) as LinearLayout? != null) {
            id = R.id.amountTextView
            val amountTextView = ViewFinder.findChildViewById(view, R.id.amountTextView) as MaterialTextView?
            if (amountTextView != null) {
                id = R.id.dateLinearLayout
                if (ViewFinder.findChildViewById(view, R.id.dateLinearLayout) as LinearLayout? != null) {
                    id = R.id.dateTextView
                    val dateTextView = ViewFinder.findChildViewById(view, R.id.dateTextView) as MaterialTextView?
                    if (dateTextView != null) {
                        id = R.id.statusLinearLayout
                        if (ViewFinder.findChildViewById(view, R.id.statusLinearLayout) as LinearLayout? != null) {
                            id = R.id.statusTextView
                            val statusTextView =
                                ViewFinder.findChildViewById(view, R.id.statusTextView) as MaterialTextView?
                            if (statusTextView != null) {
                                id = R.id.transactionLinearLayout
                                if (ViewFinder.findChildViewById(view, R.id.transactionLinearLayout) as LinearLayout? != null) {
                                    id = R.id.transactionTextView
                                    val transactionTextView =
                                        ViewFinder.findChildViewById(view, R.id.transactionTextView) as MaterialTextView?
                                    if (transactionTextView != null) {
                                        // The root view is cast to LinearLayout, so the layout's
                                        // root must be one or this throws ClassCastException.
                                        return FragmentBonusCommissionDetailBinding(
                                            view as LinearLayout,
                                            amountTextView,
                                            dateTextView,
                                            statusTextView,
                                            transactionTextView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup. For example, if dateTextView is missing, id holds
        // R.id.dateTextView and its full resource name is reported.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()

        val args = arguments
        if (args != null) {
            // Reads the "OBJECT" argument according to the requested type
            val type: KClass<*> = BonusCommission::class
            // type is fixed to BonusCommission::class, so none of the four primitive comparisons
            // match. The value comes from the Parcelable branch when BonusCommission implements
            // Parcelable, and is null otherwise.
            val value: Any? = if (type == String::class) {
                args.getString("OBJECT")
            } else if (type == Int::class) {
                args.getInt("OBJECT", 0)
            } else if (type == Double::class) {
                args.getDouble("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                args.getBoolean("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(BonusCommission::class.java)) {
                // API 33 and higher use the typed BundleCompat lookup. Older releases read an
                // untyped Parcelable, and the safe cast turns a value of another type into null.
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getParcelable(args, "OBJECT", BonusCommission::class.java)
                } else {
                    args.getParcelable<Parcelable>("OBJECT") as? BonusCommission
                }
            } else {
                null
            }
            // A missing or mismatched argument gives null here, and then nothing is emitted.
            val commission = value as? BonusCommission
            if (commission != null) {
                commissionState.emit(commission)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding as FragmentBonusCommissionDetailBinding
        // Each field is read from the value held at this moment, so a commission emitted later
        // does not update these views. A null commission or field leaves the text empty, because
        // TextView shows null text as empty.
        viewBinding.transactionTextView.text = commissionState.currentValue()?.transactionType
        viewBinding.dateTextView.text = commissionState.currentValue()?.createdAt
        viewBinding.statusTextView.text = commissionState.currentValue()?.status
        // The amount is formatted with formatBalanceString. A null amount skips the formatting and
        // sets null text.
        viewBinding.amountTextView.text = commissionState.currentValue()?.amount?.formatBalanceString()
    }
}
