/*
 * Runs one callback, chosen by the integer kind, against a target object that each branch casts to
 * the type it expects. The same class serves as an RxJava Consumer (accept) and Action (run), and
 * as a Play Services success and completion listener, so a kind and target pair only works under
 * the interface it was registered for. Branches read the latest values from the target's state
 * holders, then push new values, show a dialog, start an activity, or start a tagged network
 * request. That request's success and error handlers are further router objects. A kind paired
 * with the wrong target type fails at the cast with ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.common.data.AppsFlyerData
import com.evneren.hope4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.home.model.DailyCheckInMessage
import com.evneren.hope4d.module.home.model.DailyCheckInReward
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.module.wallet.ui.activity.TransferActivity
import com.evneren.hope4d.server.body.AddDepositParams
import com.evneren.hope4d.server.body.TransferUserWalletParams
import com.evneren.hope4d.server.response.AData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.RemoteConfigStandIn
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Dispatches callbacks to the target object; [kind] selects the action to run.
 */
class ActionRouter constructor(@JvmField val kind: Int, @JvmField val target: Any) : Action, Consumer<Any>,
        OnSuccessListener<Any?>, OnCompleteListener<Any?> {

    /**
     * Fetches and activates the remote config (through its stand-in), then reports the values, or
     * the failure, to emitter.
     */
    fun fetchRemoteConfig(emitter: SingleEmitter<String>) {
        // The fetch blocks inside the Single's subscribe. Only IOException is caught and turned
        // into onError; any other exception leaves this method.
        try {
            emitter.onSuccess(RemoteConfigStandIn.fetchAndActivate())
        } catch (e: IOException) {
            emitter.onError(e)
        }
    }

    /**
     * Each branch casts target, and value where it uses it. Kinds 14 and 25 have no branch of
     * their own, so they fall to the else case, as does any unlisted kind.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val activity = target as BaseActivity
                // A null progress value is dropped; a non-null one is posted to the UI thread
                // inside UiRunnable kind 0.
                val progress = value as Int?
                if (progress != null) {
                    activity.runOnUiThread(UiRunnable(0, activity, progress))
                }
            }
            2 -> {
                val activity = target as BetOneActivity
                val supportFragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.clear_number_confirmation_alert_title)
                val message = activity.getString(R.string.clear_number_confirmation_alert_message)
                val positive = activity.getString(R.string.yes)
                val negative = activity.getString(R.string.cancel)
                // The dialog texts come from string resources, and the user's answer is handed to
                // ClearNumberCallback bound to the same activity.
                ViewUtils.showDialog(supportFragmentManager, CommonDialogModel(title, message, positive, negative, false),
                        ClearNumberCallback(activity))
            }
            3 -> {
                val activity = target as BetOneConfirmationActivity
                val data = value as AData
                val dialog = ADataDialogFragment()
                val bundle = Bundle()
                // The AData travels under the "OBJECT" key, so the dialog must read it back with
                // that key. The fragment's simple class name is used as the transaction tag.
                bundle.putParcelable("OBJECT", data)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, ADataDialogFragment::class.java.simpleName)
            }
            4 -> {
                val fragment = target as BetThreeViewModel
                fragment.isLoading.onNext(false)
            }
            5 -> {
                val activity = target as BetTwoActivity
                // The cast requires value to be a non-null Int; null throws here.
                activity.resetNumberViews(value as Int)
            }
            6 -> {
                val viewModel = target as BetSelectionViewModel
                viewModel.selectEvent.onNext(Unit)
            }
            7 -> {
                val viewModel = target as BlogViewModel
                viewModel.reset()
            }
            8 -> {
                val viewModel = target as LoginViewModel
                // The username is cleared by emitting an empty string, not null.
                viewModel.usernameState.onNext("")
            }
            9 -> {
                val activity = target as ChangePasswordActivity
                // MainActivity is started with no flags, and this activity is not finished here.
                activity.startActivity(Intent(activity.packageContext, MainActivity::class.java))
            }
            10 -> {
                val activity = target as ContactUsActivity
                val url = value as String
                val intent = Intent(Intent.ACTION_VIEW)
                // startActivity throws ActivityNotFoundException if no installed app handles
                // ACTION_VIEW for the parsed URI.
                intent.setData(Uri.parse(url))
                activity.startActivity(intent)
            }
            11 -> {
                val viewModel = target as DailyCheckInViewModel
                val index = value as Int
                val list = viewModel.giftList.latest()
                if (list != null) {
                    // A missing gift list, or an index outside it, ends the branch with nothing
                    // emitted.
                    val gift = list.getOrNull(index)
                    if (gift != null) {
                        val day = gift.day?.toString()
                        viewModel.rewardOne.onNext(DailyCheckInMessage(0, day ?: ""))
                        val deposit = gift.deposit?.toDouble() ?: 0.0
                        // A null deposit defaults to 0.0 and so takes the gift-only reward path,
                        // like an explicit zero. Any non-zero deposit emits its own string form
                        // together with the gift name.
                        if (deposit == 0.0) {
                            viewModel.rewardTwo.onNext(DailyCheckInReward(gift.gift?.gift ?: "", 0, 4))
                        } else {
                            val depositText = gift.deposit?.toString() ?: ""
                            viewModel.rewardTwo.onNext(DailyCheckInReward(1, depositText, gift.gift?.gift ?: ""))
                        }
                    }
                }
            }
            12 -> {
                val viewModel = target as DepositViewModel
                val amount = viewModel.amount
                val signer = viewModel.signer
                // The amount validator subscription is added on every submit, before
                // amountValidation is checked.
                viewModel.observe(amount.map(InputValidators.amount), InputRouter(11, viewModel))
                if (Validation.allValid(Lists.of(arrayOf(viewModel.amountValidation)))) {
                    val loadingState = viewModel.loadingState
                    // Only an explicit true selects the bank path; false or no value yet goes to
                    // the gateway path.
                    if (viewModel.isBankTransfer.latest() == true) {
                        loadingState.onNext(LoadingState.DISPLAY_LOADING)
                        val params = AddDepositParams(0)
                        val selectedBank = viewModel.selectedBank
                        params.bankId = selectedBank.latest()?.id
                        params.amount = amount.latest()
                        params.remark = viewModel.remark.latest()
                        // The bank path signs the bank id, or an empty string when no bank is
                        // selected. The gateway path leaves the signature null when there is no
                        // gateway code.
                        params.signature = signer.sign(selectedBank.latest()?.id ?: "")
                        val tracker = viewModel.tracker
                        // The tracking event is sent before the request starts, so it is recorded
                        // even if the deposit call fails.
                        val eventValues = HashMap<String, String>()
                        val session = tracker.session
                        eventValues["hope4d_currency"] = session.getCurrency().toString()
                        val cover = session.getUserCover()
                        // Calling toString on a nullable value gives the text "null". A missing
                        // cover or username is therefore tracked as "null", and a missing bank id
                        // or amount likewise.
                        eventValues["hope4d_username"] = (cover?.username).toString()
                        eventValues["hope4d_bank_id"] = (params.bankId).toString()
                        eventValues["hope4d_amount"] = (params.amount).toString()
                        tracker.track(AppsFlyerData("deposit", eventValues))
                        val tag = BaseViewModel.generateTag()
                        // The same generated tag is given to both ServiceFactory.create and
                        // request.
                        viewModel.request(ServiceFactory.create(WalletService::class.java, tag, 60L).addBankDeposit(params),
                                DepositRouter(0, viewModel, params), ErrorRouter(1, viewModel), true, tag)
                    } else {
                        loadingState.onNext(LoadingState.DISPLAY_LOADING)
                        val tag = BaseViewModel.generateTag()
                        val params = AddDepositParams(0)
                        val selectedGateway = viewModel.selectedGateway
                        params.paymentGatewayCode = selectedGateway.latest()?.gatewayCode
                        params.amount = amount.latest()
                        params.signature = selectedGateway.latest()?.gatewayCode?.let { signer.sign(it) }
                        // Unlike the bank path, the gateway path sends no remark, records no
                        // tracking event, and uses different success and error routers.
                        viewModel.request(ServiceFactory.create(WalletService::class.java, tag, 60L).addGatewayDeposit(params),
                                ResponseRouter(viewModel, 3), RequestRouter(2, viewModel), false, tag)
                    }
                }
            }
            13 -> {
                val fragment = target as EditProfileViewModel
                // The gender is set to "m" whatever value arrives.
                fragment.selectedGender.onNext("m")
            }
            15 -> {
                val viewModel = target as HistoryViewModel
                val index = value as Int
                val filterType = viewModel.filterType
                val data = viewModel.orderHistory.latest()?.getOrNull(index)
                if (data != null) {
                    // Under the "order" filter the entry is selected directly. Any other filter,
                    // including null, opens the detail bottom sheet with the filter type and the
                    // entry.
                    if (filterType.latest() == "order") {
                        viewModel.selectedHistory.onNext(data)
                    } else {
                        viewModel.detailBottomSheet.onNext(HistoryDetailBottomModel(filterType.latest(), data))
                    }
                }
            }
            16 -> {
                val viewModel = target as PartnershipViewModel
                viewModel.resetEvent.onNext(Unit)
            }
            17 -> {
                val fragment = target as LoginFragment
                val url = value as String
                // The activity is started from the fragment, so the fragment must be attached at
                // that moment.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            18 -> {
                val viewModel = target as NavigationViewModel
                val state = value as NavigationState
                viewModel.loginDestination.onNext(state)
            }
            19 -> {
                val viewModel = target as ReferralViewModel
                // This branch emits LOADING, while the deposit and transfer branches emit
                // DISPLAY_LOADING. Success goes to onReferral and errors to ErrorHandler kind 4.
                viewModel.loadingState.onNext(LoadingState.LOADING)
                val tag = BaseViewModel.generateTag()
                viewModel.request(ServiceFactory.create(ReferralService::class.java, tag, 60L).getReferral(),
                        viewModel::onReferral, ErrorHandler(4, viewModel), false, tag)
            }
            20 -> {
                val activity = target as OrderDetailActivity
                val text = value as String
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.type = "text/plain"
                // createChooser with a null title always shows the system chooser, even when a
                // default app for text/plain exists.
                activity.startActivity(Intent.createChooser(intent, null))
            }
            21 -> {
                val viewModel = target as CancelBetViewModel
                viewModel.cancelEvent.onNext(Unit)
            }
            22 -> {
                val fragment = target as ChangePasswordViewModel
                val title = R.string.dream_library
                // The first config entry keyed "dream_library_url" supplies the URL. If there is
                // none, the web view event is still emitted, with a null URL.
                val other = fragment.configRepository.getOthers().firstOrNull { it?.key == "dream_library_url" }
                fragment.webViewEvent.onNext(BaseWebViewModel(title, null, other?.url))
            }
            23 -> {
                val fragment = target as ReferralUserDetailFragment
                val text = value as String
                val dialog = fragment.dialog
                if (dialog is BottomSheetDialog) {
                    // getBehavior creates the sheet behavior if it does not exist yet
                    @Suppress("UNUSED_VARIABLE")
                    val hideable = dialog.behavior.isHideable
                }
                // The sheet is dismissed before TransferActivity starts; the text reaches that
                // activity under the "STRING" extra key.
                fragment.dismiss()
                val intent = Intent(fragment.context, TransferActivity::class.java)
                intent.putExtra("STRING", text)
                fragment.startActivity(intent)
            }
            24 -> {
                val fragment = target as RegisterFragment
                val link = value as String
                // The work runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch { fragment.resumeWebView(link) }
            }
            26 -> {
                val binding = target as SettingBinding
                val visible = value as Boolean
                // All three setting rows follow the same visibility flag.
                ViewUtils.setVisible(binding.clearCacheLinearLayout, visible, false)
                ViewUtils.setVisible(binding.logoutLinearLayout, visible, false)
                ViewUtils.setVisible(binding.versionLinearLayout, visible, false)
            }
            27 -> {
                val fragment = target as SocialRegisterDialog
                fragment.dismiss()
                fragment.startActivity(Intent(fragment.getActivityContext(), CustomSplashScreenActivity::class.java))
                // The hosting activity is finished after the splash screen is started, so back
                // navigation does not return to it.
                fragment.requireActivity().finish()
            }
            else -> {
                // Any kind without its own branch lands here and is treated as a wallet transfer
                // from TextInputViewModel.
                val viewModel = target as TextInputViewModel
                val inputText = viewModel.inputText
                val secondaryText = viewModel.secondaryText
                val suffix = viewModel.suffix
                if (inputText.latest().isNullOrEmpty()) {
                    // The mobile suffix is validated only when no receiver text was typed, so only
                    // the receiver form actually in use is checked.
                    viewModel.observe(suffix.map(InputValidators.mobile), EventRouter(24, viewModel))
                }
                viewModel.observe(secondaryText.map(AmountValidators.transfer), SignalRouter(25, viewModel))
                // The transfer is sent only when both firstRequired and secondRequired pass.
                if (Validation.allValid(Lists.of(arrayOf(viewModel.firstRequired, viewModel.secondRequired)))) {
                    viewModel.loadingState.onNext(LoadingState.DISPLAY_LOADING)
                    val params = TransferUserWalletParams(null, null, null)
                    if (!inputText.latest().isNullOrEmpty()) {
                        params.receiver = inputText.latest()
                    } else {
                        // The receiver code is the currency's mobile code followed by the suffix.
                        // For example, "60" and "123456" give "60123456"; with no currency state
                        // the template yields "null123456".
                        params.receiverCode = "${viewModel.currencyState.latest()?.mobileCode}${suffix.latest()}"
                    }
                    params.amount = secondaryText.latest()
                    val tag = BaseViewModel.generateTag()
                    viewModel.request(ServiceFactory.create(WalletService::class.java, tag, 60L).transferToUser(params),
                            TransferRouter(3, viewModel), ResultRouter(6, viewModel), false, tag)
                }
            }
        }
    }

    /**
     * Schedules a sync only when auto-init is on, an operation is queued and no sync is already
     * pending.
     */
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val state = result as TokenState
        // The operation queue is only peeked here, not drained.
        if (messaging.isAutoInitEnabled && state.operationStore.peek() != null) {
            val pending: Boolean
            // The pending flag is read while holding state's monitor, and the sync is requested
            // after the lock is released.
            synchronized(state) { pending = state.pending }
            if (!pending) {
                state.syncAfterDelay(0L)
                return
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The task's result is ignored, so the intent is completed whether the task succeeded or
        // failed.
        PendingIntentHelper.complete(target as Intent)
    }

    override fun run() {
        val viewModel = target as AppUpdateViewModel
        // The success message is emitted before the directory check, so file_not_found can follow
        // it.
        viewModel.successMessage.onNext(R.string.download_completed)
        val appVersion = viewModel.appVersion
        val directory = viewModel.downloadDirectory.resolve("/hope4d", false, false)
        if (directory.exists()) {
            viewModel.downloadFinished.onNext(true)
            // A filename already ending in ".apk", in any letter case, is kept as is. Otherwise
            // ".apk" is appended: "app-2" becomes "app-2.apk", and a missing filename becomes
            // "android.apk".
            val fileName: String? = if (appVersion.latest()?.filename?.endsWith(".apk", true) == true) {
                appVersion.latest()?.filename
            } else {
                (appVersion.latest()?.filename ?: "android") + ".apk"
            }
            // The file path is the directory path, then the platform separator, then the chosen
            // file name.
            viewModel.apkFile.onNext(File(StringBuilder().append(directory.path).append(File.separator).append(fileName).toString()))
            return
        }
        viewModel.errorMessage.onNext(R.string.file_not_found)
    }
}
