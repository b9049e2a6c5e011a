/*
 * Shows one order's receipt and lets the user share, reorder, cancel or print it. The launch
 * intent carries a single parcelable under OBJECT, which is offered to three typed holders, so
 * only the holder whose type matches gets a value. The view model observes all three and answers
 * through LiveData streams that fill the brand list, amount, bet script, win row and cancel state.
 * Menu clicks and throttled card taps become events the view model observes, and printer status
 * and Bluetooth permission results reach it the same way. The screen's dispose bag is shared with
 * the view model and its printer manager, and the printer is disconnected in the background on
 * destroy.
 */
package com.evneren.hope4d.module.wallet.ui.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomTextView
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.HistoryData
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import android.content.Intent
import android.provider.Settings
import unnamed.ActionConsumer
import unnamed.ActionDispatcher2
import unnamed.ActionRouter
import unnamed.CallbackRouter
import unnamed.ClickActionHandler
import unnamed.DispatchCallback
import unnamed.EventDispatcher
import unnamed.ResultConsumer
import unnamed.TaskDispatcher
import unnamed.UiUpdateConsumer
import unnamed.CancelBetViewModel
import unnamed.EventEmitter
import unnamed.LiveDataFactory
import unnamed.MutableLiveData
import unnamed.OrderDetailBinding
import unnamed.PoolAdapter
import unnamed.ThrowHelper
import unnamed.ViewFinder
import unnamed.setVisibleOrHidden
import com.evneren.hope4d.server.response.Pool

class OrderDetailActivity : BaseActivity() {

    lateinit var binding: OrderDetailBinding
    private val viewModel: CancelBetViewModel by viewModel()

    /**
     * Each of the three reads in onCreate casts the same OBJECT extra to a different type, and a
     * mismatch yields null. So at most one of these holders gets a value.
     */
    private val historyData = LiveDataFactory.create<HistoryData>()
    private val betCover = LiveDataFactory.create<BetCover>()
    private val betTwoData = LiveDataFactory.create<BetTwoData>()

    /**
     * The adapter sits in a holder so onCreate can attach it and onShowBrand can refill it. The
     * same instance serves the whole screen.
     */
    private val poolAdapter = MutableLiveData(PoolAdapter())
    /**
     * Read when the menu is built, so an unset value hides Cancel. Each change is also routed to
     * the DispatchCallback registered in onCreate.
     */
    val cancelVisible = MutableLiveData(true)

    private val shareVisible = MutableLiveData(true)

    /**
     * These stay empty until onCreateOptionsMenu runs and stores the found items.
     */
    private val cancelMenuItem = LiveDataFactory.create<MenuItem>()
    private val shareMenuItem = LiveDataFactory.create<MenuItem>()

    /**
     * Menu and icon clicks are turned into these events so the view model receives them through
     * observe, like its other inputs.
     */
    private val shareClick = EventEmitter<Unit>()
    private val reorderClick = EventEmitter<Unit>()
    private val cancelClick = EventEmitter<Unit>()
    private val printClick = EventEmitter<Unit>()

    init {
        LiveDataFactory.createEvent<Unit>()
    }

    override val toolbarTitle: String get() = getString(R.string.receipt)

    override val isHomeEnabled: Boolean get() = true

    /** The view model under the name the cancel dialog reaches it by, and its printer. */
    val cancelBetViewModel: CancelBetViewModel get() = viewModel

    /**
     * This getter is evaluated on every access, not stored, so it reads the view model's printer
     * manager each time.
     */
    private val printerManager get() = viewModel.printerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the class-checked overload is used. Older releases use the untyped call plus
        // a safe cast. Both paths give null when the extra is absent or of another type.
        intent?.let { intent ->

            val historyObject =
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
                    "OBJECT",
                    HistoryData::class.java
                )
                else intent.getParcelableExtra<Parcelable>("OBJECT") as? HistoryData
            historyObject?.let {
                historyData.value = it
            }

