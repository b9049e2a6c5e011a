/*
 * Runs one of many small UI actions, chosen by caseIndex, against the object held in target. As an
 * RxJava Consumer, accept casts target to the type its case expects, and casts the emitted value
 * where the case uses it. It then emits events on view models, updates bindings, starts or
 * finishes activities, or shows dialogs. As a Play Services Continuation, then ignores the
 * finished task and returns the Task produced by target as a Callable. caseIndex and target never
 * change after construction, so one instance always takes the same branch.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.telephony.PhoneNumberUtils
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.ResetPasswordParams
import com.evneren.hope4d.server.response.ContactUs
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable
import android.view.View.OnClickListener
import com.evneren.hope4d.server.response.BankOption
import com.google.android.gms.tasks.Continuation
import io.reactivex.rxjava3.functions.Consumer
import java.util.Arrays

// caseIndex selects which action runs against target
class ClickActionHandler : Consumer<Any>, Continuation<Any?, Any?> {
    val caseIndex: Int
    /**
     * Each case casts this to a different type, and then casts it to Callable. Nothing checks at
     * construction that it fits caseIndex, so a mismatch throws ClassCastException only when
     * accept or then runs.
     */
    val target: Any?

    constructor(
        instance: LoginViewModel,
        listener: OnClickListener
    ) : super() {
        // Binds the login view model to case 16, the "whatsapp_forgot" lookup.
        this.caseIndex = 16
        this.target = instance
    }

    /**
     * Used for every case except the one the login constructor sets. For example,
     * ClickActionHandler(3, activity) finishes a BetOneActivity on each accepted item.
     */
    constructor(caseIndex: Int, target: Any?) {
        this.caseIndex = caseIndex
        this.target = target
    }

    /**
     * The expected type of the argument depends on caseIndex, and a wrong type throws
     * ClassCastException. Indexes with no case of their own, such as 9, negatives or anything
     * above 28, take the else branch. That branch needs a WalletViewModel target.
     */
    override fun accept(`object`: Any) {
        when (caseIndex) {
            0 -> {
                val fragment: AddBankViewModel = target as AddBankViewModel
                @Suppress("UNCHECKED_CAST")
                fragment.navigationEventInternal.emit(`object` as ArrayList<BankOption?>)
            }

            1 -> {
                val view: AppUpdateViewModel = target as AppUpdateViewModel
                val event = ActionEvent()
                // The skip-update event goes to the shared settings event stream before the dialog
                // is asked to dismiss.
                event.type = ActionType.SKIP_UPDATE
                view.settingsRepository.events.emit(event)
                view.dismissEvent.emit(Unit)
            }

            2 -> {
                val fragment: BaseFragment = target as BaseFragment
                // A null state matches none of the listed branches and falls to the else branch,
                // which does nothing.
                when (`object` as LoadingState?) {
                    LoadingState.START -> {
                        // START, STOP, RETRY and RETRY_NON_HANDLING stop the swipe-refresh spinner
                        // first; LOADING and FULL_SCREEN_LOADING leave it as it is.
                        fragment.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            // The UI work is posted with runOnUiThread, so accept may be called on
                            // any thread. The getActivity check skips the work when the fragment
                            // is not attached, since requireActivity would throw then. Any
                            // exception is caught and only its message is read, so it goes no
                            // further.
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(HistoryEmptyRunnable(2, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.STOP -> {
                        fragment.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(HistoryDoneRunnable(1, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.LOADING -> {
                        try {
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(HistoryRunnable(2, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.FULL_SCREEN_LOADING -> {
                        try {
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(HistoryRefreshRunnable(0, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.RETRY -> {
                        fragment.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(TaskRunner(2, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.RETRY_NON_HANDLING -> {
                        fragment.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (fragment.getActivity() != null) fragment.requireActivity()
                                .runOnUiThread(HistoryRetryRunnable(1, fragment))
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    else -> {}
                }
            }

            3 -> {
                val activity: BetOneActivity = target as BetOneActivity
                // The emitted item is ignored, so any emission closes the activity.
                activity.finish()
            }

            4 -> {
                val value = `object` as Boolean
                (target as BetThreeViewModel).networkErrorEventInternal.emit(value)
            }

            5 -> {
                val text = `object` as String
                val binding: FragmentContactUsBinding = target as FragmentContactUsBinding
                // The emitted string replaces the text of whatsappTextView in the contact content.
                binding.contentBinding.whatsappTextView.setText(text)
            }

            6 -> {
                val marker = `object` as String
                val viewModel: BetSelectionViewModel = target as BetSelectionViewModel
                viewModel.adapterClickedEventInternal.emit(marker)
            }

            7 -> {
                val fragment: LanguageViewModel = target as LanguageViewModel
                // Ignores the emitted item and always switches to English. The language is stored
                // before the update event is emitted.
                fragment.setLanguage("en")
                fragment.languageUpdateEventInternal.emit("en")
            }

            8 -> {
                val activity: ContactUsActivity = target as ContactUsActivity
                val phone = `object` as String
                try {
                    val number = phone.replace(" ", "").replace("+", "")
                    val intent = Intent("android.intent.action.MAIN")
                    intent.setComponent(ComponentName("com.whatsapp", "com.whatsapp.Conversation"))
                    intent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The WhatsApp intent is wrapped in a chooser. Any failure while building or
                    // starting it is caught and dropped.
                    activity.startActivity(Intent.createChooser(intent, "Compartir en"))
                } catch (e: Exception) {
                    e.message
                }
            }

            10 -> {
                val text = `object` as String
                val binding2: SplashBinding = target as SplashBinding
                binding2.versionTextView.setText(text)
            }

            11 -> {
                val text = `object` as String
                val viewModel2: DepositViewModel = target as DepositViewModel
                viewModel2.clickWhatsApp.emit(text)
            }

            12 -> {
                val value = `object` as Boolean
                val fragment2: EditProfileViewModel = target as EditProfileViewModel
                // Passes the emitted boolean to ValidateHelper, with email_is_required as the
                // message resource and emailError as the target.
                ValidateHelper.emitValidation(R.string.email_is_required, value, null, 2, fragment2.emailError)
            }

            13 -> {
                val view2: HistoryTabsViewModel = target as HistoryTabsViewModel
                view2.logout()
            }

            14 -> {
                val viewModel3: HomeViewModel = target as HomeViewModel
                // A missing or empty title emits a NAVIGATE_LOGIN event; any other title emits a
                // loading event instead.
                val title = viewModel3.titleLiveData.currentValue()
                if (title.isNullOrEmpty()) {
                    val event = ActionEvent()
                    event.type = ActionType.NAVIGATE_LOGIN
                    viewModel3.settingsRepository.events.emit(event)
                } else viewModel3.loadingEvent.emit(true)
            }

            15 -> {
                val fragment3: LoginFragment = target as LoginFragment
                // The hosting activity finishes after MainActivity starts, so Back does not return
                // to the login screen.
                fragment3.startActivity(Intent(fragment3.getFragmentContext(), MainActivity::class.java))
                fragment3.requireActivity().finish()
            }

            16 -> {
                // Only the first entry keyed "whatsapp_forgot" is used, and null entries are
                // skipped. A non-empty value is emitted to openWhatsAppEvent. No CMS data, no
                // contact list, no matching entry or an empty value each emit noWhatsAppEvent
                // instead.
                val repository: LoginViewModel = target as LoginViewModel
                val cmsRepo = repository.localRepository
                val whatsAppClick = repository.noWhatsAppEvent
                val cmsData = cmsRepo.getCmsData()
                if (cmsData != null) {
                    val contactUsList = cmsData.contactUs
                    if (contactUsList != null) {
                        var cmsItem: ContactUs? = null
                        for (item in contactUsList) {
                            if (item?.key == "whatsapp_forgot") {
                                cmsItem = item
                                break
                            }
                        }
                        if (cmsItem != null) {
                            val value = cmsItem.value
                            if (value != null && value.length != 0) {
                                repository.openWhatsAppEvent.emit(cmsItem.value)
                            } else {
                                whatsAppClick.emit(Unit)
                            }
                        } else {
                            whatsAppClick.emit(Unit)
                        }
                    } else {
                        whatsAppClick.emit(Unit)
                    }
                } else {
                    whatsAppClick.emit(Unit)
                }
            }

            17 -> {
                val activity2: MainActivity = target as MainActivity
                // Shows PackageSelectionFragment through the activity's fragment manager, and the
                // emitted item is ignored.
                ViewDialogUtils.showFragment(PackageSelectionFragment(), activity2.supportFragmentManager)
            }

            18 -> {
                val detailActivity: OrderDetailActivity = target as OrderDetailActivity
                detailActivity.startActivity(
                    Intent(detailActivity.packageContext, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                detailActivity.finish()
            }

            19 -> {
                val text = `object` as String
                val viewModel4: PackageRankViewModel = target as PackageRankViewModel
                // The emitted string is forwarded unchanged to requestApi.
                viewModel4.requestApi.emit(text)
            }

            20 -> {
                val value = `object` as Int
                val fragment4: ProfileViewModel = target as ProfileViewModel
                fragment4.currencyEventInternal.emit(value)
            }

            21 -> {
                val fragment5: ChangePasswordViewModel = target as ChangePasswordViewModel
                // Clears both password errors, the confirm-password error first. The emitted item
                // is ignored.
                fragment5.clearConfirmPasswordError()
                fragment5.clearNewPasswordError()
            }

            22 -> {
                val model = `object` as BaseWebViewModel
                val fragment6: RegisterFragment = target as RegisterFragment
                // Opens BaseWebViewActivity with the model's url and titleId in the URL and
                // TITLE_ID extras.
                val intent: Intent = Intent(fragment6.getFragmentContext(), BaseWebViewActivity::class.java)
                    .putExtra("URL", model.url)
                    .putExtra("TITLE_ID", model.titleId)
                fragment6.startActivity(intent)
            }

            23 -> {
                val value = `object` as Boolean
                val viewModel5: RenameUsernameViewModel = target as RenameUsernameViewModel
                ValidateHelper.emitValidation(R.string.username_is_required, value, null, 2, viewModel5.usernameError)
            }

            24 -> {
                val viewModel6: ResetPasswordViewModel = target as ResetPasswordViewModel
                val mobileInput = viewModel6.countryCodes
                viewModel6.zip(mobileInput.map(InputMapper.INSTANCE), MobileNumberObserver(26, viewModel6))
                val mergedLiveDatas = arrayOf(viewModel6.mobileError)

                // Only mobileError is checked. The loading state is shown and the request is sent
                // only when it is valid.
                if (ValidateMapper.isAllValid(Arrays.asList(*mergedLiveDatas))) {
                    viewModel6.loadingEventInternal.emit(LoadingState.DISPLAY_LOADING)
                    val input: ResetPasswordParams = ResetPasswordParams(null)
                    // The mobile number is the selected mobile code followed by the typed input.
                    // For example, "60" and "123456789" give "60123456789"; no code adds nothing.
                    input.mobile = viewModel6.currencies.currentValue()?.mobileCode.orEmpty() + mobileInput.currentValue()
                    // The base URL is read once and used both to build the service and as an
                    // argument to call, so both use the same value.
                    val baseUrl = BaseViewModel.getBaseUrl()
                    viewModel6.call(
                        ServiceFactory.create(AuthApiService::class.java, baseUrl, 60L)
                            .resetPassword(input),
                        ResetPasswordResultHandler(viewModel6),
                        resetPasswordErrorHandler(5, viewModel6),
                        true,
                        baseUrl
                    )
                }
            }

            25 -> {
                val settingActivity: SettingActivity = target as SettingActivity
                // Only shows the confirmation dialog. Handling of the confirm button is left to
                // DialogConfirmListener, which is bound to this activity.
                ViewDialogUtils.showCommonDialog(
                    settingActivity.supportFragmentManager,
                    CommonDialogModel(
                        settingActivity.getString(R.string.clear_app_cache_and_data),
                        settingActivity.getString(R.string.confirm_to_clear_cache),
                        settingActivity.getString(R.string.ok),
                        settingActivity.getString(R.string.cancel),
                    ),
                    DialogConfirmListener(settingActivity)
                )
            }

            26 -> {
                val fragment7: SettingViewModel = target as SettingViewModel
                // The About Us URL is null when there is no CMS data.
                fragment7.navigationEventInternal.emit(
                    BaseWebViewModel(
                        R.string.about_us,
                        url = fragment7.cmsRepository.getCmsData()?.aboutUsUrl
                    )
                )
            }

            27 -> {
                val index = `object` as Int
                val fragment8: SpinnerPickerViewModel = target as SpinnerPickerViewModel
                val intent = Intent()
                // Puts the adapter's type and the selected index into the OBJECT extra. The type
                // is null when the adapter has no value.
                intent.putExtra(
                    "OBJECT",
                    SpinnerOutputModel(
                        fragment8.adapter.currentValue()?.type,
                        index
                    )
                )
                val event = ActionEvent()
                event.type = ActionType.SPINNER_SELECTION
                event.intent = intent
                // The selection event is emitted before the finish event, so the selection is sent
                // before the screen is asked to close.
                fragment8.navigationEventInternal.events.emit(event)
                fragment8.finishEventInternal.emit(Unit)
            }

            28 -> {
                val marker = `object` as String
                val viewModel7: TextInputViewModel = target as TextInputViewModel
                viewModel7.textInputClickEventInternal.emit(marker)
            }

            else -> {
                // The emitted item is ignored, and each call fires nextEvent once.
                val walletViewModel: WalletViewModel =
                    target as WalletViewModel
                walletViewModel.nextEvent.emit(Unit)
            }
        }
    }

    /**
     * The finished task is not read. target must be a Callable whose result is a Task or null, or
     * else ClassCastException is thrown. Exceptions from call propagate, and Play Services then
     * fails the continuation's task.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<*>).call() as Task<*>?
    }
}
