/*
 * Runs the deposit screen. onCreate inflates activity_deposit, resolves each required view into a
 * DepositBinding, attaches the bank and payment-gateway adapters, then connects the screen to a
 * Koin-resolved DepositViewModel. User input (amount text, adapter item clicks, throttled button
 * clicks, the toolbar info item, picked documents) goes to the view model through subscribe. The
 * view model's outputs come back through observeLiveData callbacks that set text, visibility and
 * adapter data, start activities or open the document picker, whose result goes into
 * inputFileSubject.
 */
package com.evneren.hope4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.common.view.CustomTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import android.net.Uri
import unnamed.ActionDispatcher
import unnamed.ActionHandler
import unnamed.ActionHandler2
import unnamed.BankAdapter
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher2
import unnamed.CallbackDispatcher3
import unnamed.SelectionAction
import unnamed.BaseActivity
import unnamed.DepositBinding
import unnamed.DepositViewModel
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.LiveDataFactory
import unnamed.PaymentGatewayAdapter
import unnamed.RelaySubject
import unnamed.ThrowHelper
import unnamed.ValueSubject
import unnamed.ViewFinder

/**
 * Supplies BaseActivity with a fixed toolbar title from R.string.deposit and a home flag that is
 * always true.
 */
class DepositActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after every view lookup succeeds, and before any observer that
     * reads it is registered.
     */
    lateinit var binding: DepositBinding

    /**
     * Resolved on first access through Koin against this activity's ViewModelStore and default
     * creation extras. LazyThreadSafetyMode.NONE skips locking, so it must only be touched from
     * the main thread.
     */
    @OptIn(KoinInternalApi::class)
    val viewModel: DepositViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            DepositViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * Holds the string form of each picked document Uri. onCreate subscribes it to the view
     * model's inputFileTrigger.
     */
    val inputFileSubject: ValueSubject<String> = LiveDataFactory.create()
    /**
     * The wrapped adapter is read with value in onCreate. The same instance is both the bank
     * RecyclerView's adapter and the source of bank item clicks sent to bankTrigger.
     */
    private val bankAdapter = ValueSubject(BankAdapter())
    /**
     * Plays the same double role as bankAdapter, but for the payment-gateway list and pgTrigger.
     */
    val paymentGatewayAdapter = ValueSubject(PaymentGatewayAdapter())
    /**
     * Emitted only from the toolbar info menu item, and forwarded to viewModel.actionInfo.
     */
    private val infoClickEvent = RelaySubject<Unit>()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. OpenDocument yields null when the user cancels, and that case
     * sends nothing.
     */
    val filePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { result ->
            if (result != null) {
                inputFileSubject.emit(result.toString())
            }
        }


    override val toolbarTitle: String
        get() = getString(R.string.deposit)

    /** The picked receipt's content, copied by the picker callback (CallbackDispatcher3). */
    val receiptFile = ValueSubject<String>()


    /**
     * Order matters here. Views are resolved and adapters attached before binding is set. Inputs
     * are subscribed before outputs are observed. The final pendingDialogEvents emission comes
     * only after its subscription exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. The root is later cast to LinearLayout when the binding is
        // built.
        val view = layoutInflater.inflate(R.layout.activity_deposit, null, false)
        // Each lookup records its id so that a missing view can be reported
        var missingId = R.id.amountEditText
        // A labelled run block that returns null at the first missing view, leaving missingId on
        // that view's id. For example, if bankRecyclerView is absent, missingId ends as
        // bankRecyclerView's id and no later lookup runs. A view that exists but has another type
        // makes the plain as cast throw ClassCastException rather than return null.
        val depositBinding = run findViews@{
            val amountEditText = ViewFinder.findChildView(view, R.id.amountEditText) as CustomSpinnerEditText?
                ?: return@findViews null
            missingId = R.id.bankAccountCustomTextView
            val bankAccountCustomTextView = ViewFinder.findChildView(view, R.id.bankAccountCustomTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.bankContentDetailsLinearLayout
            val bankContentDetailsLinearLayout = ViewFinder.findChildView(view, R.id.bankContentDetailsLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.bankCustomTextView
            val bankCustomTextView = ViewFinder.findChildView(view, R.id.bankCustomTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.bankHolderCustomTextView
            val bankHolderCustomTextView = ViewFinder.findChildView(view, R.id.bankHolderCustomTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.bankLinearLayout
            val bankLinearLayout = ViewFinder.findChildView(view, R.id.bankLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.bankRecyclerView
            val bankRecyclerView = ViewFinder.findChildView(view, R.id.bankRecyclerView) as RecyclerView?
                ?: return@findViews null
            missingId = R.id.bankTransferCardView
            val bankTransferCardView = ViewFinder.findChildView(view, R.id.bankTransferCardView) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.bankTransferImageView
            // Looked up only to confirm it exists. The result is discarded and not passed to
            // DepositBinding, as with the other unassigned lookups in this block.
            ViewFinder.findChildView(view, R.id.bankTransferImageView) as ImageView?
                ?: return@findViews null
            missingId = R.id.bankTransferMethodLinearLayout
            val bankTransferMethodLinearLayout = ViewFinder.findChildView(view, R.id.bankTransferMethodLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.bankTransferTextView
            ViewFinder.findChildView(view, R.id.bankTransferTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.bottomContentLinearLayout
            val bottomContentLinearLayout = ViewFinder.findChildView(view, R.id.bottomContentLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.contactLinearLayout
            val contactLinearLayout = ViewFinder.findChildView(view, R.id.contactLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.contactSupportButton
            val contactSupportButton = ViewFinder.findChildView(view, R.id.contactSupportButton) as MaterialButton?
                ?: return@findViews null
            missingId = R.id.contentLinearLayout
            ViewFinder.findChildView(view, R.id.contentLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.contentScrollView
            val contentScrollView = ViewFinder.findChildView(view, R.id.contentScrollView) as NestedScrollView?
                ?: return@findViews null
            missingId = R.id.copyImageView
            val copyImageView = ViewFinder.findChildView(view, R.id.copyImageView) as ImageView?
                ?: return@findViews null
            missingId = R.id.depositTypeLinearLayout
            ViewFinder.findChildView(view, R.id.depositTypeLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.extraInfoCardView
            val extraInfoCardView = ViewFinder.findChildView(view, R.id.extraInfoCardView) as MaterialCardView?
                ?: return@findViews null
            missingId = R.id.extraInfoTextView
            val extraInfoTextView = ViewFinder.findChildView(view, R.id.extraInfoTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.fileNameText
            val fileNameText = ViewFinder.findChildView(view, R.id.fileNameText) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.maxTextView
            val maxTextView = ViewFinder.findChildView(view, R.id.maxTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.minAmountTextView
            val minAmountTextView = ViewFinder.findChildView(view, R.id.minAmountTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.minTextView
            val minTextView = ViewFinder.findChildView(view, R.id.minTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.noticeCardView
            ViewFinder.findChildView(view, R.id.noticeCardView) as MaterialCardView?
                ?: return@findViews null
            missingId = R.id.noticeTextView
            val noticeTextView = ViewFinder.findChildView(view, R.id.noticeTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.paymentGatewayCardView
            val paymentGatewayCardView = ViewFinder.findChildView(view, R.id.paymentGatewayCardView) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.paymentGatewayContentDetailsLinearLayout
            val paymentGatewayContentDetailsLinearLayout = ViewFinder.findChildView(view, R.id.paymentGatewayContentDetailsLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.paymentGatewayImageView
            ViewFinder.findChildView(view, R.id.paymentGatewayImageView) as ImageView?
                ?: return@findViews null
            missingId = R.id.paymentGatewayLinearLayout
            val paymentGatewayLinearLayout = ViewFinder.findChildView(view, R.id.paymentGatewayLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.paymentGatewayMethodLinearLayout
            val paymentGatewayMethodLinearLayout = ViewFinder.findChildView(view, R.id.paymentGatewayMethodLinearLayout) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.paymentGatewayRecyclerView
            val paymentGatewayRecyclerView = ViewFinder.findChildView(view, R.id.paymentGatewayRecyclerView) as RecyclerView?
                ?: return@findViews null
            missingId = R.id.paymentGatewayTextView
            ViewFinder.findChildView(view, R.id.paymentGatewayTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.productTextView
            ViewFinder.findChildView(view, R.id.productTextView) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.qrCardView
            ViewFinder.findChildView(view, R.id.qrCardView) as LinearLayout?
                ?: return@findViews null
            missingId = R.id.qrCodeLabelTextView
            ViewFinder.findChildView(view, R.id.qrCodeLabelTextView) as CustomTextView?
                ?: return@findViews null
            missingId = R.id.qrConstraintLayout
            val qrConstraintLayout = ViewFinder.findChildView(view, R.id.qrConstraintLayout) as ConstraintLayout?
                ?: return@findViews null
            missingId = R.id.qrImageView
            val qrImageView = ViewFinder.findChildView(view, R.id.qrImageView) as SimpleDraweeView?
                ?: return@findViews null
            missingId = R.id.qrVisibilityImageView
            val qrVisibilityImageView = ViewFinder.findChildView(view, R.id.qrVisibilityImageView) as ImageView?
                ?: return@findViews null
            missingId = R.id.removeFileImageView
            val removeFileImageView = ViewFinder.findChildView(view, R.id.removeFileImageView) as ImageView?
                ?: return@findViews null
            missingId = R.id.submitButton
            val submitButton = ViewFinder.findChildView(view, R.id.submitButton) as MaterialButton?
                ?: return@findViews null
            missingId = R.id.uploadReceiptImage
            val uploadReceiptImage = ViewFinder.findChildView(view, R.id.uploadReceiptImage) as ImageView?
                ?: return@findViews null
            missingId = R.id.walletLinearLayout
            ViewFinder.findChildView(view, R.id.walletLinearLayout) as LinearLayout?
                ?: return@findViews null
            // Arguments are positional, so their order must match DepositBinding's constructor.
            // Casting the root to LinearLayout throws if the layout's root is any other type.
            DepositBinding(
                view as LinearLayout, amountEditText, bankAccountCustomTextView,
                bankContentDetailsLinearLayout, bankCustomTextView, bankHolderCustomTextView, bankLinearLayout,
                bankRecyclerView, bankTransferCardView, bankTransferMethodLinearLayout, bottomContentLinearLayout,
                contactLinearLayout, contactSupportButton, contentScrollView, copyImageView, extraInfoCardView,
                extraInfoTextView, fileNameText, maxTextView, minAmountTextView, minTextView, noticeTextView,
                paymentGatewayCardView, paymentGatewayContentDetailsLinearLayout, paymentGatewayLinearLayout,
                paymentGatewayMethodLinearLayout, paymentGatewayRecyclerView, qrConstraintLayout, qrImageView,
                qrVisibilityImageView, removeFileImageView, submitButton, uploadReceiptImage
            )
        }
        // Reports the first missing view by its resource name. The explicit return ends onCreate
        // there and lets depositBinding be treated as non-null below.
        if (depositBinding == null) {
            ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }

        // With splitting off, touches cannot go to two different rows at once. Fixed size tells
        // RecyclerView that adapter changes do not change the list's own dimensions, which saves
        // layout passes.
        depositBinding.bankRecyclerView.isMotionEventSplittingEnabled = false
        depositBinding.bankRecyclerView.setHasFixedSize(true)
        depositBinding.bankRecyclerView.adapter = bankAdapter.value

        depositBinding.paymentGatewayRecyclerView.isMotionEventSplittingEnabled = false
        depositBinding.paymentGatewayRecyclerView.setHasFixedSize(true)
        depositBinding.paymentGatewayRecyclerView.adapter = paymentGatewayAdapter.value

        // Must come before observeViewModel and the observers below, since several of them read
        // this lateinit property when they fire.
        binding = depositBinding
        bindLayout(depositBinding)

        observeViewModel(viewModel)

        // Gives the view model the screen context before any trigger subscription is made.
        viewModel.screenContext.emit(getScreenContext())
        // Each subscribe pairs an input stream with the view model handler that consumes it. The
        // first three streams come from BaseActivity.
        viewModel.subscribe(pendingDialogEvents, viewModel::pendingDialogTrigger)
        viewModel.subscribe(errorEvents, viewModel::showErrorTrigger)
        viewModel.subscribe(retryEvents, viewModel::showRetryTrigger)
        viewModel.subscribe(binding.amountEditText.editTextHolder, viewModel::amountTrigger)
        viewModel.subscribe(infoClickEvent, viewModel::actionInfo)
        // The !! holds because bankAdapter is built around an adapter at construction and is never
        // emptied in this class. The same holds for paymentGatewayAdapter.
        viewModel.subscribe(bankAdapter.value!!.itemClickEvent, viewModel::bankTrigger)
        // Each click source passes through throttleClicks with a 500 ms window before it reaches
        // its handler.
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.copyImageView, 500L), viewModel::copyClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.contactSupportButton, 500L), viewModel::contactSupportClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.qrVisibilityImageView, 500L), viewModel::qrVisibilityClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.submitButton, 500L), viewModel::submitClick)
        viewModel.subscribe(paymentGatewayAdapter.value!!.itemClickEvent, viewModel::pgTrigger)
        // Completes the picker path: filePickerLauncher emits into inputFileSubject, and this
        // subscription delivers the value to inputFileTrigger.
        viewModel.subscribe(inputFileSubject, viewModel::inputFileTrigger)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.removeFileImageView, 500L), viewModel::removeFileImageViewClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.uploadReceiptImage, 500L), viewModel::uploadReceiptClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.bankTransferCardView, 500L), viewModel::bankMethodClick)
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.paymentGatewayCardView, 500L), viewModel::pgMethodClick)

        // Captured once after binding is set. It and binding name the same DepositBinding, since
        // binding is not reassigned in this class, so observers may use either.
        val currentBinding = binding
        observeLiveData(viewModel.bankList) { bankAdapter.value?.setData(it) }
        observeLiveData(viewModel.selectedBank) { bankAdapter.value?.setSelectedItem(it) }
        // True hides the bank account details and false shows them, the reverse of the other
        // visibility flags below.
        observeLiveData(viewModel.showBankEmpty) {
            binding.bankContentDetailsLinearLayout.visibility = if (it) View.GONE else View.VISIBLE
        }
        observeLiveData(viewModel.pgList) { paymentGatewayAdapter.value?.setData(it) }
        observeLiveData(viewModel.selectedPG) { paymentGatewayAdapter.value?.setSelectedItem(it) }
        observeLiveData(viewModel.bankNumberLabel) { binding.bankAccountCustomTextView.setTextValue(it) }
        observeLiveData(viewModel.bankHolderLabel) { binding.bankHolderCustomTextView.setTextValue(it) }
        observeLiveData(viewModel.amountLabel) { currentBinding.amountEditText.setDisplayPayee(it) }
        observeLiveData(viewModel.minimumAmount) { binding.minTextView.setTextValue(it) }
        observeLiveData(viewModel.maximumAmount) { binding.maxTextView.setTextValue(it) }
        observeLiveData(viewModel.isShowQrCodeWithAmount) {
            currentBinding.qrConstraintLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.displaySelectedImage) { currentBinding.fileNameText.text = it }
        // The emitted value is ignored. Each emission opens the document picker limited to image
        // MIME types, and its result returns through filePickerLauncher.
        observeLiveData(viewModel.openGallery) { filePickerLauncher.launch(arrayOf("image/*")) }
        observeLiveData(viewModel.isImageSelected) {
            currentBinding.fileNameText.visibility = if (it) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.isButtonEnabled) { currentBinding.submitButton.isEnabled = it }
        observeLiveData(viewModel.showCopyButton) {
            currentBinding.copyImageView.visibility = if (it) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.showRemoveButton) {
            currentBinding.removeFileImageView.visibility = if (it) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.showUploadReceiptButton) {
            currentBinding.uploadReceiptImage.visibility = if (it) View.VISIBLE else View.GONE
        }

        // openActivity and openAgent both start whatever Intent the view model emits, with no
        // checks in this class.
        observeLiveData(viewModel.openActivity) { startActivity(it) }
        // Only this observer touches the info card's visibility, and it only ever makes the card
        // visible.
        observeLiveData(viewModel.showPaymentGatewayInfo) {
            binding.extraInfoTextView.text = it
            binding.extraInfoCardView.visibility = View.VISIBLE
        }
        observeLiveData(viewModel.openAgent) { startActivity(it) }
        // Both QR outputs load into the same SimpleDraweeView, so whichever emits last decides the
        // image shown.
        observeLiveData(viewModel.openQrCodeWithAmount) { binding.qrImageView.setImageURI(it) }
        observeLiveData(viewModel.openQrCodeWithoutAmount) { binding.qrImageView.setImageURI(it) }
        // The submit error text is written into noticeTextView on the screen.
        observeLiveData(viewModel.showSubmitErrorDialog) { binding.noticeTextView.text = it }

        // The chosen method, bank and gateway; the info dialog, the copy, the picked receipt and
        // the payment link.
        observeLiveData(viewModel.isBankTransfer, CallbackDispatcher2(11, this))
        // selectedBank is observed a second time, in addition to the adapter-selection observer
        // above, so both callbacks run for each emission. selectedPG is also observed twice in the
        // same way.
        observeLiveData(viewModel.selectedBank, CallbackDispatcher(10, this))
        observeLiveData(viewModel.selectedPG, ActionHandler(10, this))
        observeLiveData(viewModel.infoDialog, ActionDispatcher(10, this))
        observeLiveData(viewModel.bankAccNoRelay, SelectionAction(11, this))
        // Each pickedFile emission parses the string with Uri.parse and passes the result to a
        // newly created CallbackDispatcher3.
        observeLiveData(viewModel.pickedFile) { CallbackDispatcher3(0, this).onActivityResult(Uri.parse(it)) }
        // Values of receiptFile go to viewModel.onReceipt.
        viewModel.subscribe(receiptFile, viewModel::onReceipt)
        observeLiveData(viewModel.gatewayUrl, ActionHandler2(10, this))
        // Validation results go to the amount field's setValidateError, with this activity passed
        // as the first argument.
        observeLiveData(viewModel.amountValidation) { binding.amountEditText.setValidateError(this, it) }

        // Emitted last, after pendingDialogEvents was subscribed to pendingDialogTrigger, so the
        // handler receives this launch event.
        pendingDialogEvents.emit(Unit)
    }

    /**
     * Inflates the info menu. Returning true shows it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_info, menu)
        return true
    }

    /**
     * Only the actionInfo item emits an event. Every item, including the home button, still goes
     * to the base class, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionInfo) {
            infoClickEvent.emit(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override val isHomeEnabled: Boolean
        get() = true


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