            val betCoverObject =
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
                    "OBJECT",
                    BetCover::class.java
                )
                else intent.getParcelableExtra<Parcelable>("OBJECT") as? BetCover
            betCoverObject?.let {
                betCover.value = it
            }

            val betTwoDataObject =
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
                    "OBJECT",
                    BetTwoData::class.java
                )
                else intent.getParcelableExtra<Parcelable>("OBJECT") as? BetTwoData
            betTwoDataObject?.let {
                betTwoData.value = it
            }

        }

        // Inflated with no parent, so no container's layout params are applied to the root here.
        val view = layoutInflater.inflate(R.layout.activity_order_detail, null, false)

        // Reports a child view that the inflated layout lacks
        fun missingView(id: Int) =
            ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is looked up by ID. A missing one goes to missingView instead of
        // ending up as a null field in the binding.
        val betDateTextView = ViewFinder.findChildViewById(view, R.id.betDateTextView) as CustomTextView?
            ?: return missingView(R.id.betDateTextView)
        val betScriptCardView = ViewFinder.findChildViewById(view, R.id.betScriptCardView) as MaterialCardView?
            ?: return missingView(R.id.betScriptCardView)
        val betScriptTextView = ViewFinder.findChildViewById(view, R.id.betScriptTextView) as MaterialTextView?
            ?: return missingView(R.id.betScriptTextView)
        val betTwoScriptCardView =
            ViewFinder.findChildViewById(view, R.id.betTwoScriptCardView) as MaterialCardView?
                ?: return missingView(R.id.betTwoScriptCardView)
        val betTwoScriptTextView =
            ViewFinder.findChildViewById(view, R.id.betTwoScriptTextView) as MaterialTextView?
                ?: return missingView(R.id.betTwoScriptTextView)
        val brandLinearLayout = ViewFinder.findChildViewById(view, R.id.brandLinearLayout) as LinearLayout?
            ?: return missingView(R.id.brandLinearLayout)
        val myOrderNumberParentLayout =
            ViewFinder.findChildViewById(view, R.id.myOrderNumberParentLayout) as LinearLayout?
                ?: return missingView(R.id.myOrderNumberParentLayout)
        val orderDateTextView = ViewFinder.findChildViewById(view, R.id.orderDateTextView) as CustomTextView?
            ?: return missingView(R.id.orderDateTextView)
        val orderIdTextView = ViewFinder.findChildViewById(view, R.id.orderIdTextView) as CustomTextView?
            ?: return missingView(R.id.orderIdTextView)
        val poolRecyclerView = ViewFinder.findChildViewById(view, R.id.poolRecyclerView) as RecyclerView?
            ?: return missingView(R.id.poolRecyclerView)
        val printerImageView = ViewFinder.findChildViewById(view, R.id.printerImageView) as ImageView?
            ?: return missingView(R.id.printerImageView)
        val statusTextView = ViewFinder.findChildViewById(view, R.id.statusTextView) as CustomTextView?
            ?: return missingView(R.id.statusTextView)
        val totalAmountTextView = ViewFinder.findChildViewById(view, R.id.totalAmountTextView) as CustomTextView?
            ?: return missingView(R.id.totalAmountTextView)
        val winNumberInnerLinearLayout =
            ViewFinder.findChildViewById(view, R.id.winNumberInnerLinearLayout) as LinearLayout?
                ?: return missingView(R.id.winNumberInnerLinearLayout)
        val winNumberLinearLayout = ViewFinder.findChildViewById(view, R.id.winNumberLinearLayout) as LinearLayout?
            ?: return missingView(R.id.winNumberLinearLayout)

        // Arguments follow the binding's constructor order. The root cast fails if the layout's
        // root is not a LinearLayout.
        val orderBinding = OrderDetailBinding(
            view as LinearLayout,
            betDateTextView,
            betScriptCardView,
            betScriptTextView,
            betTwoScriptCardView,
            betTwoScriptTextView,
            brandLinearLayout,
            myOrderNumberParentLayout,
            orderDateTextView,
            orderIdTextView,
            poolRecyclerView,
            printerImageView,
            statusTextView,
            totalAmountTextView,
            winNumberInnerLinearLayout,
            winNumberLinearLayout
        )
        // The adapter is attached before any brand data arrives, so onShowBrand only has to
        // replace its items.
        poolRecyclerView.adapter = poolAdapter.value
        binding = orderBinding
        bindLayout(binding)
        observeViewModel(viewModel)
        // The same bag goes to the view model and the printer manager before any observer is
        // registered, so their subscriptions share the screen's lifetime.
        val activityDisposeBag = disposeBag
        viewModel.apply {
            disposeBagSubject.value = activityDisposeBag
            printerManager.disposeBag = activityDisposeBag

            observe(this@OrderDetailActivity.historyData) { onHistoryData(it) }
            observe(this@OrderDetailActivity.pendingDialogEvents) { onPendingDialogEvents() }
            observe(printerManager.printerStatus) { onPrinterStatus(it) }
            observe(printerManager.printerError) { onPrinterError(it) }
            observe(betCover) { onBetCover(it) }
            observe(betTwoData) { onBetTwoData(it) }
            observe(shareClick) { onShareClick(it) }
            observe(reorderClick) { onReorderClick(it) }
            // The view model gets an empty handler for cancel. The confirmation dialog is opened
            // by the screen's own cancelClick observer in the next block.
            observe(cancelClick) { }
            // Taps on the two script cards and the printer icon are throttled to one per 500 ms,
            // so a quick double tap does not act twice.
            observe(LiveDataFactory.throttleClicks(binding.betScriptCardView, 500L)) { onBetScriptClick() }
            observe(LiveDataFactory.throttleClicks(binding.betTwoScriptCardView, 500L)) { onBetTwoScriptClick() }
            observe(printClick) { onPrintTicketClick(it) }
            // The printer icon asks for a print.
            observe(LiveDataFactory.throttleClicks(binding.printerImageView, 500L)) { this@OrderDetailActivity.printClick.emit(Unit) }
            // Fed by onRequestPermissionsResult when the Bluetooth connect permission is granted.
            observe(this@OrderDetailActivity.permissionGrantedEvent) { onBluetoothPermissionGranted() }
            observe(networkMonitor.connectionState) {
            }
        }

        viewModel.apply {
            observeLiveData(brand) { onShowBrand(it) }
            observeLiveData(totalAmount) { onShowTotalAmount(it) }
            observeLiveData(bigBetNumber) { onBigBetNumber(it) }
            observeLiveData(totalPayout) { onTotalPayout(it) }
            observeLiveData(betList) { onShowBetList(it) }
            observeLiveData(winNumbers) { onShowWinNumber(it) }
            observeLiveData(toastMessage) { onToast(it) }
            observeLiveData(openAppSettingEvent) { onOpenAppSettingEvent() }
            observeLiveData(printSuccess) { onPrintSuccess(it) }
            observeLiveData(openBluetoothEvent) { onOpenBluetooth(it) }
            observeLiveData(backHomeEvent) { onBackHome(it) }
            observeLiveData(stopLoading) { onStopLoading(it) }
            observeLiveData(sharePrintReceipt) { onSharePrintReceipt(it.first, it.second) }
            observeLiveData(this@OrderDetailActivity.cancelClick) { showCancelConfirmation() }
            observeLiveData(showLoading) { onShowLoading(it) }

            // These streams go to prebuilt handler objects, each given this screen (and, for
            // historyData, the binding) so they can act on its views.
            observeLiveData(historyData, UiUpdateConsumer(1, binding, this@OrderDetailActivity))
            observeLiveData(cancelVisible, DispatchCallback(20, this@OrderDetailActivity))
            observeLiveData(reBetCover, ActionDispatcher2(25, this@OrderDetailActivity))
            observeLiveData(reorderTicket, ResultConsumer(18, this@OrderDetailActivity))
            observeLiveData(copiedInput, TaskDispatcher(20, this@OrderDetailActivity))
            observeLiveData(bluetoothPermissionRequest, EventDispatcher(18, this@OrderDetailActivity))
            observeLiveData(spinnerEvent, ActionConsumer(17, this@OrderDetailActivity))
        }
        // Back is offered to the view model first. The screen finishes only when onBackClick
        // returns false.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.onBackClick()) finish()
            }
        })

        // Emitted last, after every observer exists, so the view model's pending-dialog handler
        // receives it.
        pendingDialogEvents.emit(Unit)

    }

    /**
     * Visibility comes from the flags' current values, and "== true" makes an unset flag hide its
     * item. Returning true lets the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_detail, menu)
        cancelMenuItem.value = menu.findItem(R.id.actionCancel)
        cancelMenuItem.value?.let { it.isVisible = cancelVisible.value == true }
        shareMenuItem.value = menu.findItem(R.id.actionShare)
        shareMenuItem.value?.let { it.isVisible = shareVisible.value == true }
        return true
    }

    /**
     * Each handled item only emits an event. The result still comes from the superclass, so other
     * items such as home keep their usual handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShare -> shareClick.emit(Unit)
            R.id.actionReorder -> reorderClick.emit(Unit)
            R.id.actionCancel -> cancelClick.emit(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copied into a local so the callable captures only the printer manager.
        val printer = printerManager
        val task = SingleFromCallable { printer.disconnect() }
        val scheduler = Schedulers.io()
        val observer = ConsumerSingleObserver<Any>({ }, { })
        // Disconnect runs on the background scheduler, and both success and error are ignored. The
        // screen's bag is already disposed here, so the subscription runs to its end on its own.
        task.subscribeOn(scheduler).observeOn(scheduler).subscribeWith(observer)
    }

    /**
     * Replaces the adapter's whole list with the given pools. Nothing happens if the holder has no
     * adapter.
     */
    private fun onShowBrand(pools: ArrayList<Pool?>) {
        poolAdapter.value?.replaceItems(pools)
    }

    private fun onShowTotalAmount(amount: String) = binding.totalAmountTextView.setTextValue(amount)

    private fun onBigBetNumber(number: String) {}

    private fun onTotalPayout(payout: String) {}

    /** The bet script: on the Bet Two card for a Bet Two order, else on the Bet One card. */
    private fun onShowBetList(script: String) {
        // betTwo is true when the view model's order has non-empty customRoundData. With no
        // customRoundData, only the Bet One card shows, and only for a non-empty script, so an
        // empty script shows neither card. With customRoundData, the Bet Two card shows even for
        // an empty script.
        val betTwo = !viewModel.historyData.value?.customRoundData.isNullOrEmpty()
        // Both text views get the script, so whichever card is visible is already filled.
        binding.betScriptTextView.text = script
        binding.betTwoScriptTextView.text = script
        binding.betScriptCardView.setVisibleOrHidden(!betTwo && script.isNotEmpty(), false)
        binding.betTwoScriptCardView.setVisibleOrHidden(betTwo, false)
    }

    private fun onShowWinNumber(hasWin: Boolean) = binding.winNumberLinearLayout.setVisibleOrHidden(hasWin, false)

    private fun onToast(message: String) = showToast(message)

    /**
     * Opens this app's system detail page, addressed by a package: URI built from packageName.
     */
    private fun onOpenAppSettingEvent() =
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(android.net.Uri.fromParts("package", packageName, null)))

    private fun onPrintSuccess(unit: Unit) {}

    private fun onOpenBluetooth(unit: Unit) = startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))

    private fun onBackHome(unit: Unit) = ClickActionHandler(18, this).accept(unit)

    /**
     * Uses the same showLayout(null) call that onShowLoading makes for false.
     */
    private fun onStopLoading(unit: Unit) = showLayout(null)

    private fun onSharePrintReceipt(text: String, orderId: String) = ActionRouter(20, this).accept(text)

    private fun showCancelConfirmation() = CallbackRouter(20, this).accept(Unit)

    private fun onShowLoading(show: Boolean) = if (show) showLayout(loadingLayout) else showLayout(null)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is handled, and only its first result is checked. An empty result
        // array, which the platform returns when the request is interrupted, is ignored.
        when (requestCode) {
            1 -> {
                if (grantResults.isEmpty()) return
                when (grantResults[0]) {
                    PackageManager.PERMISSION_GRANTED -> permissionGrantedEvent.emit(Unit)
                    PackageManager.PERMISSION_DENIED -> {
                        // While a rationale may still be shown, the follow-up dialog appears only
                        // from Android 12 (API 31), the level that defines BLUETOOTH_CONNECT. On
                        // older releases nothing is shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                "android.permission.BLUETOOTH_CONNECT"
                            )
                        ) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                val message = getString(
                                    R.string.needs_access_to_your_value,
                                    getString(R.string.nearby_device)
                                )
                                val optionMessage =
                                    getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use)
                                showPermissionDialog(
                                    message,
                                    optionMessage,
                                    arrayOf("android.permission.BLUETOOTH_CONNECT")
                                )
                            }
                        } else {
                            // With no rationale allowed, the user is only told that nearby-device
                            // access is needed.
                            showPermissionDeniedDialog(
                                getString(
                                    R.string.needs_access_to_your_value,
                                    getString(R.string.nearby_device)
                                )
                            )
                        }
                    }
                }
            }
        }
    }


}
