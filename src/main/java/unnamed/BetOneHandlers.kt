package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.SpinnerProviderModel
import com.evneren.hope4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.bet.model.BetOneModel
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.home.model.NumberSetModel
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.Provider
import com.evneren.hope4d.server.response.ReBetCover
import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.functions.Consumer

// The inputs and outputs of BetOneActivity. An input (view model, kind) hands one of the screen's
// events to the view model; an output renders one of the view model's streams. Where one of the
// merged callback classes holds the body, the name points at it.

// Inputs

/** 0 a re-bet's cover, 1 the "+" key (decimal point), 2 the how-to icon. */
class CoverInputAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.applyReBet(value as ReBetCover)
            1 -> viewModel.onDecimalPoint()
            else -> viewModel.howToBet.emit(Unit)
        }
    }
}

/** 0 a round's "A" tapped, 1 the collapse key, 2 the screen created (load the master data). */
class KeyboardCollapseAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.handleKeyboardToggle(value as Int)
            1 -> viewModel.keyboardVisibility.emit(Unit)
            else -> viewModel.loadBetOneData(true)
        }
    }
}

/** 0 a round's remove icon, 1 back while the keypad shows, 2 retry. */
class BackPressAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.removeNumberDialog.emit(value as Int)
            1 -> viewModel.keyboardVisibility.emit(Unit)
            else -> viewModel.fetchMasterData()
        }
    }
}

/** 0 a round tapped (edit it), 1 the 0 key, 2 refresh. */
class KeypadZeroAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.editNumber.emit(value as Int)
            1 -> viewModel.onDigit("0")
            else -> viewModel.fetchMasterData()
        }
    }
}

/** 0 the toolbar's back, 1 the iBox toggle, 2 the 6 key. */
class ToolbarBackAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.finishActivity.emit(Unit)
            1 -> viewModel.toggleButton(3)
            else -> viewModel.onDigit("6")
        }
    }
}

/** 0 the draw date field (date picker), 1 the next key. */
class BetDateAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.openDatePicker() else viewModel.nextStep()
    }
}

/** 0 a random number of the given length, 1 the roll key (a random number of the chosen length). */
class KeypadRollAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        viewModel.rollNumber(if (kind == 0) value as Int else null)
    }
}

/** 0 a round selected by position, 1 the delete key. */
class KeypadDeleteAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.handleSelectedIndex(value as Int) else viewModel.deleteLast()
    }
}

/** 0 the A5 amount field, 1 the 1 key. */
class KeypadOneAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.selectStep(BetCategory.A5) else viewModel.onDigit("1")
    }
}

/** 0 the ABC amount field, 1 the 2 key. */
class KeypadTwoAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.selectStep(BetCategory.ABC) else viewModel.onDigit("2")
    }
}

/** 0 another number type confirmed (ResetNumberFragment), 1 the 3 key. */
class KeypadThreeAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.applyPendingNumberType() else viewModel.onDigit("3")
    }
}

/** 0 the RV toggle, 1 the 4 key. */
class KeypadFourAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.toggleButton(1) else viewModel.onDigit("4")
    }
}

/** 0 the Box toggle, 1 the 5 key. */
class KeypadFiveAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.toggleButton(2) else viewModel.onDigit("5")
    }
}

/** 0 the bet button, 1 the Big amount field, 2 the 7 key. */
class BetButtonAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.placeBet()
            1 -> viewModel.selectStep(BetCategory.BIG)
            else -> viewModel.onDigit("7")
        }
    }
}

/** 0 the clear button, 1 the Small amount field, 2 the 8 key. */
class ClearButtonAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.onClearClick()
            1 -> viewModel.selectStep(BetCategory.SMALL)
            else -> viewModel.onDigit("8")
        }
    }
}

/** 0 clearing confirmed, 1 the A1 amount field, 2 the 9 key. */
class KeypadNineAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.clearAll()
            1 -> viewModel.selectStep(BetCategory.A1)
            else -> viewModel.onDigit("9")
        }
    }
}

