package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.Bank
import com.evneren.hope4d.server.response.FilterMinMax
import com.evneren.hope4d.server.response.JsonGatewayDeposit
import com.evneren.hope4d.server.response.PaymentGateway
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.util.ValidateModel

/**
 * The view model of DepositActivity: the deposit master data (company banks, payment gateways,
 * limits), the method (bank transfer or payment gateway), the chosen bank with its details and QR,
 * the amount, the receipt, and the submit (add-bank-deposit / add-gateway-deposit, whose link then
 * opens).
 */
class DepositViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val tracker: AnalyticsTracker,
    @JvmField val signer: NetworkClient,
    @JvmField val database: AppDatabase,
) : BaseViewModel(application) {

    override fun pageTag() = "deposit_activity"

    @JvmField
    val screenContext = ValueSubject<Context>()

    /** The master data (ResponseHandler 1 fills it). */
    val banks = ValueSubject<ArrayList<Bank>>()
    val paymentGateways = ValueSubject<ArrayList<PaymentGateway>>()
    val filterMinMax = ValueSubject<FilterMinMax>()
    val bankTransferAvailable = ValueSubject<Boolean>()
    val paymentGatewayAvailable = ValueSubject<Boolean>()
    val noDepositMethod = ValueSubject<Boolean>()

    /** true: bank transfer, false: payment gateway. */
    val useBankTransfer = ValueSubject<Boolean>()
    val isBankTransfer: ValueSubject<Boolean> get() = useBankTransfer

    val bankList: ValueSubject<ArrayList<Bank>> get() = banks
    val bankListRelay: ValueSubject<ArrayList<Bank>> get() = banks
    val selectedBank = ValueSubject<Bank>()
    val selectedBankRelay: ValueSubject<Bank> get() = selectedBank
    val bankRelay: ValueSubject<Bank> get() = selectedBank
    val selectedBankIndexRelay = ValueSubject<Int>()
    val pgList: ValueSubject<ArrayList<PaymentGateway>> get() = paymentGateways
    val selectedPG = ValueSubject<PaymentGateway>()
    val selectedGateway: ValueSubject<PaymentGateway> get() = selectedPG

    /** What the screen shows. */
    val showBankEmpty = ValueSubject<Boolean>()
    val bankNumberLabel = ValueSubject<String>()
    val bankHolderLabel = ValueSubject<String>()
    val amountLabel = ValueSubject<String>()
    val minimumAmount = ValueSubject<String>()
    val maximumAmount = ValueSubject<String>()
    val isShowQrCodeWithAmount = ValueSubject(false)
    val openQrCodeWithAmount = RelaySubject<String>()
    val openQrCodeWithoutAmount = RelaySubject<String>()
    val displaySelectedImage = ValueSubject<String>()
    val isImageSelected = ValueSubject(false)
    val isButtonEnabled = ValueSubject(false)
    val showCopyButton = ValueSubject(false)
    val showRemoveButton = ValueSubject(false)
    val showUploadReceiptButton = ValueSubject(true)
    val openActivity = RelaySubject<Intent>()
    val openAgent = RelaySubject<Intent>()
    val showPaymentGatewayInfo = RelaySubject<String>()
    val showSubmitErrorDialog = RelaySubject<String>()
    val infoDialog = RelaySubject<Unit>()
    val isLoading = ValueSubject<Boolean>()

    /** The picker to open, the document picked (its URI) and the payment link to open. */
    val openGallery = RelaySubject<Unit>()
    val pickImage: RelaySubject<Unit> get() = openGallery
    val pickedFile = RelaySubject<String>()
    val uploadResult = RelaySubject<Unit>()
    val gatewayUrl = RelaySubject<String>()

    /** The amount typed and its check; the receipt (its content) sent as the remark. */
    val amount = ValueSubject("")
    val amountValidation = ValueSubject<ValidateModel>()
    val remark = ValueSubject("")

    /** The bank account number to copy. */
    val bankAccNoRelay = RelaySubject<String>()
    val refreshTrigger = RelaySubject<Unit>()
    val clickWhatsApp = RelaySubject<String>()

    init {
        subscribe(refreshTrigger) { reload() }
        subscribe(clickWhatsApp) { number -> openAgent.emit(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number"))) }
    }

    fun pendingDialogTrigger(unit: Unit) = reload()

    fun showErrorTrigger(unit: Unit) = reload()

    fun showRetryTrigger(unit: Unit) = reload()

    /** Loads the deposit master data. */
    fun reload() {
        loadingState.emit(LoadingState.DISPLAY_LOADING)
        val url = BaseViewModel.getBaseUrl()
        request(
            ServiceFactory.create(WalletService::class.java, url, 60L).getDepositMasterData(),
            { ResponseHandler(this, 1).invoke(it) },
            { handleError(it, true) },
            true,
            url,
        )
    }

    /** After the master data: the method, the first bank and gateway, the limits and the button. */
    fun updateState() {
        if (useBankTransfer.value == null) useBankTransfer.emit(bankTransferAvailable.value == true)
        showBankEmpty.emit(banks.value.isNullOrEmpty())
        if (!banks.value.isNullOrEmpty() && selectedBank.value == null) bankTrigger(0)
        if (!paymentGateways.value.isNullOrEmpty() && selectedPG.value == null) pgTrigger(0)
        filterMinMax.value?.let {
            minimumAmount.emit(it.minAmount.formatCurrency())
            maximumAmount.emit(it.maxAmount.formatCurrency())
        }
        amountLabel.emit(sessionManager.getCurrency())
        refreshPaymentMethod()
    }

    /** The method's part of the screen and whether it can be submitted. */
    fun refreshPaymentMethod() {
        val bank = useBankTransfer.value == true
        showCopyButton.emit(bank && selectedBank.value?.bankAccNo != null)
        isButtonEnabled.emit(amount.value.orEmpty().isNotBlank() && if (bank) selectedBank.value != null else selectedPG.value != null)
    }

    fun amountTrigger(text: CharSequence) {
        amount.emit(text.toString())
        refreshPaymentMethod()
        if (isShowQrCodeWithAmount.value == true) showQrCode()
    }

    fun actionInfo(unit: Unit) = infoDialog.emit(Unit)

    fun bankTrigger(position: Int) = CallbackDispatcher(11, this).accept(position)

    /** A bank chosen (its position): its details, limits and QR. */
    fun onBankSelected(position: String) {
        val bank = selectedBank.value ?: return
        bankNumberLabel.emit(bank.bankAccNo.orEmpty())
        bankHolderLabel.emit(bank.bankHolderName.orEmpty())
        minimumAmount.emit(bank.minAmount.formatCurrency())
        maximumAmount.emit(bank.maxAmount.formatCurrency())
        showQrCode()
        refreshPaymentMethod()
    }

    fun pgTrigger(position: Int) {
        paymentGateways.value?.getOrNull(position)?.let { gateway ->
            selectedPG.emit(gateway)
            gateway.extraInfo?.takeIf { it.isNotEmpty() }?.let { showPaymentGatewayInfo.emit(it) }
        }
        refreshPaymentMethod()
    }

    fun bankMethodClick(unit: Unit) {
        useBankTransfer.emit(true)
        refreshPaymentMethod()
    }

    fun pgMethodClick(unit: Unit) {
        useBankTransfer.emit(false)
        refreshPaymentMethod()
    }

    /** Copies the chosen bank's account number. */
    fun copyClick(unit: Unit) = EventDispatcher(11, this).accept(Unit)

    /** Support: the WhatsApp agent when there is one, else the live chat page. */
    fun contactSupportClick(unit: Unit) {
        val contacts = sessionManager.getCmsData()?.contactUs.orEmpty()
        val whatsApp = contacts.firstOrNull { it?.key == "whatsapp" }?.value
        if (!whatsApp.isNullOrEmpty()) {
            ClickActionHandler(11, this).accept(whatsApp)
        } else {
            contacts.firstOrNull { it?.key == "livechat" }?.value?.takeIf { it.isNotEmpty() }?.let {
                openActivity.emit(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }

    /** The QR of the chosen bank, with the amount (as a query) or without it. */
    fun qrVisibilityClick(unit: Unit) {
        isShowQrCodeWithAmount.emit(isShowQrCodeWithAmount.value != true)
        showQrCode()
    }

    private fun showQrCode() {
        val qrCode = selectedBank.value?.qrCode?.takeIf { it.isNotEmpty() } ?: return
        if (isShowQrCodeWithAmount.value == true) {
            openQrCodeWithAmount.emit(Uri.parse(qrCode).buildUpon().appendQueryParameter("amount", amount.value.orEmpty()).toString())
        } else {
            openQrCodeWithoutAmount.emit(qrCode)
        }
    }

    fun submitClick(unit: Unit) = submit()

    /** Checks the amount and sends the deposit of the chosen method. */
    fun submit() = ActionRouter(12, this).accept(Unit)

    fun submitDeposit() = submit()

    fun uploadReceiptClick(unit: Unit) = openGallery.emit(Unit)

    /** A document was picked: the screen copies it into the app's files. */
    fun inputFileTrigger(uri: String) = pickedFile.emit(uri)

    /** The picked receipt's content, sent with the deposit. */
    fun onReceipt(content: String) {
        remark.emit(content)
        isImageSelected.emit(true)
        showRemoveButton.emit(true)
        showUploadReceiptButton.emit(false)
        uploadResult.emit(Unit)
    }

    fun removeFileImageViewClick(unit: Unit) {
        remark.emit("")
        displaySelectedImage.emit("")
        isImageSelected.emit(false)
        showRemoveButton.emit(false)
        showUploadReceiptButton.emit(true)
    }

    /** A bank deposit is taken: the balance changes everywhere. */
    fun onDeposited(response: RootResponse) {
        response.message?.takeIf { it.isNotEmpty() }?.let { errorMessage.emit(it) }
        database.events.emit(ActionEvent().apply { type = ActionType.UPDATE_BALANCE })
        removeFileImageViewClick(Unit)
    }

    /** A gateway deposit waits for its payment: the payment link opens. */
    fun onGatewayDeposit(response: JsonGatewayDeposit) {
        loadingState.emit(LoadingState.FINISH_LOADING)
        response.message?.takeIf { it.isNotEmpty() }?.let { errorMessage.emit(it) }
        response.data?.url?.takeIf { it.isNotEmpty() }?.let { gatewayUrl.emit(it) }
    }

    /** A refused deposit: the reason shows on the notice too. */
    fun onDepositError(info: com.evneren.hope4d.server.response.ErrorInfo) {
        if (handleError(info, true)) info.message?.let { showSubmitErrorDialog.emit(it) }
    }
}
