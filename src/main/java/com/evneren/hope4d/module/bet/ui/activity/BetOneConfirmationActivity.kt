/*
 * Shows a bet confirmation screen for the CustomPlaceBetParam passed in the starting intent, with
 * a ten-column pool grid, a list of number rows, a date label and a confirm button. onCreate reads
 * the parameter, binds the layout by hand, then wires user events into BetOneViewModel through
 * bindInput and renders its outputs through observeLiveData. The public RelaySubject fields and
 * the button's clicks are the inputs, and view-model streams such as poolList, betOneList and
 * placeBetSuccess are the outputs. The screen closes itself when a bet succeeds or finishEvent
 * fires, and the row adapter's state is carried across recreation by the instance-state callbacks.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomTextView
import com.evneren.hope4d.server.body.CustomPlaceBetParam
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionDispatcher2
import unnamed.ActionRouter
import unnamed.BaseActivity
import unnamed.BetOneConfirmationBinding
import unnamed.BetOneViewModel
import unnamed.BetRecyclerBinding
import unnamed.CallbackDispatcher5
import unnamed.CallbackRouter
import unnamed.NumberSetAdapter
import unnamed.PoolAdapter
import unnamed.RelaySubject
import unnamed.ResultCallback
import unnamed.SwitchingCallback
import unnamed.TaskDispatcher
import unnamed.ValueRelay
import unnamed.applyDebounceClicks
import unnamed.liveData

class BetOneConfirmationActivity : BaseActivity() {

    override fun isBackButtonEnabled() = true

    /**
     * Resolved through Koin against this activity's viewModelStore, so the same view model
     * outlives configuration changes; NONE skips locking, which assumes first access from a single
     * thread, as onCreate does.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BetOneViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    override val toolbarTitle: String get() = getString(R.string.bet_now)

    private lateinit var binding: BetOneConfirmationBinding

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Holds the parameter read from the intent and stays empty when the extra is absent or is not
     * a CustomPlaceBetParam.
     */
    private val placeBetParamState: ValueRelay<CustomPlaceBetParam> = liveData()
    /**
     * Created with the activity so the pool grid can take it as soon as onCreate lays it out.
     */
    private val poolAdapter = ValueRelay<PoolAdapter>(PoolAdapter())
    /**
     * Empty until onCreate builds the row adapter, which is why every later use goes through a
     * null-safe call.
     */
    val betOneAdapter: ValueRelay<NumberSetAdapter> = liveData()
    /**
     * Inputs pushed from outside the activity: a pool code, a row index, a keyboard toggle and a
     * confirm action, each forwarded in onCreate to the matching view-model handler.
     */
    @JvmField val poolClickEvent = RelaySubject<Int>()
    @JvmField val indexEvent = RelaySubject<Int>()
    @JvmField val keyboardToggleEvent = RelaySubject<Int>()
    @JvmField val confirmClickEvent = RelaySubject<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the bet parameter passed under the "OBJECT" extra.
        val intent = intent
        if (intent != null) {
            val objectClass: KClass<*> = CustomPlaceBetParam::class
            // The getter is chosen by the target class; with CustomPlaceBetParam fixed here, only
            // the Parcelable branch can match, and only if that class implements Parcelable,
            // otherwise nothing is read.
            val extra: Any? = if (objectClass == String::class) {
                intent.getStringExtra("OBJECT")
            } else if (objectClass == Int::class) {
                intent.getIntExtra("OBJECT", 0)
            } else if (objectClass == Double::class) {
                intent.getDoubleExtra("OBJECT", 0.0)
            } else if (objectClass == Boolean::class) {
                intent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(CustomPlaceBetParam::class.java)) {
                // API 33 added the typed getParcelableExtra overload; older versions use the
                // untyped call plus a safe cast, which gives null for a value of another type.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
                }
            } else {
                null
            }
            (extra as? CustomPlaceBetParam)?.let { placeBetParamState.accept(it) }
        }

        // Inflated with no parent and bound by hand; missingId is set before each lookup, so the
        // exception at the end names the first view that was not found.
        val view = layoutInflater.inflate(R.layout.activity_bet_one_confirmation, null, false)
        var missingId = R.id.betOneRecyclerViewLayout
        val recyclerViewLayout: View? = ViewBindings.findChildViewById(view, R.id.betOneRecyclerViewLayout)
        if (recyclerViewLayout != null) {
            val betOneRecyclerViewLayout = BetRecyclerBinding.bind(recyclerViewLayout)
            missingId = R.id.confirmButton
            val confirmButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.confirmButton)
            if (confirmButton != null) {
                missingId = R.id.dateTextView
                val dateTextView: CustomTextView? = ViewBindings.findChildViewById(view, R.id.dateTextView)
                if (dateTextView != null) {
                    missingId = R.id.poolRecyclerView
                    val poolRecyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.poolRecyclerView)
                    if (poolRecyclerView != null) {
                        // The root is cast without a check, so the layout's root must be a
                        // LinearLayout.
                        val layout = view as LinearLayout
                        val confirmationBinding = BetOneConfirmationBinding(
                            layout,
                            betOneRecyclerViewLayout,
                            confirmButton,
                            dateTextView,
                            poolRecyclerView
                        )

                        poolRecyclerView.apply {
                            // Ten pool cells per row; turning off motion splitting keeps a
                            // multi-finger touch from reaching two cells at once.
                            layoutManager = GridLayoutManager(getActivityContext(), 10)
                            setMotionEventSplittingEnabled(false)
                            adapter = poolAdapter.value
                        }

                        // A row's tap, its "A" and its remove icon come back with the row's position.
                        val numberPadAdapter = NumberSetAdapter(ResultCallback(0, this))

                        betOneAdapter.accept(numberPadAdapter)
                        betOneRecyclerViewLayout.recyclerView.apply {
                            layoutManager = LinearLayoutManager(getActivityContext())
                            setMotionEventSplittingEnabled(false)
                            adapter = betOneAdapter.value
                        }

                        // Assigned before any observer below, since several of them read binding.
                        binding = confirmationBinding
                        bindLayout(confirmationBinding)
                        observeViewModel(viewModel)

                        // Gives the view model this activity's page requester before any input
                        // stream is bound.
                        viewModel.startPageRequestEvent.accept(pageRequester())

                        // Each parameter value feeds its round into the view model's date; the
                        // next subscription passes the same parameter on through
                        // SwitchingCallback.
                        viewModel.bindInput(placeBetParamState) {
                            viewModel.date.accept(it.round)
                        }
                        viewModel.subscribe(placeBetParamState, SwitchingCallback(3, viewModel))

                        // pendingDialogEvents starts the data load; it is emitted once at the end
                        // of onCreate.
                        viewModel.bindInput(pendingDialogEvents) {
                            viewModel.loadData()
                        }

                        viewModel.bindInput(keyboardToggleEvent) {
                            viewModel.handleKeyboardToggle(it)
                        }

                        viewModel.bindInput(poolClickEvent) {
                            viewModel.handleOnClickPool(selectedCode = it)
                        }

                        viewModel.bindInput(indexEvent) {
                            viewModel.handleSelectedIndex(it)
                        }

                        // Confirm taps pass through applyDebounceClicks with 500 ms before
                        // reaching handlePlaceBet.
                        viewModel.bindInput(binding.confirmButton.applyDebounceClicks(500L)) {
                            viewModel.handlePlaceBet()
                        }

                        viewModel.bindInput(confirmClickEvent) {
                            viewModel.handleConfirmClick(it)
                        }

                        // Redraws every row at once, instead of diffing, after the view model
                        // resets the inputs.
                        observeLiveData(viewModel.resetInputEvent) {
                            binding.betOneRecyclerViewLayout.recyclerView.adapter?.notifyDataSetChanged()
                        }

                        observeLiveData(viewModel.dateText) {
                            binding.dateTextView.setTextValue(it)
                        }

                        // On success the screen closes; on failure the button is enabled again so
                        // the bet can be retried.
                        observeLiveData(viewModel.placeBetSuccess) {
                            if (it) {
                                finish()
                            } else {
                                binding.confirmButton.isEnabled = true
                            }
                        }

                        observeLiveData(viewModel.confirmButtonEnabled) {
                            binding.confirmButton.isEnabled = it
                        }

                        observeLiveData(viewModel.finishEvent) {
                            finish()
                        }

                        observeLiveData(viewModel.poolList) {
                            poolAdapter.value?.submitList(it)
                        }

                        observeLiveData(viewModel.betOneList) {
                            betOneAdapter.value?.submitList(it)
                        }

                        // Keeps the selected row in view.
                        observeLiveData(viewModel.selectedIndex) {
                            binding.betOneRecyclerViewLayout.recyclerView.scrollToPosition(it)
                        }

                        // The remaining outputs go to callback objects built with either the
                        // binding or this activity.
                        observeLiveData(viewModel.totalAmountText, CallbackDispatcher5(3, binding))
                        observeLiveData(viewModel.remainBalance, ActionDispatcher2(4, binding))
                        observeLiveData(viewModel.receipt, ActionRouter(3, this))
                        observeLiveData(viewModel.removeNumberDialog, TaskDispatcher(3, this))
                        observeLiveData(viewModel.betResults, CallbackRouter(2, this))

                        // Sent last, after every binding and observer is in place, so the load it
                        // triggers through the pendingDialogEvents binding finds them ready.
                        pendingDialogEvents.accept(Unit)
                        return
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the row adapter's own state into the same bundle.
        betOneAdapter.value?.onSaveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onRestoreInstanceState runs after onStart, so onCreate has already set the adapter by
        // this point.
        betOneAdapter.value?.onRestoreState(savedInstanceState)
    }
}