/** 0 a tap on the page (hides the keypad), 1 the clear key (empties the field). */
class KeypadClearAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.keyboardVisibility.emit(Unit) else viewModel.clearField()
    }
}

/** 0 a pool tapped, 1 the A3 amount field. */
class PoolSelectAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.togglePool(value as Int) else viewModel.selectStep(BetCategory.A3)
    }
}

/** 0 a number type tapped, 1 the A4 amount field, 2 an event on the app bus. */
class NumberTypeSelectAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.onNumberTypeSelected(value as Int)
            1 -> viewModel.selectStep(BetCategory.A4)
            else -> viewModel.onActionEvent(value as ActionEvent)
        }
    }
}

/** 0 removing a round confirmed, 1 the A2 amount field. */
class A2AmountAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.removeNumber.emit(value as Int) else viewModel.selectStep(BetCategory.A2)
    }
}

/** 0 the A amount field, 1 the toolbar title (the deposit link). */
class A6AmountAction(private val viewModel: BetOneViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.selectStep(BetCategory.A6) else viewModel.screenState.emit(Unit)
    }
}

/** 0 (the screen) a re-bet filled in: the rounds are scrolled into view; 2 (the view model) the save key. */
class SaveHandler(private val kind: Int, private val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) {
            val activity = target as BetOneActivity
            activity.binding.nestedScrollView.post { activity.binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
        } else {
            (target as BetOneViewModel).saveRound()
        }
    }
}

/** 0 the provider list, else (BetActionConsumer) the round being typed is added. */
typealias KeypadAddAction = BetActionConsumer

// Outputs held by the merged callback classes

typealias ScreenStateHandler = DispatchCallback
typealias ErrorDialogObserver = DispatchCallback
typealias SuccessMessageObserver = SelectionAction
typealias NavigationObserver = EventDispatcher
typealias CloseScreenObserver = CallbackDispatcher2
typealias NumberTextObserver = BetOneViewUpdater
typealias BetDateObserver = SwitchingCallback
typealias HowToBetObserver = ActionDispatcher
typealias BetDateDialogObserver = ActionRouter
typealias PoolDialogObserver = CallbackDispatcher
typealias ConfirmDialogObserver = ActionConsumer
typealias SuccessDialogObserver = CallbackRouter
typealias ReceiptObserver = ActionDispatcher2
typealias KeyboardVisibilityObserver = CallbackDispatcher5
typealias FinishActivityObserver = ClickActionHandler

// Outputs of this screen

/** The balance left: drawn in the error colour once the rounds cost more than the balance. */
class BalanceObserver(private val kind: Int, private val binding: BetOneBinding) : Consumer<Double> {
    override fun accept(value: Double) {
        val view = binding.toolbarLayout.balanceTextView
        view.setTextColor(view.context.getColor(if (value < 0) R.color.color_error_text else R.color.color_white))
    }
}

/** The balance left, with the currency, in the toolbar. */
class ToolbarBalanceObserver(private val kind: Int, private val binding: BetOneBinding) : Consumer<String> {
    override fun accept(value: String) {
        binding.toolbarLayout.balanceTextView.text = value
    }
}

/** A placed bet; this screen starts over through the bus (BET_ONE_PLACE_BET), the receipt opens from the confirmation. */
class BetResultObserver : Consumer<BetCover> {
    override fun accept(value: BetCover) = Unit
}

/** A refused entry: a short buzz beside the message (the keypad keys buzz the same way). */
class ErrorMessageObserver(private val kind: Int, private val activity: BetOneActivity) : Consumer<String> {
    override fun accept(value: String) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {
        private const val VIBRATION_MS = 10L
    }
}

