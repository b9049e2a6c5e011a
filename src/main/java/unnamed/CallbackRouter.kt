/*
 * Dispatches callbacks from many screens, view models, bindings and SDK listeners through one
 * class. The integer id picks a branch in accept, and that branch casts owner to the type it
 * expects, so an id paired with the wrong owner throws ClassCastException. Most branches push
 * values into the owner's subjects, start activities, toggle components or start network requests
 * through the owner's request helper. Those requests pair a success handler and an error handler
 * built on the same id-and-owner pattern. onCompleted handles a Facebook Graph user lookup for a
 * login fragment, onSuccess logs a received cloud message, and refreshEndIconState redraws a
 * checkable button; the class keeps no state beyond id and owner.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.bet.model.BetTwoModel
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.CheckOrderParam
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.ContactUs
import com.evneren.hope4d.server.response.UserList
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.internal.CheckableImageButton
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance serves exactly one branch, fixed by id at construction. Ids 12 and 17, negative
 * ids and ids above 26 have no case of their own, so they fall to the else branch, which casts
 * owner to SpinnerProviderPickerActivity and finishes it.
 */
class CallbackRouter(val id: Int, val owner: Any) :
    Consumer<Any>,
    OnSuccessListener<Any?>,
    GraphRequest.GraphJSONObjectCallback {
    /**
     * Each branch casts the emitted value o to its own expected type. Branches 3, 4, 6, 8, 10, 14,
     * 18, 19, 20, 25 and 26, and the else branch, ignore o entirely and act only on the owner's
     * current state.
     */
    override fun accept(o: Any) {
        when (id) {
            0 ->
                (owner as BaseActivity).run {
                    // The cast is nullable, so a null message gets through the cast. Both null and
                    // empty strings are then skipped and nothing is posted.
                    val message = o as String?
                    if (!message.isNullOrEmpty()) {
                        // Posting through runOnUiThread lets this branch be invoked from any
                        // thread while the message is still handled on the main thread.
                        runOnUiThread(TaskRunnable2(0, this, message))
                    }
                }
            1 -> {
                (owner as BetOneActivity).run {
                    val model = o as SpinnerModel

                    // The picked SpinnerModel travels under the "OBJECT" extra key, the same key
                    // branch 21 reads from a returned intent.
                    val intent = Intent(packageContext, SpinnerPickerActivity::class.java)
                    intent.putExtra("OBJECT", model)

                    startActivity(intent)
                }
            }
            2 ->
                (owner as BetOneConfirmationActivity).run {
                    val betCover = o as BetCover
                    val intent = Intent(packageContext, OrderDetailActivity::class.java)
                    intent.putExtra("OBJECT", betCover)
                    startActivity(intent)
                    // Finishing right after startActivity removes the confirmation screen from the
                    // back stack, so Back from the order detail does not return to it.
                    finish()
                }
            3 ->
                (owner as BetSelectionViewModel).run {
                    // The order id is checked for null or empty before any request is made.
                    val input = orderId.value

                    if (!input.isNullOrEmpty()) {
                        // orderId is read a second time here, so the empty-string fallback only
                        // applies if the value turns null between the two reads.
                        val orderValue = orderId.value ?: ""
                        // The loading indicator is shown before the request starts; this branch
                        // uses DISPLAY_LOADING, while branch 4 uses LOADING.
                        loadingState.onNext(LoadingState.DISPLAY_LOADING)
                        // The parameter object is created with null and then given the order id,
                        // so the request body always carries the value checked above.
                        val body = CheckOrderParam(null)
                        body.orderId = orderValue
                        val url = ApiConfig.baseUrl()
                        // The same url value goes both to ServiceFactory.create and to request's
                        // last argument. ResponseCallback and ErrorConsumer, both with id 1,
                        // receive the outcome.
                        request(
                            ServiceFactory.create(BetApi::class.java, url, 60L).checkOrder(body),
                            ResponseCallback(1, this),
                            ErrorConsumer(1, this),
                            false,
                            url,
                        )
                    } else {
                        // An empty or missing order id emits an error toast instead, and no
                        // request is sent.
                        showErrorToast.onNext(R.string.please_fill_in_all_input)
                    }
                }
            4 -> (owner as BetSelectionViewModel).run {
                // Sets the loading state before the lotteries request, whose result goes to
                // LotteryResultConsumer and whose failure goes to LotteryErrorConsumer.
                loadingState.onNext(LoadingState.LOADING)

                val url = ApiConfig.baseUrl()
                request(
                    ServiceFactory.create(BetApi::class.java, url, 60L).retrieveLotteries(),
                    LotteryResultConsumer(0, this),
                    LotteryErrorConsumer(1, this),
                    false,
                    url,
                )

                // The swipe state is updated right after the request is issued, before the bet
                // list is rebuilt.
                updateSwipeState(true)
                // This list is shared with whichever bet consumer is subscribed below, and that
                // consumer fills it in place.
                val data = ArrayList<BetTwoModel>()

                // When the number input has text, the input itself is subscribed so that
                // InputBetConsumer builds bets from it.
                val input = numberInput
                val text = input.value as CharSequence?
                if (!text.isNullOrEmpty()) {
                    subscribeTo(input, InputBetConsumer(1, data, this))
                } else {
                    // With no input, a single Unit item drives DefaultBetConsumer instead;
                    // requireNonNull on Unit never fails.
                    val item = Unit
                    Objects.requireNonNull(item, "item is null")
                    // ObservableJust emits its item when subscribed, so the default consumer can
                    // fill data before betList is pushed below.
                    subscribeTo(ObservableJust(item), DefaultBetConsumer(1, data, this))
                }
                // The same list instance is emitted. Entries added later by a consumer still
                // appear in it, but no new emission is made for them.
                betList.onNext(data)
            }

            5 ->
                (owner as LoginViewModel).run {
                    // The cast is non-null, so a null value here throws instead of being emitted.
                    val data = o as String
                    fbPhoneNumber.onNext(data)
                }
            6 ->
                (owner as ContactUsViewModel).run {
                    // Nothing is emitted when there is no CMS data or its contactUs list is null.
                    sessionManager.getCmsDataCover()?.contactUs?.let {
                        // The entries are copied into a new list, so removeIf below leaves the
                        // session's own list untouched.
                        val contactUs = ArrayList<ContactUs?>()
                        contactUs.addAll(it)
                        val filter = ContactFilter(0)
                        // Removes every entry for which ContactFilter returns true. Its result is
                        // cast to Boolean, and a non-Boolean result would throw.
                        contactUs.removeIf { data -> filter.invoke(data) as Boolean }
                        // The filtered list is emitted only when hasData accepts it.
                        if (hasData(contactUs)) {
                            contactUsList.onNext(contactUs)
                        }
                    }
                }
            7 ->
                (owner as CustomAppNameAndIconActivity).run {
                    // The selected value 0 to 3 enables exactly one launcher entry and disables
                    // the other three. Any other value changes nothing. For example, 2 enables
                    // CustomCameraLauncherActivity and disables the splash entry and the other two
                    // Custom launcher entries.
                    val data = o as Int

                    when (data) {
                        // Value 0 restores SplashScreenActivity as the launcher entry. In every
                        // case the new entry is enabled before the others are disabled, so at
                        // least one launcher component stays enabled at each step. DONT_KILL_APP
                        // keeps the running process alive through each change.
                        0 -> {
                            val packageManager: PackageManager = packageManager

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGmailLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomCameraLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGameLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )
                        }
                        // Value 1 enables the first Custom launcher component listed here and
                        // disables the other Custom entry, the game entry and the splash entry.
                        1 -> {

                            val packageManager: PackageManager = packageManager

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGmailLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomCameraLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGameLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )
                        }
                        // Value 2 enables the camera launcher entry first, then disables the
                        // remaining three.
                        2 -> {
                            val packageManager: PackageManager = packageManager

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomCameraLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGmailLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGameLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )
                        }
                        // Value 3 enables the game launcher entry first, then disables the
                        // remaining three.
                        3 -> {
                            val packageManager: PackageManager = packageManager

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGameLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomGmailLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.CustomCameraLauncherActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )

                            packageManager.setComponentEnabledSetting(
                                ComponentName(this@run, "com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity"),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP,
                            )
                        }
                    }
                }
            8 -> {
                (owner as DailyCheckInViewModel).run {
                    // If result or its tncUrl is null, a null url is passed to BaseWebViewModel.
                    openURL.onNext(BaseWebViewModel(R.string.term_and_condition, url = result?.tncUrl))
                }
            }

            9 -> {
                (owner as DepositBinding).run {
                    val visible = o as Boolean
                    // The emitted Boolean decides whether tvTitle is shown or hidden.
                    ViewDialogUtils.setVisibleOrHidden(tvTitle, visible, false)
                }
            }

            10 -> {
                (owner as DepositViewModel).run {
                    // Each emission triggers a fresh refresh of the payment methods, whatever
                    // value was emitted.
                    refreshPaymentMethod()
                }
            }

            11 -> {
                (owner as EditProfileViewModel).run {
                    val email = o as CharSequence
                    // toString takes a snapshot of the text, so later edits to a mutable
                    // CharSequence such as an Editable do not change the emitted value.
                    emailCheck.onNext(email.toString())
                }
            }

            13 ->
                (owner as HistoryActivity).run {
                    val event = o as ActionEvent
                    // Matches on the ordinal of the event type, so reordering the enum constants
                    // changes which events toggle paging. Ordinal 5 enables swiping, 6 disables
                    // it, and any other ordinal or a null type leaves it unchanged.
                    when (event.type?.ordinal) {
                        5 -> binding.viewPager.isUserInputEnabled = true
                        6 -> binding.viewPager.isUserInputEnabled = false
                    }
                }
            14 -> {
                (owner as HistoryViewModel).run {
                    // Every trigger re-emits an empty token, whatever value was emitted.
                    token.onNext("")
                }
            }
            15 ->
                (owner as TimePickerBinding).run {
                    val hour = o as String
                    // The emitted hour string is passed through toFormatTime before it is
                    // displayed.
                    timePickerDate.text = hour.toFormatTime()
                }
            16 -> {
                (owner as HomeViewModel).run {
                    val position = o as Int
                    // get(position) throws if position is outside the menu list. A null list or a
                    // null item gives a null type, which reaches the empty else branch.
                    homeMenuList.value?.get(position)?.type.let {
                        when (it) {
                            TopToolBarMenuType.RESULT -> {
                                // The url is looked up by key in the other-list entries. When no
                                // entry has the key, a null url is emitted.
                                openUrl.onNext(BaseWebViewModel(R.string.result, url = dataManager.getOtherList().firstOrNull { data -> data?.key == "results_url" }?.url))
                            }
                            TopToolBarMenuType.LIVE_RESULT -> {
                                openUrl.onNext(BaseWebViewModel(R.string.live_result, url = dataManager.getOtherList().firstOrNull { data -> data?.key == "live_result_url" }?.url))
                            }
                            TopToolBarMenuType.CASHBACK -> {
                                // A null or empty login value sends a navigate-to-login event
                                // instead of opening the cashback sheet.
                                if (isLogin.value.isNullOrEmpty()) {
                                    eventManager.actionSubject.onNext(ActionEvent().apply { type = ActionType.NAVIGATE_LOGIN })
                                } else {
                                    openCashBackBottomSheet.onNext(Unit)
                                }
                            }

                            TopToolBarMenuType.FAV_NUMBER -> {
                                openFavNumberBottomSheet.onNext(Unit)
                            }

                            TopToolBarMenuType.SPIN_WHEEL -> {
                                openSpinWheel.onNext(Unit)
                            }

                            TopToolBarMenuType.PRIZE_STRUCTURE -> {
                                openUrl.onNext(BaseWebViewModel(R.string.prize_structure, url = dataManager.getOtherList().firstOrNull { data -> data?.key == "prize_structure_url" }?.url))
                            }
                            else -> {}
                        }
                    }
                }
            }
            18 ->
                (owner as NavigationViewModel).run {
                    // Opens the external link for the LIVECHAT destination, whatever value was
                    // emitted.
                    openExtLink(LoginDestination.LIVECHAT)
                }
            19 ->
                (owner as ReferralViewModel).run {
                    // Nothing is shared when there is no result or no referral link.
                    result.value?.referralLink?.let {
                        shareReferral.onNext(it)
                    }
                }
            20 ->
                (owner as OrderDetailActivity).run {
                    // Shows a confirmation dialog with an empty title. The user's choice is
                    // handled by CancelOrderDialogListener.
                    ViewDialogUtils.showDialogFragment(
                        this.supportFragmentManager,
                        CommonDialogModel(
                            "",
                            getString(R.string.confirm_to_cancel_order),
                            getString(R.string.confirm),
                            getString(R.string.cancel),
                            R.drawable.ic_close_circle,
                            true,
                        ),
                        CancelOrderDialogListener(this),
                    )
                }
            21 -> {
                (owner as CancelBetViewModel).run {
                    val event = o as ActionEvent
                    // Only SPINNER_SELECTION events are handled; all other event types are
                    // ignored.
                    when (event.type) {
                        ActionType.SPINNER_SELECTION -> {
                            val intent = event.intent
                            // Reads the "OBJECT" extra according to the requested type
                            val out: SpinnerOutputModel? =
                                if (intent != null) {
                                    val type: KClass<*> = SpinnerOutputModel::class
                                    val extra: Any? =
                                        if (type == String::class) {
                                            intent.getStringExtra("OBJECT")
                                        } else if (type == Int::class) {
                                            intent.getIntExtra("OBJECT", 0)
                                        } else if (type == Double::class) {
                                            intent.getDoubleExtra("OBJECT", 0.0)
                                        } else if (type == Boolean::class) {
                                            intent.getBooleanExtra("OBJECT", false)
                                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                            // On API 33 and above the typed IntentCompat lookup is
                                            // used. Below that, the untyped getParcelableExtra
                                            // result is cast with as?, which gives null on a type
                                            // mismatch.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                IntentCompat.getParcelableExtra(intent, "OBJECT", SpinnerOutputModel::class.java)
                                            } else {
                                                intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                            }
                                        } else {
                                            null
                                        }
                                    // A missing extra, a wrong type or a null intent all end up as
                                    // null, and no cancellation starts.
                                    extra as? SpinnerOutputModel
                                } else {
                                    null
                                }
                            // Only a selection of type TYPE_BET starts a cancellation;
                            // out.position identifies the selected bet.
                            if (out != null && out.type == SpinnerType.TYPE_BET) {
                                val helper = cancelBetHelper
                                // The callable runs when the Single is subscribed.
                                // LoadingStartConsumer runs on subscribe, and LoadingEndAction
                                // runs after success, error or disposal.
                                val source = SingleFromCallable(CancelBetCallable(helper, out.position))
                                val withLoading = SingleDoOnSubscribe(source, LoadingStartConsumer(1, helper))
                                val withFinally = SingleDoFinally(withLoading, LoadingEndAction(helper))
                                // Because subscribeOn sits below these operators, the callable,
                                // the loading-start consumer and the finally action all run on an
                                // io thread. Only the success and error consumers are moved to the
                                // main thread by observeOn.
                                val single =
                                    SingleMap(withFinally, CancelBetMapper(helper))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                val observer = ConsumerSingleObserver(CancelBetSuccessConsumer(helper), CancelBetErrorConsumer(helper))
                                single.subscribe(observer)
                                // Adding the observer to the helper's disposeBag lets disposing
                                // the bag cancel a cancellation still in flight.
                                helper.disposeBag.add(observer)
                            }
                        }
                        else -> {}
                    }
                }
            }
            22 -> {
                (owner as ReferralUserDetailViewModel).run {
                    val userList = o as UserList
                    // The received UserList is passed straight on for display.
                    displayList.onNext(userList)
                }
            }

            23 -> {
                (owner as RegisterViewModel).run {
                    val hint = o as Boolean
                    // The hint flag decides whether the phone-number-required message is emitted
                    // into phoneValidation.
                    ValidationUtils.emitValidation(R.string.phone_number_is_required, hint, null, 2, phoneValidation)
                }
            }
            24 -> {
                (owner as SettingBinding).run {
                    val checked = o as Boolean
                    // Sets the switch to the emitted value, so a source emitting the stored
                    // setting keeps the switch in step with it.
                    pushNotificationSwitchButton.isChecked = checked
                }
            }

            25 -> {
                (owner as SettingViewModel).run {
                    // Shows the loading state before requesting the app link for the "android"
                    // platform. AppLinkResultConsumer(6) handles the result and
                    // DispatchingCallback(5) handles failures.
                    loadingState.onNext(LoadingState.DISPLAY_LOADING)
                    val url = ApiConfig.baseUrl()
                    request(
                        ServiceFactory.create(AppApi::class.java, url, 60L).getAppLink("android"),
                        AppLinkResultConsumer(6, this),
                        DispatchingCallback(5, this),
                        false,
                        url,
                    )
                }
            }

            26 -> {
                (owner as CurrencyViewModel).run {
                    // With no stored currency code, the first entry of the master currency list is
                    // emitted. A missing result or an empty list emits nothing.
                    if (sessionManager.getCurrencyCode().isEmpty()) {
                        sessionManager.getMasterDataResult()?.let { it ->
                            it.currencyList?.firstOrNull()?.let {
                                displayCurrencyCode.onNext(it)
                            }
                        }
                    } else {
                        // A missing master result or list becomes an empty list, so nothing is
                        // emitted.
                        val currencyList = sessionManager.getMasterDataResult()?.currencyList ?: arrayListOf()
                        // Every entry whose currency equals the stored code is emitted, so
                        // duplicates emit more than once. For example, stored code X with list [X,
                        // Y, X] gives two emissions.
                        currencyList.forEach { dataItem ->
                            if (dataItem != null && sessionManager.getCurrencyCode() == dataItem.currency) {
                                displayCurrencyCode.onNext(dataItem)
                            }
                        }
                    }
                }
            }

            else -> {
                (owner as SpinnerProviderPickerActivity).run {
                    // Reached for any id without its own case; the owner must be a
                    // SpinnerProviderPickerActivity.
                    finish()
                }
            }
        }
    }

    /**
     * The response argument is not read; only the returned user object p0 is examined.
     */
    override fun onCompleted(p0: JSONObject?, response: GraphResponse?) {
        with(owner as LoginFragment) {
            try {
                if (p0 != null) {
                    // getString throws JSONException when "id" or "name" is absent. That skips to
                    // the catch block rather than to the loading emission below.
                    if (!p0.getString("id").isNullOrEmpty() && !p0.getString("name").isNullOrEmpty()) {
                        p0.getString("id")

                        // Emits a social registration with the Graph id and name, an empty second
                        // field and "facebook" as the provider. The return skips the loading
                        // emission, so only a failed lookup emits facebookLoginLoading.
                        facebookCallBackData.onNext(SocialRegisterModel(p0.getString("id"), "", p0.getString("name"), "facebook"))
                        return
                    }
                }
                // Reached when p0 is null, or when id or name is empty; the loading subject is
                // emitted without any registration data.
                facebookLoginLoading.onNext(Unit)
            } catch (json: JSONException) {
                // A parse failure shows a generic error and still emits the loading subject, so
                // listeners are notified on both failure paths.
                show(getString(R.string.unexpected_error))
                facebookLoginLoading.onNext(Unit)
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        (owner as FirebaseMessaging).run {
            // A null message is ignored; the handler does not run.
            val message = p0 as CloudMessage?
            message?.let {
                // Logs the notification receipt using the message's own intent.
                MessagingAnalytics.logNotificationReceived(message.intent)
            }
        }
    }

    /**
     * Re-applies the end icon's drawable state to the button.
     */
    fun refreshEndIconState() {
        (owner as CheckableImageButton).run {
            // The owner must be a CheckableImageButton; any other owner makes the cast throw.
            refreshDrawableState()
        }
    }
}
