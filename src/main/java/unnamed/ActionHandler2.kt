/*
 * Dispatches one observed value to a screen-specific action chosen by the fixed caseId given at
 * construction, acting as an RxJava Consumer for activities, fragments, view models and bindings.
 * accept casts target, and in some cases param, to the type that case expects, so a caseId paired
 * with the wrong target type fails with ClassCastException only when a value arrives. Short cases
 * run inline. Longer ones go to private helpers for bank submission, APK download, list
 * replacement, bet-view reset, action-event routing and package building. Many cases only start
 * work on the target, such as submit, reload, login or starting an activity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MaintenanceActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.server.body.AddBankParams
import com.evneren.hope4d.server.response.JsonGetVersion
import com.evneren.hope4d.server.response.Package
import com.evneren.hope4d.server.response.RoundData
import com.evneren.hope4d.server.response.WithdrawalBank
import com.google.firebase.messaging.MessagingStandIn
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.schedulers.Schedulers

/** Forwards an observed value to the handler picked by [caseId]. */
class ActionHandler2(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Consumer<Any> {

    /**
     * Cases 0, 1, 3, 4, 6, 9, 13, 16, 17, 19, 20, 21, 23, 26 and 28 ignore param entirely. Every
     * cast is unchecked against caseId, so each caller must pair its caseId with the matching
     * target and param types.
     */
    override fun accept(param: Any) {
        when (caseId) {
            0 -> {
                handleAddBank(target as AddBankViewModel)
            }
            1 -> {
                handleApkDownload(target as AppUpdateViewModel)
            }
            2 -> {
                // The generic list cast is not checked per element at runtime, so a list of
                // another element type is only noticed when the adapter reads its items.
                handleConfirmationList(target as BetOneConfirmationActivity, param as ArrayList<RoundData?>)
            }
            3 -> {
                val betThreeViewModel = target as BetThreeViewModel
                // Only clears the loading indicator; the observed value itself is never read.
                betThreeViewModel.loadingEvent.accept(false)
            }
            4 -> {
                handleBetTwoReset(target as BetTwoBinding)
            }
            5 -> {
                handleActionEvent(target as BetSelectionViewModel, param as ActionEvent)
            }
            6 -> {
                val viewModel = target as WalletViewModel
                // Re-reads the current user from the session manager each time a value arrives, so
                // the profile follows any session change.
                viewModel.userProfile.value = viewModel.sessionManager.getUser()
            }
            7 -> {
                val context: Context = target as ContactUsActivity
                val email = param as String
                val intent = Intent("android.intent.action.VIEW")
                // The emitted string is appended unencoded after mailto:, so it must already be a
                // usable address. startActivity throws ActivityNotFoundException if no installed
                // app handles VIEW for that URI.
                intent.data = Uri.parse("mailto:" + email)
                context.startActivity(intent)
            }
            8 -> {
                val activity = target as CustomSplashScreenActivity
                val version = param as JsonGetVersion
                val data = version.data
                // A version response whose data is null is dropped, so the splash screen gets no
                // version handling for it.
                if (data != null) {
                    activity.handleAppVersion(data)
                }
            }
            9 -> {
                val viewModel = target as DepositViewModel
                viewModel.submit()
            }
            10 -> {
                val context: Context = target as DepositActivity
                val url = param as String
                val uri = Uri.parse(url)
                // Opens the emitted URL in whatever app handles ACTION_VIEW. The string is not
                // validated before parsing.
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            11 -> {
                val viewModel = target as EditProfileViewModel
                val isValid = param as Boolean
                val validation = viewModel.phoneNumberValidation
                // Posts or clears the phone-number-required error on phoneNumberValidation,
                // depending on the emitted Boolean.
                ValidationHelper.postRequiredError(R.string.phone_number_is_required, isValid, null, 2, validation)
            }
            12 -> {
                val fragment: Fragment = target as HistoryFragment
                val model = param as HistoryDetailBottomModel
                val bottomSheet = HistoryDetailBottomSheet()
                val bundle = Bundle()
                // The sheet gets the model only through its arguments bundle, under key OBJECT.
                // Because it is shown with the fragment's childFragmentManager, it is tied to that
                // fragment's lifecycle.
                bundle.putParcelable("OBJECT", model)
                bottomSheet.arguments = bundle
                val childFragmentManager = fragment.childFragmentManager
                UiUtils.showBottomSheet(bottomSheet, childFragmentManager)
            }
            13 -> {
                val viewModel = target as HistoryViewModel
                viewModel.reload()
            }
            14 -> {
                val fragment = target as HomeFragment
                val model = param as BaseWebViewModel
                val url = model.url
                // Only a non-null, non-empty URL opens the web view, with URL, TITLE_ID and TITLE
                // as extras. A null or empty URL shows a coming-soon toast through the fragment's
                // view model instead.
                if (url != null && url.length != 0) {
                    val context = fragment.fragmentContext()
                    val intent = Intent(context, BaseWebViewActivity::class.java)
                    intent.putExtra("URL", url)
                    intent.putExtra("TITLE_ID", model.titleId)
                    intent.putExtra("TITLE", model.title)
                    fragment.startActivity(intent)
                } else {
                    fragment.viewModel.toastMessage.accept(fragment.getString(R.string.coming_soon))
                }
            }
            15 -> {
                val fragment = target as PartnershipDialogFragment
                val list = param as ArrayList<*>
                // While the adapter holder is still null, the emitted list is dropped rather than
                // kept for later.
                fragment.adapter.value?.replaceItems(list)
            }
            16 -> {
                val viewModel = target as HomeViewModel
                val token = viewModel.accessToken.value
                // A non-empty access token counts as logged in and moves on through navigateNext.
                // A null or empty token sends a NAVIGATE_LOGIN event to the shared event manager
                // instead.
                if (token != null && token.length != 0) {
                    viewModel.navigateNext.accept(Unit)
                } else {
                    val eventManager = viewModel.eventManager
                    val event = ActionEvent()
                    event.type = ActionType.NAVIGATE_LOGIN
                    eventManager.events.accept(event)
                }
            }
            17 -> {
                val viewModel = target as LoginViewModel
                // Both fields are re-validated on every value by calling observe again, so the
                // validation states are current before isAllValid reads them. Nothing happens when
                // either field is invalid.
                viewModel.observe(viewModel.username.map(UsernameRule.INSTANCE), UsernameObserver(16, viewModel))
                viewModel.observe(viewModel.password.map(PasswordRule.INSTANCE), PasswordObserver(17, viewModel))
                if (ValidateMapper.isAllValid(listOf(viewModel.usernameValidation, viewModel.passwordValidation))) {
                    val fcmToken = viewModel.sessionManager.getFcmToken()
                    // With a stored FCM token, login starts at once. Otherwise loading is shown
                    // and the token is requested asynchronously, and FcmTokenListener takes over
                    // when that task completes.
                    if (fcmToken != null && fcmToken.length != 0) {
                        viewModel.login()
                    } else {
                        viewModel.loading.accept(LoadingState.DISPLAY_LOADING)
                        MessagingStandIn.getInstance().getToken().addOnCompleteListener(FcmTokenListener(15, viewModel))
                    }
                }
            }
            18 -> {
                val binding = target as MainBinding
                val isVisible = param as Boolean
                UiUtils.setVisible(binding.loadingView, isVisible, false)
            }
            19 -> {
                val activity = target as MaintenanceActivity
                val context = activity.activityContext()
                val intent = Intent(context, CustomSplashScreenActivity::class.java)
                // NEW_TASK together with CLEAR_TASK discards the existing task, including this
                // maintenance screen. The splash screen therefore starts fresh, and back cannot
                // return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            20 -> {
                handlePackageList(target as PackageViewModel)
            }
            21 -> {
                val viewModel = target as ChangePasswordViewModel
                viewModel.submit()
            }
            22 -> {
                val fragment = target as ProfileFragment
                val list = param as ArrayList<WithdrawalBank?>
                // Same pattern as case 15: the bank list is dropped while the adapter holder is
                // null.
                fragment.adapter.value?.replaceItems(list)
            }
            23 -> {
                val viewModel = target as ProfileViewModel
                viewModel.reload()
            }
            24 -> {
                val fragment = target as RegisterFragment
                val model = param as SpinnerModel
                val context = fragment.fragmentContext()
                val intent = Intent(context, SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", model)
                // The picker opens with the SpinnerModel under key OBJECT, started from the
                // fragment's context.
                context.startActivity(intent)
            }
            25 -> {
                val viewModel = target as RegisterViewModel
                val isValid = param as Boolean
                val validation = viewModel.otpValidation
                // Posts or clears the OTP-required error on otpValidation, depending on the
                // emitted Boolean.
                ValidationHelper.postRequiredError(R.string.otp_is_required, isValid, null, 2, validation)
            }
            26 -> {
                val viewModel = target as RegisterViewModel
                val list = ArrayList<SpinnerModelListData>()
                val cover = viewModel.masterDataManager.getMasterData()
                val currencyList = cover?.currencyList ?: ArrayList()
                val iterator = currencyList.iterator()
                while (iterator.hasNext()) {
                    val currency = iterator.next()
                    val mobileCode = currency?.mobileCode
                    val flag = currency?.flag
                    // Adds one picker row per currency, holding its mobile code and flag. A null
                    // currency still adds a row with null fields. Missing master data or a missing
                    // currency list gives an empty spinner; for example, three currencies give
                    // three rows.
                    list.add(SpinnerModelListData(4, mobileCode, flag))
                }
                viewModel.countrySpinner.accept(SpinnerModel(R.string.country_list, SpinnerType.COUNTRY_CODE, list))
            }
            27 -> {
                val activity = target as SettingActivity
                val unit = param as Unit
                val supportFragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.troubleshoot_notification)
                val message = activity.getString(R.string.troubleshoot_notification_alert_message)
                val confirm = activity.getString(R.string.confirm)
                val cancel = activity.getString(R.string.cancel)
                // The dialog gets the activity and the emitted Unit through
                // TroubleshootDialogCallback, which decides what confirm and cancel do.
                UiUtils.showCommonDialog(
                    supportFragmentManager,
                    CommonDialogModel(title, message, confirm, cancel),
                    TroubleshootDialogCallback(activity, unit)
                )
            }
            28 -> {
                val viewModel = target as SocialRegisterViewModel
                val cover = viewModel.cmsManager.getCmsData()
                val termsUrl = cover?.termsUrl
                // When CMS data is missing, termsUrl is null and is still passed to openWebView
                // unchanged.
                viewModel.openWebView.accept(BaseWebViewModel(R.string.term_and_condition, url = termsUrl))
            }
            else -> {
                // Every caseId outside 0..28, negatives included, lands here and expects a
                // SpinnerPickerViewModel.
                val pickerViewModel = target as SpinnerPickerViewModel
                val model = param as SpinnerModel
                pickerViewModel.spinnerModel.accept(model)
                // The spinner type is published as its string form. The title is published only
                // when titleId is non-null, after conversion with toInt. The item list is
                // published last.
                pickerViewModel.spinnerType.accept(model.type.toString())
                val titleRes = model.titleId
                if (titleRes != null) {
                    pickerViewModel.titleId.accept(titleRes.toInt())
                }
                pickerViewModel.itemList.accept(model.list)
            }

        }
    }

    // Validates the bank form and submits it when every field is valid.
    private fun handleAddBank(viewModel: AddBankViewModel) {
        viewModel.run {

            // Each field is mapped through its rule and observed so the three validation states
            // are refreshed before isAllValid checks them together.
            observe(bankName.map(BankNameRule.INSTANCE), BankNameObserver(0, viewModel))
            observe(accountName.map(AccountNameRule.INSTANCE), AccountNameObserver(0, viewModel))
            observe(accountNumber.map(AccountNumberRule.INSTANCE), AccountNumberObserver(0, viewModel))
            if (ValidateMapper.isAllValid(listOf(bankNameValidation, accountNameValidation, accountNumberValidation))) {
                loading.accept(LoadingState.DISPLAY_LOADING)
                // All fields start null and are filled below. bankId stays null when no bank is
                // selected, the options are not loaded, or the index is out of range, because
                // getOrNull returns null there.
                val params = AddBankParams(null, null, null, null)
                val selectedIndex = selectedBankIndex.value
                var bankId: String? = null
                if (selectedIndex != null) {
                    val bankList = bankOptions.value
                    if (bankList != null) {
                        val option = bankList.getOrNull(selectedIndex)
                        if (option != null) {
                            bankId = option.id
                        }
                    }
                }
                params.bankId = bankId
                params.accountName = accountName.value
                params.accountNumber = accountNumber.value
                // The signature input is bankId followed by accountNumber, joined as strings.
                // Kotlin's nullable string plus writes a null part as the text null, so a null
                // bankId with account 123 signs null123.
                params.signature = signatureHelper.generate(params.bankId + params.accountNumber)
                val baseUrl = BaseViewModel.getBaseUrl()
                // A new service is built for each submission against the current base URL. That
                // same baseUrl is then handed to callApi alongside the success and error handlers.
                val service = ServiceFactory.create(ApiService::class.java, baseUrl, 60L)
                val request = service.addBank(params)
                val onSuccess = AddBankSuccessHandler(0, viewModel)
                val onError = AddBankErrorHandler(0, viewModel)
                callApi(request, onSuccess, onError, true, baseUrl)

            }
        }
    }

    // Starts downloading the latest APK in the background.
    private fun handleApkDownload(viewModel: AppUpdateViewModel) {
        viewModel.run {
            // The downloading flag and status text are set before subscribing, so the UI shows the
            // download at once.
            isDownloading.accept(true)
            downloadStatus.accept(R.string.downloading)
            val apkLink = appVersion.value?.latestApkLink
            val fileName = appVersion.value?.filename
            val source = ApkDownloadSource(apkDownloader, fileName, apkLink)
            val observable = ObservableCreate(source)
            val scheduler = Schedulers.io()
            val subscribed = observable.subscribeOn(scheduler)
            // The download runs on the IO scheduler, while progress, error and completion are
            // delivered on the main thread. Without an app version, the source receives a null
            // link and a null file name.
            val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
            val onProgress = DownloadProgressConsumer(1, viewModel)
            val onError = DownloadErrorConsumer(viewModel)
            val onComplete = DownloadCompleteAction(0, viewModel)
            val disposable = observed.subscribe(onProgress, onError, onComplete)
            val disposableBag = disposables.value
            // The subscription is added to the view model's disposable bag so it can be disposed
            // with it. If the bag is null, the disposable is not tracked anywhere.
            disposableBag?.add(disposable)
        }
    }

    private fun handleConfirmationList(activity: BetOneConfirmationActivity, list: ArrayList<RoundData?>) {
        // Nothing happens while the confirmation adapter holder is null; otherwise the adapter's
        // items are replaced by the round list.
        val adapter = activity.betOneAdapter.value
        adapter?.replaceItems(list)
    }

    private fun handleBetTwoReset(binding: BetTwoBinding) {
        // Returns the bet screen to keypad-only: keypad shown, history and summary hidden, then
        // the selection refreshed.
        binding.run {
            val betViewModel = content.viewModel
            betViewModel.isKeypadVisible.accept(true)
            betViewModel.isHistoryVisible.accept(false)
            betViewModel.isSummaryVisible.accept(false)
            betViewModel.refreshSelection()
        }
    }

    private fun handleActionEvent(viewModel: BetSelectionViewModel, actionEvent: ActionEvent) {
        viewModel.run {
            // Routing uses the ordinal of the event type, so reordering that enum changes which
            // branch runs. Ordinals 19 and 23 apply the intent's STRING extra, 20 and 24 reload,
            // 22 hides the picker, 25 hides the dialog and 26 ends editing. Any other ordinal is
            // ignored.
            when (actionEvent.type!!.ordinal) {
                19 -> {
                    val intent = actionEvent.intent
                    if (intent != null) {
                        val string = intent.getStringExtra("STRING")
                        if (string != null) {
                            applySelection(string)
                        }
                    }
                }
                20 -> {
                    reload()
                }
                22 -> {
                    isPickerVisible.accept(false)
                }
                23 -> {
                    val intent = actionEvent.intent
                    if (intent != null) {
                        val string = intent.getStringExtra("STRING")
                        if (string != null) {
                            applySelection(string)
                        }
                    }
                }
                24 -> {
                    reload()
                }
                25 -> {
                    isDialogVisible.accept(false)
                }
                26 -> {
                    setEditing(false)
                }
            }
        }
    }

    // Publishes the packages of the selected rank, each with its provider logos.
    private fun handlePackageList(viewModel: PackageViewModel) {
        val packageInfo = viewModel.packageInfo
        var selectedIndex = 0
        val cover = packageInfo.value
        if (cover != null) {
            val rankList = cover.rankList
            if (rankList != null) {
                // Picks the last rank whose rankKey equals selectedRankKey exactly, since
                // ignoreCase is false; a null key matches a null selection. With no match, index 0
                // stays. For example, keys [A, B, B] with B selected give index 2.
                rankList.forEachIndexed { index, rank ->
                    if ((rank?.rankKey).equals(viewModel.selectedRankKey.value, false)) {
                        selectedIndex = index
                    }
                }
            }
        }
        val packages = ArrayList<Package?>()
        // Packages are always taken from the rank at selectedIndex.
        val packageData = packageInfo.value?.rankList?.get(selectedIndex)?.packageData
        val iterator = packageData!!.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val id = item?.id
            // Items with one of the four listed ids get a fixed list of provider logo drawables,
            // in display order. Any other id keeps its current list. Every item, null ones
            // included, is still added to packages.
            if (id == "MPTSBKW") {
                val drawableIds = ArrayList<Int>()
                drawableIds.add(R.drawable.ic_magnum)
                drawableIds.add(R.drawable.ic_pmp)
                drawableIds.add(R.drawable.ic_toto)
                drawableIds.add(R.drawable.ic_sabah)
                drawableIds.add(R.drawable.ic_sarawak)
                drawableIds.add(R.drawable.ic_sandakan)
                drawableIds.add(R.drawable.ic_singapore)
                item?.providerImageDrawableIdList = drawableIds
            } else if (id == "GNL") {
                val drawableIds = ArrayList<Int>()
                drawableIds.add(R.drawable.ic_good_4d)
                drawableIds.add(R.drawable.ic_lucky_hari_hari)
                drawableIds.add(R.drawable.ic_perdana)
                drawableIds.add(R.drawable.ic_yes4d)
                item?.providerImageDrawableIdList = drawableIds
            } else if (id == "H") {
                val drawableIds = ArrayList<Int>()
                drawableIds.add(R.drawable.ic_gd_lottery)
                item?.providerImageDrawableIdList = drawableIds
            } else if (id == "E") {
                val drawableIds = ArrayList<Int>()
                drawableIds.add(R.drawable.ic_app_logo)
                item?.providerImageDrawableIdList = drawableIds
            }
            packages.add(item)
        }
        // The rebuilt list is published once, after the loop has finished.
        viewModel.packageList.accept(packages)
    }
}