/** The pool list shows when the date and provider have pools. */
class PoolListObserver(private val kind: Int, private val binding: BetOneBinding, private val activity: BetOneActivity) :
    Consumer<ArrayList<Pool>> {
    override fun accept(value: ArrayList<Pool>) {
        ViewDialogUtils.setVisibleOrHidden(binding.poolRecyclerView, value.isNotEmpty(), false)
    }
}

/** The provider picker can be opened when the date has providers. */
class ProviderListObserver(private val kind: Int, private val binding: BetOneBinding, private val activity: BetOneActivity) :
    Consumer<ArrayList<Provider>> {
    override fun accept(value: ArrayList<Provider>) {
        binding.providerTabRecyclerView.isEnabled = value.isNotEmpty()
        binding.providerView.isEnabled = value.isNotEmpty()
    }
}

/** The number types the provider offers. */
class NumberTypeListObserver(private val kind: Int, private val binding: BetOneBinding, private val activity: BetOneActivity) :
    Consumer<ArrayList<Int?>> {
    override fun accept(value: ArrayList<Int?>) {
        activity.numberTypeAdapterRelay.value?.replaceItems(value)
    }
}

/** The chosen provider names the provider picker's tap area. */
class SelectedProviderObserver(private val kind: Int, private val binding: BetOneBinding, private val activity: BetOneActivity) :
    Consumer<Provider> {
    override fun accept(value: Provider) {
        binding.providerView.contentDescription = value.name
        binding.providerTabRecyclerView.contentDescription = value.name
    }
}

/** An amount field: the typed amount, or "0" in the hint colour while it is empty. */
open class AmountTextObserver(private val view: TextView) : Consumer<String> {
    override fun accept(value: String) {
        view.setTextColor(view.context.getColor(if (value.isEmpty()) R.color.color_hint_text else R.color.color_primary_text))
        view.text = if (value.isEmpty()) "0" else value
    }
}

class A1AmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.a1AmountTextView)
class A2AmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.a2AmountTextView)
class A3AmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.a3AmountTextView)
class A4AmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.a4AmountTextView)
class A5AmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.a5AmountTextView)
class BigAmountObserver(kind: Int, binding: BetOneBinding, activity: BetOneActivity) : AmountTextObserver(binding.bigAmountTextView)
class AbcAmountObserver(binding: BetOneBinding, activity: BetOneActivity, kind: Int) : AmountTextObserver(binding.abcAmountTextView)
class SmallAmountObserver(binding: BetOneBinding, activity: BetOneActivity, kind: Int) : AmountTextObserver(binding.smallAmountTextView)

/** RV, Box and iBox: greyed when not allowed for the number, checked when chosen. */
class BetTypeLayoutObserver(private val kind: Int, private val activity: BetOneActivity, private val binding: BetOneBinding) :
    Consumer<BetOneModel> {
    override fun accept(value: BetOneModel) {
        show(binding.rvCardView, value.rvStatus)
        show(binding.boxCardView, value.boxStatus)
        show(binding.iBoxCardView, value.iBoxStatus)
    }

    private fun show(card: MaterialCardView, state: BetType?) {
        card.isCheckable = true
        card.isEnabled = state != BetType.DISABLE && state != null
        card.isChecked = state == BetType.SELECTED
        card.alpha = if (card.isEnabled) 1f else DISABLED_ALPHA
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f
    }
}

/** The typed digits in the number cells; the line marks the next cell to type. */
class NumberSetObserver(private val kind: Int, private val activity: BetOneActivity, private val binding: BetOneBinding) :
    Consumer<NumberSetModel> {
    override fun accept(value: NumberSetModel) {
        val cells = binding.viewGroupInputNumber
        activity.resetNumberViews(cells.childCount)
        val number = value.number.orEmpty()
        for (i in 0 until cells.childCount) {
            val cell = cells.getChildAt(i)
            if (i < number.length) {
                val numberTextView = cell.findViewById<TextView>(R.id.numberTextView)
                numberTextView.text = number[i].toString()
                numberTextView.setTextColor(activity.getColor(R.color.color_primary_text))
            }
            if (i == number.length) ViewDialogUtils.setVisible(cell.findViewById(R.id.lineView))
        }
    }
}

