/*
 * Runs a bet entry screen holding a list of rows built from item_bet_two, each an EditText typed
 * into by two in-app keyboards (CustomBetTwoKeyboard and CustomProviderKeyboard) instead of the
 * system keyboard. Each row is addressed by its position in betTwoItemLinearLayout. The clear icon
 * and touches report that index through selectedIndexLiveData, and view model outputs such as
 * itemColor, itemInput, addItem and removeItem use the same index to find the row. User actions
 * flow through the ValueEmitter and EventEmitter fields and throttled clicks into
 * BetSelectionViewModel.bindInput, and its LiveData outputs add, remove, recolor and fill rows and
 * toggle the keyboards and buttons. binding must be assigned before any row is added or any bind
 * method runs.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomBetTwoKeyboard
import com.evneren.hope4d.common.view.CustomProviderKeyboard
import com.google.android.material.textview.MaterialTextView
import java.util.Objects
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BetSelectionViewModel
import unnamed.BetTwoBinding
import unnamed.CallbackDispatcher2
import unnamed.CallbackDispatcher3
import unnamed.BindingErrors
import io.reactivex.rxjava3.internal.functions.Functions
import unnamed.EventEmitter
import unnamed.FeatureBinding
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.RxHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import unnamed.ValueEmitter
import unnamed.ViewFinder

class BetTwoActivity : BaseActivity() {

    /**
     * Assigned in onCreate once all required views exist. addBetItem, updateItemColor and the bind
     * methods all read it, so they must not run earlier.
     */
    lateinit var binding: BetTwoBinding
    val viewModel: BetSelectionViewModel by viewModel()

    /**
     * Local event sources that are fed to the view model in bindViewModelInput: selected row
     * index, back press while a keyboard is open, the initial input from the intent, color and
     * number input.
     */
    val selectedIndexLiveData: ValueEmitter<Int> = RxHelper.createValueEmitter()
    val backLiveData: ValueEmitter<Unit> = RxHelper.createValueEmitter()
    val inputLiveData: ValueEmitter<String> = RxHelper.createValueEmitter()
    val colorLiveData: ValueEmitter<Int> = RxHelper.createValueEmitter()
    val numberLiveData: ValueEmitter<String> = RxHelper.createValueEmitter()
    val keyboardVisibleLiveData = ValueEmitter(false)

    val howToBetEvents = EventEmitter<Unit>()
    val clearEvents = EventEmitter<Unit>()

    init {
        RxHelper.createEventEmitter<Unit>()
    }

    // Suppresses the copy/paste menu on the bet inputs
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

        override fun onDestroyActionMode(mode: ActionMode?) {}

        // onCreateActionMode returns true so the mode starts, then the menu is emptied here before
        // it is shown, so no cut, copy or paste items appear.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override val toolbarTitle get() = getString(R.string.bet_2)
    override val isHomeEnabled: Boolean = true

    /**
     * Inflates one row, checks its required views in the same missingId pattern as onCreate, and
     * appends it at the end of the list. The index is captured by the row's listeners and label
     * when the row is built. Removing earlier rows does not change it.
     */
    fun addBetItem(index: Int) {
        val activityBinding = binding
        val view = layoutInflater.inflate(R.layout.item_bet_two, null, false)
        var missingId = R.id.clearImageView
        val clearImageView = ViewFinder.findChildViewById(view, R.id.clearImageView) as ImageView?
        if (clearImageView != null) {
            missingId = R.id.horizontalLineView
            if (ViewFinder.findChildViewById(view, R.id.horizontalLineView) != null) {
                missingId = R.id.inputTextView
                val inputTextView = ViewFinder.findChildViewById(view, R.id.inputTextView) as EditText?
                if (inputTextView != null) {
                    missingId = R.id.numberTextView
                    val numberTextView: TextView? =
                        ViewFinder.findChildViewById(view, R.id.numberTextView) as MaterialTextView?
                    if (numberTextView != null) {
                        missingId = R.id.verticalLineView
                        if (ViewFinder.findChildViewById(view, R.id.verticalLineView) != null) {
                            val itemLayout = view as LinearLayout

                            activityBinding.betTwoItemLinearLayout.addView(itemLayout)
                            // The label is one-based, so index 0 shows "1." and index 2 shows
                            // "3.".
                            numberTextView.text = "${index.plus(1)}."

                            // The selected index is emitted before the clear event, so the view
                            // model already knows which row is meant when onClearItemClick runs.
                            RxHelper.throttleClick(clearImageView, disposeBag, {
                                selectedIndexLiveData.emit(index)
                                clearEvents.emit(Unit)
                            })

                            inputTextView.apply {

                                setRawInputType(InputType.TYPE_CLASS_TEXT)
                                setTextIsSelectable(true)
                                showSoftInputOnFocus = false

                                // On focus the cursor goes to the end of the row's text. A new
                                // input connection is built from a fresh EditorInfo and given to
                                // both keyboards, and the bet keyboard is shown.
                                setOnFocusChangeListener { _, hasFocus ->
                                    if (hasFocus) {
                                        inputTextView.setSelection(inputTextView.length())
                                        // Both keyboards type into the row that has the focus.
                                        val connection = inputTextView.onCreateInputConnection(EditorInfo())
                                        activityBinding.betTwoKeyboard.setInputConnection(connection)
                                        activityBinding.providerKeyboard.setInputConnection(connection)
                                        activityBinding.betTwoKeyboard.isVisible = true
                                    }
                                }

                                // On finger-up the row takes focus, which runs the focus listener
                                // above, and then reports its index. Returning false leaves normal
                                // touch handling to the EditText.
                                setOnTouchListener { _, event ->
                                    if (event.action == MotionEvent.ACTION_UP) {
                                        inputTextView.requestFocus()
                                        selectedIndexLiveData.emit(index)
                                    }
                                    false
                                }

                                // Disabling long-click together with actionModeCallback keeps the
                                // copy/paste menu from opening on a row.
                                setLongClickable(false)
                                customSelectionActionModeCallback = actionModeCallback
                            }
                            return
                        }
                    }
                }
            }
        }
        BindingErrors.reportMissingView(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun updateItemColor(index: Int?, color: Int?) {
        // index and color must both be non-null, or the !! throws NullPointerException. An index
        // past the last row makes getChildAt return null, and then nothing changes. color is a
        // color resource ID resolved through resourceProvider.context. For example, the pair (1,
        // some color) recolors the second row's number and line.
        val view = binding.betTwoItemLinearLayout.getChildAt(index!!)

        val numberTextView: TextView? = view?.findViewById<MaterialTextView>(R.id.numberTextView)
        val horizontalLineView = view?.findViewById<View>(R.id.horizontalLineView)
        val colorRes = color!!

        numberTextView?.setTextColor(
            resourceProvider.context.getColor(colorRes)
        )

        horizontalLineView?.setBackgroundColor(
            resourceProvider.context.getColor(colorRes)
        )
    }

    /**
     * Leaves the screen only when both keyboards are hidden. Otherwise it emits on backLiveData,
     * which bindViewModelInput routes to onBackClick.
     */
    override fun onBackPressed() {
        if (binding.betTwoKeyboard.isGone && binding.providerKeyboard.isGone) {
            super.onBackPressed()
        } else {
            backLiveData.emit(Unit)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Reads the "STRING" extra as a String and, when it is present, emits it on inputLiveData.
        // That emitter is bound to onInputReceived in bindViewModelInput. A missing extra or a
        // null intent emits nothing.
        val intent = intent
        if (intent != null) {
            val type = String::class
            val extra: Any? = when {
                type == String::class -> intent.getStringExtra("STRING")
                type == Int::class -> intent.getIntExtra("STRING", 0)
                type == Double::class -> intent.getDoubleExtra("STRING", 0.0)
                type == Boolean::class -> intent.getBooleanExtra("STRING", false)
                Parcelable::class.java.isAssignableFrom(String::class.java) -> {
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("STRING", String::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("STRING") as? String
                    }
                }
                else -> null
            }
            (extra as? String)?.let {
                inputLiveData.emit(it)
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_bet_two, null, false)
        // Same lookup chain as BetThreeActivity: missingId advances past each view that is found,
        // so the report names the first required view that is absent.
        var missingId = R.id.betTwoItemLinearLayout
        val itemLinearLayout =
            ViewFinder.findChildViewById(view, R.id.betTwoItemLinearLayout) as LinearLayout?
        if (itemLinearLayout != null) {
            missingId = R.id.betTwoKeyboard
            val keyboard = ViewFinder.findChildViewById(view, R.id.betTwoKeyboard) as CustomBetTwoKeyboard?
            if (keyboard != null) {
                missingId = R.id.containerScrollView
                if ((ViewFinder.findChildViewById(view, R.id.containerScrollView) as NestedScrollView?) != null) {
                    missingId = R.id.featureView
                    val featureView = ViewFinder.findChildViewById(view, R.id.featureView)
                    if (featureView != null) {
                        val featureBinding = FeatureBinding.bind(featureView)
                        missingId = R.id.providerKeyboard
                        val providerKeyboard =
                            ViewFinder.findChildViewById(view, R.id.providerKeyboard) as CustomProviderKeyboard?
                        if (providerKeyboard != null) {
                            missingId = R.id.rootLayout
                            val rootLayout = ViewFinder.findChildViewById(view, R.id.rootLayout) as LinearLayout?
                            if (rootLayout != null) {
                                val viewBinding = BetTwoBinding(
                                    view as RelativeLayout, itemLinearLayout, keyboard,
                                    featureBinding, providerKeyboard, rootLayout
                                )

                                // Empties the row container as inflated, so the list starts with
                                // only the row added below.
                                itemLinearLayout.removeAllViews()

                                val item = Unit
                                Objects.requireNonNull(item, "item is null")
                                val source: Observable<Unit> = ObservableJust(item)
                                // subscribeOn(io) plus observeOn(mainThread) makes
                                // addBetItem(DEFAULT_INDEX) run later on the main thread. The main
                                // thread is busy with this onCreate until it returns, so the
                                // callback runs only after binding is assigned below, which
                                // addBetItem needs. Errors go to RxJava's global error handler
                                // through ON_ERROR_MISSING.
                                val subscription = source
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { addBetItem(DEFAULT_INDEX) },
                                        Functions.ON_ERROR_MISSING,
                                        Functions.EMPTY_ACTION
                                    )
                                // Adding the subscription to disposeBag lets it be disposed with
                                // the bag if the screen goes away before the row is added.
                                disposeBag.add(subscription)

                                // The add-row click calls onAddItemClick directly, not through
                                // bindInput. The new row then arrives through the addItem output.
                                RxHelper.throttleClick(featureBinding.clickView, disposeBag, {
                                    viewModel.onAddItemClick()
                                })

                                // binding is set before bindLayout and the bind methods here, the
                                // reverse of BetThreeActivity, and both orders satisfy the
                                // lateinit rule.
                                binding = viewBinding
                                bindLayout(viewBinding)
                                setupViewModel(viewModel)
                                bindViewModelInput()
                                bindViewModelOutput()
                                bindViewModelNavigation()
                                // Emitted once the inputs are bound, so the merged stream in
                                // bindViewModelInput triggers the first onRefresh.
                                pendingDialogEvents.emit(item)
                                observeLiveData(viewModel.toastMessage) {
                                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        BindingErrors.reportMissingView(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionHowToBet) {
            howToBetEvents.emit(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    // Forwards screen and view events to the view model
    private fun bindViewModelInput() {
        with(binding) {
            viewModel.disposeBagEvents.emit(disposeBag)

            // The first load, errors and retries all lead to onRefresh.
            viewModel.bindInput(Observable.merge(pendingDialogEvents, errorEvents, retryEvents)) {
                viewModel.onRefresh()
            }
            viewModel.bindInput(inputLiveData) { viewModel.onInputReceived(it) }
            viewModel.bindInput(colorLiveData) { viewModel.onColorChange(it) }
            viewModel.bindInput(numberLiveData) { viewModel.onNumberInput(it) }
            viewModel.bindInput(howToBetEvents) { viewModel.onHowToBetClick() }
            viewModel.bindInput(selectedIndexLiveData) { viewModel.onItemSelect(it) }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.submitButton, 500L)) {
                viewModel.onSubmitClick()
            }
            viewModel.bindInput(backLiveData) { viewModel.onBackClick() }
            viewModel.bindInput(clearEvents) { viewModel.onClearItemClick() }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.clearButton, 500L)) {
                viewModel.onClearClick()
            }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.resetButton, 500L)) {
                viewModel.onResetClick()
            }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.deleteButton, 500L)) {
                viewModel.onDeleteClick()
            }
            viewModel.bindInput(keyboardVisibleLiveData) { viewModel.onKeyboardVisibilityChange(it) }
            // The view model's own selectionState stream is fed back into onSelectionChange.
            viewModel.bindInput(viewModel.selectionState.liveData) { viewModel.onSelectionChange(it) }
        }
    }

    private fun bindViewModelOutput() {
        with(binding) {
            observeLiveData(viewModel.betTwoKeyboardVisibility) { betTwoKeyboard.isVisible = it }
            observeLiveData(viewModel.providerKeyboardVisibility) { providerKeyboard.isVisible = it }
            observeLiveData(viewModel.submitEnabled) { featureView.submitButton.isEnabled = it }
            observeLiveData(viewModel.itemColor) { updateItemColor(it.first, it.second) }
            // Rows added here take their index from the view model and are appended at the end.
            // removeItem removes by position, and clearItems drops every row.
            observeLiveData(viewModel.addItem) { addBetItem(it) }
            observeLiveData(viewModel.removeItem) { betTwoItemLinearLayout.removeViewAt(it) }
            observeLiveData(viewModel.clearItems) { betTwoItemLinearLayout.removeAllViews() }
            observeLiveData(viewModel.clearButtonVisibility) { featureView.clearButton.isVisible = it }
            observeLiveData(viewModel.clearKeyboardInput) { betTwoKeyboard.clearQuantityEditText() }
            observeLiveData(viewModel.providerList) { providerKeyboard.setupKeyboardProvider(it) }
            observeLiveData(viewModel.deleteEnabled) { featureView.deleteButton.isEnabled = it }
        }
    }

    private fun bindViewModelNavigation() {
        with(binding) {
            observeLiveData(viewModel.resetEnabled) { featureView.resetButton.isEnabled = it }
            // Writes text into the row at the given position. The safe calls make an index with no
            // row, or a row without inputTextView, do nothing.
            observeLiveData(viewModel.itemInput) {
                betTwoItemLinearLayout.getChildAt(it.first)
                    ?.findViewById<EditText>(R.id.inputTextView)
                    ?.setText(it.second)
            }
            observeLiveData(viewModel.howToBetMessage) {
                Toast.makeText(this@BetTwoActivity, it, Toast.LENGTH_SHORT).show()
            }
            observeLiveData(viewModel.closeEvents) { finish() }
            observeLiveData(viewModel.howToBet, CallbackDispatcher2(6, this@BetTwoActivity))
            observeLiveData(viewModel.betPlaced, CallbackDispatcher3(6, this@BetTwoActivity))
        }
    }

    /** The rows built again from scratch, [count] empty ones (ActionRouter 5). */
    fun resetNumberViews(count: Int) {
        // All rows are removed, then indexes 0 to count minus 1 are added in order. A count of 3
        // gives rows labelled "1.", "2." and "3.", and a count of 0 or less leaves the list empty.
        binding.betTwoItemLinearLayout.removeAllViews()
        repeat(count) { addBetItem(it) }
    }

}
