/*
 * Runs a bet entry screen with one text field that is typed into by an in-app keypad
 * (CustomBetThreeKeyboard) and never by the system soft keyboard, and wires it to
 * BetThreeViewModel. onCreate looks up each required view in turn and reports the first one that
 * is missing. Once all are found it builds the binding, sets up the field and then runs the three
 * bind methods in that order, because they all read binding. Clicks, menu taps, back presses and
 * text edits reach the view model through bindInput. Its LiveData outputs drive the keypad, the
 * buttons, toasts, closing the screen and opening the how-to-bet screen.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomBetThreeKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BetThreeBinding
import unnamed.BindingErrors
import unnamed.CallbackDispatcher
import unnamed.EventEmitter
import unnamed.FeatureBinding
import unnamed.BetThreeViewModel
import unnamed.RxHelper
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.widget.textChanges
import unnamed.ViewFinder

class BetThreeActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after every required view is found, so the bind methods must run
     * after that point or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BetThreeBinding
    val viewModel: BetThreeViewModel by viewModel()

    val keyboardCloseEvents = EventEmitter<Boolean>()
    val howToBetEvents = EventEmitter<Unit>()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
    override val toolbarTitle get() = getString(R.string.bet_3)
    override val isHomeEnabled: Boolean = true

    /**
     * While the keypad is showing, back does not leave the screen: it sends false through
     * keyboardCloseEvents to viewModel.onKeyboardVisibilityChange. It only falls through to the
     * normal back handling once the keypad is gone.
     */
    override fun onBackPressed() {
        if (binding.betThreeKeyboard.isGone) {
            super.onBackPressed()
        } else keyboardCloseEvents.emit(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_bet_three, null, false)
        // missingId always holds the ID of the view being looked up. Each successful lookup moves
        // it on to the next view, so a failed lookup falls through to the report with that view's
        // ID. For example, if featureView is absent, the report names featureView. rootLayout is
        // the exception: it is set only after its lookup fails, and the result is the same.
        var missingId = R.id.betThreeInputEditText
        val inputEditText =
            ViewFinder.findChildViewById(view, R.id.betThreeInputEditText) as EditText?
        if (inputEditText != null) {
            missingId = R.id.betThreeKeyboard
            val keyboard =
                ViewFinder.findChildViewById(view, R.id.betThreeKeyboard) as CustomBetThreeKeyboard?
            if (keyboard != null) {
                missingId = R.id.containerScrollView
                if ((ViewFinder.findChildViewById(view, R.id.containerScrollView) as NestedScrollView?) != null) {
                    missingId = R.id.featureView
                    val featureView = ViewFinder.findChildViewById(view, R.id.featureView)
                    if (featureView != null) {
                        val featureBinding = FeatureBinding.bind(featureView)
                        if ((ViewFinder.findChildViewById(view, R.id.rootLayout) as LinearLayout?) != null) {
                            val viewBinding =
                                BetThreeBinding(view as RelativeLayout, inputEditText, keyboard, featureBinding)
                            // The keypad types into the bet text.
                            keyboard.inputConnection = inputEditText.onCreateInputConnection(EditorInfo())

                            inputEditText.apply {

                                // A text input type together with showSoftInputOnFocus = false
                                // keeps the system keyboard hidden while the field still takes
                                // focus, shows a cursor and allows selection for the in-app
                                // keypad.
                                setRawInputType(InputType.TYPE_CLASS_TEXT)
                                setTextIsSelectable(true)
                                showSoftInputOnFocus = false

                                setOnFocusChangeListener { _, hasFocus ->
                                    if (hasFocus) {
                                        viewBinding.betThreeKeyboard.isVisible = true
                                    }
                                }

                                // On finger-up this calls performClick and shows the keypad.
                                // Returning false lets the EditText still handle the touch itself,
                                // for example placing the cursor.
                                setOnTouchListener { touchedView, event ->
                                    if (event.action == MotionEvent.ACTION_UP) {
                                        touchedView.performClick()
                                        viewBinding.betThreeKeyboard.isVisible = true
                                    }
                                    false
                                }

                                addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                                    override fun afterTextChanged(s: Editable?) {
                                        // Moves the cursor to the end after every change,
                                        // including text set by the inputText observer, so keypad
                                        // input always appends. A null Editable puts the cursor at
                                        // 0.
                                        viewBinding.betThreeInputEditText.setSelection(s?.length ?: 0)
                                    }
                                })
                            }

                            // The steps run in this order: bindLayout gets the new binding, then
                            // the lateinit field is set, and only then do the bind methods run,
                            // since they reach views through binding.
                            bindLayout(viewBinding)
                            binding = viewBinding
                            setupViewModel(viewModel)
                            bindViewModelInput()
                            bindViewModelOutput()
                            bindViewModelNavigation()
                            // Emitted after bindViewModelInput has subscribed, so this first event
                            // reaches the merged stream and triggers the initial onRefresh. The
                            // return that follows skips the missing-view report.
                            pendingDialogEvents.emit(Unit)
                            return
                        }
                        missingId = R.id.rootLayout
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
            // Hands the activity's disposeBag to the view model so it can tie its subscriptions to
            // it.
            viewModel.disposeBagEvents.emit(disposeBag)

            // The first load, errors and retries all lead to the same onRefresh call.
            viewModel.bindInput(Observable.merge(pendingDialogEvents, errorEvents, retryEvents)) {
                viewModel.onRefresh()
            }
            viewModel.bindInput(howToBetEvents) { viewModel.onHowToBetClick() }
            viewModel.bindInput(keyboardCloseEvents) { viewModel.onKeyboardVisibilityChange(it) }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.clearButton, 500L)) {
                viewModel.onClearClick()
            }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.submitButton, 500L)) {
                viewModel.onSubmitClick()
            }
            viewModel.bindInput(betThreeKeyboard.toggleThrottleClick) { viewModel.onToggleKeyboard() }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.resetButton, 500L)) {
                viewModel.onResetClick()
            }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.deleteButton, 500L)) {
                viewModel.onDeleteClick()
            }
            viewModel.bindInput(RxHelper.throttleClicks(featureView.clickView, 500L)) {
                viewModel.onAddItemClick()
            }
            // textChanges emits the current text as soon as it is subscribed and then every edit.
            // This includes text written back by the inputText observer, so onInputChange also
            // sees view-model-driven changes.
            viewModel.bindInput(betThreeInputEditText.textChanges()) { viewModel.onInputChange(it) }
        }
    }

    private fun bindViewModelOutput() {
        with(binding) {
            observeLiveData(viewModel.keyboardVisibility) { betThreeKeyboard.isVisible = it }
            observeLiveData(viewModel.inputText) { betThreeInputEditText.setText(it) }
            observeLiveData(viewModel.submitEnabled) { featureView.submitButton.isEnabled = it }
        }
    }

    private fun bindViewModelNavigation() {
        with(binding) {
            observeLiveData(viewModel.clearButtonVisibility) { featureView.clearButton.isVisible = it }
            // Setting text to null empties the field, and that change also reaches onInputChange
            // through textChanges.
            observeLiveData(viewModel.clearInput) { betThreeInputEditText.text = null }
            observeLiveData(viewModel.toastMessage) {
                Toast.makeText(this@BetThreeActivity, it, Toast.LENGTH_SHORT).show()
            }
            observeLiveData(viewModel.closeEvents) { finish() }
            observeLiveData(viewModel.betPlaced, CallbackDispatcher(4, this@BetThreeActivity))
            observeLiveData(viewModel.howToBet) {
                startActivity(Intent(this@BetThreeActivity, HowToBetThreeActivity::class.java))
            }
        }
    }

}