/** The field the keypad types into is marked, and the keypad shows while a field is chosen. */
class KeyboardObserver(private val kind: Int, private val binding: BetOneBinding, private val activity: BetOneActivity) :
    Consumer<BetCategory> {
    override fun accept(value: BetCategory) {
        val fields = mapOf(
            BetCategory.BIG to binding.bigAmountTextView,
            BetCategory.SMALL to binding.smallAmountTextView,
            BetCategory.A1 to binding.a1AmountTextView,
            BetCategory.A2 to binding.a2AmountTextView,
            BetCategory.A3 to binding.a3AmountTextView,
            BetCategory.A4 to binding.a4AmountTextView,
            BetCategory.A5 to binding.a5AmountTextView,
            BetCategory.A6 to binding.a6AmountTextView,
            BetCategory.ABC to binding.abcAmountTextView,
        )
        fields.forEach { (step, view) ->
            view.setBackgroundColor(activity.getColor(if (step == value) R.color.color_grey_D9 else R.color.color_transparent))
        }
        binding.numberSetCardView.strokeColor = activity.getColor(
            if (value == BetCategory.NUMBER_SET) R.color.color_accent else R.color.color_transparent
        )
        binding.numberSetCardView.strokeWidth = activity.getDisplayHelper().dpToPx(2f)
        if (value != BetCategory.NONE) ViewDialogUtils.setVisible(binding.keyboardLayout.keyboardLayout)
    }
}

/** Opens the provider picker with the providers of the date and their pools. */
class ProviderDialogObserver(private val kind: Int, private val activity: BetOneActivity) : Consumer<SpinnerProviderModel> {
    override fun accept(value: SpinnerProviderModel) {
        activity.startActivity(Intent(activity.getContext(), SpinnerProviderPickerActivity::class.java).putExtra("OBJECT", value))
    }
}

/** The round list's taps: a row edits it, its "A" shows the A amounts, its remove icon asks to remove it. */
class NumberSetCallback(private val activity: BetOneActivity) : IndexListener {
    override fun onReset() = Unit

    override fun onCountChanged(n: Int) = activity.numberSelectRelay.emit(n)

    override fun onPositionChanged(i: Int) = activity.numberEditRelay.emit(i)

    override fun onIndexChanged(index: Int) = activity.numberRemoveRelay.emit(index)
}

/** Clearing every round confirmed. */
class ClearNumberCallback(private val activity: BetOneActivity) : DialogCallback {
    override fun onConfirm() = activity.confirmRelay.emit(Unit)
}

/** Removing the round at [position] confirmed (Bet One). */
class RemoveNumberListener(private val activity: BetOneActivity, private val position: Int) : DialogCallback {
    override fun onConfirm() = activity.positionRelay.emit(position)
}

/** Removing the round at [position] confirmed (the confirmation screen). */
class RemoveNumberCallback(private val activity: BetOneConfirmationActivity, private val position: Int) : DialogCallback {
    override fun onConfirm() = activity.confirmClickEvent.emit(position)
}

/** Another number type confirmed: the typed number is dropped. */
class ResetNumberListener(private val activity: BetOneActivity) : DialogCallback {
    override fun onConfirm() = activity.dismissRelay.emit(Unit)
}

/**
 * Asks whether the typed number may be dropped for another number type.
 */
class ResetNumberFragment(listener: ResetNumberListener? = null) : ConfirmDialog() {
    init {
        dialogCallback = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments == null) {
            arguments = Bundle().apply {
                putParcelable(
                    "OBJECT",
                    CommonDialogModel(
                        context.getString(R.string.reset_number_confirmation_alert_title),
                        context.getString(R.string.reset_number_confirmation_alert_message),
                        context.getString(R.string.yes),
                        context.getString(R.string.cancel),
                    )
                )
            }
        }
    }
}
