/*
 * Routes RxJava, Firebase component, tab layout and Facebook Graph callbacks through one class,
 * choosing behaviour by the integer kind and the object held in target. accept switches on kind,
 * casts target to the screen, binding or view model that kind expects, and casts the emitted
 * value. It then pushes that value into relays, views or adapters, or it starts an activity or an
 * API call. onCompleted, onConfigureTab and refreshEndIconState ignore kind and cast target to a
 * register fragment, a list of history covers and a checkable button. A target or value of the
 * wrong type for its kind fails with ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.widget.EditText
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.UpdateProfileParam
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.CmsDataCover
import com.evneren.hope4d.server.response.ContactUs
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.server.response.HistoryMasterDataCover
import com.evneren.hope4d.server.response.MasterDataCover
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.RoundData
import com.evneren.hope4d.server.response.LotteryPool
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import kotlin.reflect.KClass

/**
 * kind selects the accept branch and must match the type of target; a kind with no branch of its
 * own, such as 13 or 19, falls into the splash-screen else branch.
 */
class DispatchCallback(val kind: Int, val target: Any) : Consumer<Any>, ComponentFactory<Any>,
    TabLayoutMediator.TabConfigurationStrategy, GraphRequest.GraphJSONObjectCallback {
    /**
     * Builds the kind 25 instance, whose accept branch chooses between the WhatsApp OTP route and
     * sending an OTP, with the view model as target.
     */
    constructor(viewModel: RegisterViewModel, contextProvider: ContextProvider) : this(25, viewModel)


    /**
     * Facebook Graph profile callback. Registration goes ahead only when both id and name are
     * present and non-empty, e.g. {"id":"42","name":"Ann"} sends SocialRegisterModel("42", "",
     * "Ann", "facebook"). A null object or an empty field fires socialLoginFailed instead.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val fragment = target as RegisterFragment
        val failedEvent = fragment.socialLoginFailed
        try {
            if (obj != null) {
                val id = obj.getString("id")
                if (id == null || id.isEmpty()) {
                    failedEvent.accept(Unit)
                } else {
                    val name = obj.getString("name")
                    if (name == null || name.isEmpty()) {
                        failedEvent.accept(Unit)
                    } else {
                        val registerEvent = fragment.socialRegister
                        registerEvent.accept(SocialRegisterModel((id ?: ""), "", name ?: "", "facebook"))
                    }
                }
            } else {
                failedEvent.accept(Unit)
            }
        } catch (e: JSONException) {
            fragment.showError(fragment.getString(R.string.unexpected_error))
            failedEvent.accept(Unit)
        }
    }

    /**
     * o is the emitted item; each branch casts it to what its source emits (Double, String, Int,
     * Boolean, list or ActionEvent), and some branches ignore it and react only to the emission
     * itself.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val binding = target as BetOneBinding
                val amount = o as Double
                // The Double's string form is formatted, e.g. 12.5 becomes "12.5" before
                // NumberFormatter shapes it for display.
                binding.summaryLayout.totalAmountText.setText(NumberFormatter.format("$amount"))
            }
            1 -> {
                val activity = target as BetOneActivity
                val context: Context = activity.getActivityContext()
                // Opens the deposit screen from the bet screen, using the activity's own context.
                val i = Intent(context, DepositActivity::class.java)
                activity.startActivity(i)
            }
            2 -> {
                val viewModel = target as BetOneViewModel
                val placeBetParam = viewModel.placeBetParam
                // placeBetParam.value is read anew for the title, the rounds and the pools. A null
                // param skips the title and yields empty round and pool lists rather than failing.
                val param = placeBetParam.value
                if (param != null) {
                    val title = param.title
                    if (title != null) {
                        val betTitle = viewModel.betTitle
                        betTitle.accept(title)
                    }
                }
                val roundDataList = viewModel.roundDataList
                val param1 = placeBetParam.value
                val roundData: ArrayList<RoundData> = param1?.roundData ?: ArrayList()
                roundDataList.accept(roundData)
                val list = ArrayList<String?>()
                val param2 = placeBetParam.value
                val pools: ArrayList<Pool> = param2?.pools ?: ArrayList()
                for (pool in pools) {
                    // A null pool adds a null URL, so each list index still lines up with its
                    // pool.
                    list.add(pool?.imgUrl)
                }
                val poolImageUrls = viewModel.poolImageUrls
                poolImageUrls.accept(list)
                // Totals are recalculated only after the rounds and pool images have been pushed.
                viewModel.calculateTotal()
            }
            3 -> {
                val viewModel = target as BetOneViewModel
                viewModel.resetSelection()
                val selectedIndex = viewModel.selectedIndex
                // -1 marks that no item is selected after the reset.
                selectedIndex.accept(-1)
            }
            4 -> {
                val binding = target as BetThreeBinding
                val text = o as String
                binding.numberEditText.setText(text)
                val editText: EditText = binding.numberEditText
                // Moves the cursor after the new text so further typing appends, e.g. "1234" puts
                // it at position 4.
                editText.setSelection(editText.length())
            }
            5 -> {
                val binding = target as BetTwoBinding
                @Suppress("UNCHECKED_CAST")
                val list = o as ArrayList<LotteryPool>
                // The number keyboard is rebuilt from the emitted lottery pools.
                binding.keyboardView.setupKeyboardProvider(list)
            }
            6 -> {
                val viewModel = target as BetSelectionViewModel
                viewModel.refresh(false)
            }
            7 -> {
                val viewModel = target as FontSizeViewModel
                val size = o as Float
                viewModel.fontSizeSlider.value = size
            }
            8 -> {
                val viewModel = target as ChangePasswordViewModel
                val sequence = o as CharSequence
                // The relay holds Strings, so the text-change CharSequence is copied to a String
                // first.
                val str = sequence.toString()
                viewModel.inputText.accept(str)
            }
            9 -> {
                val viewModel = target as CancelBetViewModel
                val integer = o as Int
                // The same index drives both the selection and the shown tab, with the selection
                // updated first.
                viewModel.selectedIndex.accept(integer)
                val currentTab = viewModel.currentTab
                currentTab.accept(integer)
            }
            10 -> {
                val activity = target as DepositActivity
                val integer = o as Int
                val adapterValue = activity.paymentGatewayAdapter.value
                val adapter = adapterValue as DepositOptionAdapter?
                adapter?.setSelectedPosition(integer)
            }
            11 -> {
                val viewModel = target as DepositViewModel
                viewModel.submitDeposit()
            }
            12 -> {
                val viewModel = target as EditProfileViewModel
                val nameInput = viewModel.nameInput
                // Each input stream is mapped through its validator, and the result is handed to a
                // callback object on the view model. These subscriptions are made before the
                // validity check below.
                viewModel.subscribeTo(nameInput.map(NameValidator.INSTANCE), InputCallback(10, viewModel))
                val emailInput = viewModel.emailInput
                viewModel.subscribeTo(emailInput.map(EmailValidator.INSTANCE), ClickActionHandler(12, viewModel))
                val nicknameInput = viewModel.nicknameInput
                viewModel.subscribeTo(nicknameInput.map(ValidationUtil.nicknameRule), FieldCallback(12, viewModel))
                val mobileInput = viewModel.mobileInput
                viewModel.subscribeTo(mobileInput.map(MobileValidator.INSTANCE), ActionHandler2(11, viewModel))
                val addressInput = viewModel.addressInput
                viewModel.subscribeTo(addressInput.map(AddressValidator.INSTANCE), StateCallback(12, viewModel))
                // Only these four validations gate the request; the address is mapped through its
                // validator above but is not checked here.
                val validations = arrayOf(
                    viewModel.nameValidation,
                    viewModel.emailValidation,
                    viewModel.nicknameValidation,
                    viewModel.mobileValidation
                )
                val list = CollectionUtil.asList(validations)
                val bool = ValidationUtil.isAllValid(list)
                val value = (if (bool) true else null)
                // Any failed validation returns here, before loading is shown or a request is
                // built.
                if (value == null) {
                    return
                }
                // Loading is shown before the parameter is built and the request is sent.
                viewModel.loadingState.accept(LoadState.DISPLAY_LOADING)
                val param = UpdateProfileParam(0)
                // Name, email and nickname are sent as typed, without trimming in this branch.
                val param1 = nameInput.value
                param.setName(param1)
                val param2 = emailInput.value
                param.setEmail(param2)
                val param3 = nicknameInput.value
                param.setNickname(param3)
                val builder = StringBuilder()
                val selectedCurrency = viewModel.selectedCurrency
                val currency: Currency? = selectedCurrency.value
                val mobileCode = currency?.mobileCode
                // The mobile number sent is the currency's mobile code followed by the typed
                // number, e.g. "60" + "123456789" gives "60123456789"; no code adds nothing.
                val str = builder.append(mobileCode.orEmpty()).toString()
                val param5 = mobileInput.value
                val mobile = str + param5
                param.setMobile(mobile)
                val param6 = addressInput.value
                param.setAddress(param6)
                // The same new tag is passed to ServiceFactory.create and to callApi, tying the
                // service instance to this call.
                val requestTag = BaseViewModel.newRequestTag()
                val api = ServiceFactory.create(UserApiService::class.java, requestTag, 60L)
                val request = api.updateProfile(param)
                // SuccessCallback and FailureCallback hold the view model and receive the result
                // of the profile update.
                val onSuccess = SuccessCallback(3, viewModel)
                val onError = FailureCallback(2, viewModel)
                viewModel.callApi(request, onSuccess, onError, false, requestTag)
            }
            16 -> {
                val viewModel = target as HistoryViewModel
                val isValid = o as Boolean
                val validation = viewModel.fromDateValidation
                // Passes the emitted flag and the from-date-required message to ValidationHelper
                // for fromDateValidation.
                ValidationHelper.applyValidation(R.string.from_date_is_required, isValid, null, 2, validation)
            }
            17 -> {
                val viewModel = target as LoginViewModel
                val keyEvent = viewModel.requestKey
                val encryptor = viewModel.encryptor
                // A fresh random UUID is generated on each emission, so each login request key
                // differs.
                val uuid = UUID.randomUUID().toString()
                val encrypted = encryptor.encrypt(uuid)
                // The encrypted key is pushed before loading is shown.
                keyEvent.accept(encrypted)
                val loadingState = viewModel.loadingState
                loadingState.accept(LoadState.DISPLAY_LOADING)
            }
            18 -> {
                val fragment = target as LoginFragment
                val list = o as ArrayList<*>
                val adapterValue = fragment.listAdapter.value
                val adapter = adapterValue as HomeListAdapter?
                adapter?.setItems(list)
            }
            20 -> {
                val activity = target as OrderDetailActivity
                val isVisible = o as Boolean
                val menuVisible = activity.cancelVisible
                menuVisible.accept(isVisible)
                // Runs after the relay update and asks Android to rebuild the options menu, so the
                // cancel item reflects the new flag.
                activity.invalidateOptionsMenu()
            }
            21 -> {
                val viewModel = target as CancelBetViewModel
                val cover = o as BetCover
                // The close event fires before the history record is built and pushed.
                viewModel.closeEvent.accept(Unit)
                val betAmount = cover.betAmount
                // A null amount stays null instead of becoming a Num zero; a present amount, e.g.
                // 10, becomes Num(10.0).
                val num1 = betAmount?.let { Num(it.toDouble()) }
                val apiBetAmount = cover.apiBetAmount
                val num2 = apiBetAmount?.let { Num(it.toDouble()) }
                val id = cover.id
                val orderId = cover.orderId
                val status = cover.status
                val betDate = cover.betDateTimestamp
                val createdDate = cover.createdTimestamp
                val betAmount1 = cover.betAmount
                // betAmount is converted again for a later HistoryData slot, so both slots carry
                // the same amount.
                val num = betAmount1?.let { Num(it.toDouble()) }
                val orderId1 = cover.orderId
                val roundData = cover.roundData
                val userId = cover.userId
                val roundProviderList = cover.roundProviderList
                val jackpotBetData = cover.jackpotBetData
                val customRoundData = cover.customRoundData
                // Fields the bet cover does not supply are filled with null, empty strings or
                // fixed Num values.
                val num5 = Num(0.0)
                val num6 = Num(0.0)
                val num7 = Num(0)
                val num8 = Num(0.0)
                val num9 = Num((-1))
                val data = HistoryData(
                    num1, num2, null, null, id, orderId, status, null,
                    betDate, createdDate, null, null, null, null, null, null, num,
                    orderId1, roundData, userId, roundProviderList, jackpotBetData, customRoundData,
                    null, "", "", "", num5, "", "", "", num6, num7, num8, "", num9, ""
                )
                // The history data is pushed before refresh runs.
                viewModel.historyData.accept(data)
                viewModel.refresh()
            }
            22 -> {
                val viewModel = target as ProfileViewModel
                viewModel.refresh()
            }
            23 -> {
                val viewModel = target as RefreshDataViewModel
                val event = o as ActionEvent
                when (event.type) {
                    ActionType.REFRESH_DATA -> {
                        // Only REFRESH_DATA events trigger a refresh; every other action type is
                        // ignored.
                        viewModel.refreshTrigger.accept(Unit)
                    }
                    else -> {}
                }
            }
            25 -> {
                val viewModel = target as RegisterViewModel
                // OTP delivery depends on the CMS data. If there is no CMS data, no contact list
                // or no whatsapp_otp entry, the OTP is sent directly. An entry with a value
                // publishes that value as the WhatsApp OTP URL instead. An entry with a null value
                // sends the OTP only after the mobile number validates.
                val cover: CmsDataCover? = viewModel.cmsRepository.getCmsData()
                if (cover == null) {
                    viewModel.sendOtp()
                } else {
                    val contactUs = cover.contactUs
                    if (contactUs == null) {
                        viewModel.sendOtp()
                    } else {
                        // Prefer the WhatsApp OTP contact from the CMS data when one is configured.
                        val iterator = contactUs.iterator()
                        var us: ContactUs? = null
                        while (true) {
                            if (iterator.hasNext()) {
                                val item = iterator.next()
                                val contact = item as ContactUs?
                                var key = contact?.key
                                if (key == "whatsapp_otp") {
                                    us = contact
                                    // The first matching entry wins; any later duplicates are
                                    // ignored.
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        if (us == null) {
                            viewModel.sendOtp()
                        } else {
                            val value = us.value
                            if (value != null) {
                                viewModel.whatsappOtpUrl.accept(value)
                            } else {
                                // Subscribes the mobile input to phone validation before
                                // mobileValidation is checked below.
                                viewModel.subscribeTo(
                                    viewModel.mobileInput.map(PhoneValidator.INSTANCE),
                                    CallbackRouter(23, viewModel)
                                )
                                val validations = CollectionUtil.asList(arrayOf(viewModel.mobileValidation))
                                val valid = ValidationUtil.isAllValid(validations)
                                // An invalid mobile number means no OTP is sent here.
                                if (valid) {
                                    viewModel.sendOtp()
                                }
                            }
                        }
                    }
                }
            }
            26 -> {
                val activity = target as SettingActivity
                val context: Context = activity.getActivityContext()
                // Opens the how-to-bet screen from settings.
                val i = Intent(context, HowToBetActivity::class.java)
                activity.startActivity(i)
            }
            27 -> {
                val settings = (target as ProfileViewModel).settingsManager
                val event = o as ActionEvent
                when (event.type) {
                    // Only SELECT_ITEM events are handled; a missing intent or extra leaves model
                    // null, and nothing is saved.
                    ActionType.SELECT_ITEM -> {
                        val intent: Intent? = event.intent
                        var model: SpinnerOutputModel? = null
                        if (intent != null) {
                            // Read the selected spinner result stored under "OBJECT".
                            val klass: KClass<*> = SpinnerOutputModel::class
                            val key = "OBJECT"
                            // klass is always SpinnerOutputModel, so the String, Int, Double and
                            // Boolean branches never match; a value can come back only through the
                            // Parcelable branch.
                            val extra: Any? = if (klass == String::class) {
                                intent.getStringExtra(key)
                            } else if (klass == Int::class) {
                                intent.getIntExtra(key, 0)
                            } else if (klass == Double::class) {
                                intent.getDoubleExtra(key, 0.0)
                            } else if (klass == Boolean::class) {
                                intent.getBooleanExtra(key, false)
                            } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                // From Android 13 the typed getParcelableExtra is used. Older
                                // versions read an untyped Parcelable and keep it only if the safe
                                // cast succeeds.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    intent.getParcelableExtra(key, SpinnerOutputModel::class.java)
                                } else {
                                    intent.getParcelableExtra<Parcelable>(key) as? SpinnerOutputModel
                                }
                            } else {
                                null
                            }
                            model = extra as? SpinnerOutputModel
                        }
                        if (model != null) {
                            val fieldType = model.type
                            val currencyType = FieldType.CURRENCY
                            // Only currency selections are persisted; other field types are
                            // ignored.
                            if (fieldType == currencyType) {
                                val cover: MasterDataCover? = settings.getMasterData()
                                if (cover != null) {
                                    val currencyList = cover.currencyList
                                    if (currencyList != null) {
                                        // model.position indexes the master data's currency list
                                        // and must be within its bounds, or the lookup throws.
                                        val currency = currencyList[model.position]
                                        if (currency != null) {
                                            val currencyCode = currency.currency
                                            // A null currency code is saved as an empty string
                                            // under "CURRENCY"; save takes the value before the
                                            // key.
                                            val value = (currencyCode ?: "")
                                            val preferences = settings.preferences
                                            preferences.save(value, "CURRENCY")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Any kind without its own branch lands here and signals that the permission check
                // is done.
                val activity = target as SplashScreenActivity
                activity.permissionCheckedRelay.accept(Unit)
            }
        }
    }

    /**
     * Unlike accept, this ignores kind and target and only asks the container.
     */
    override fun create(registry: ComponentContainer): Any {
        // The Firebase Messaging component, as its registrar's factory provides it from the
        // container.
        return registry.get(FirebaseMessaging::class.java)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val covers = target as ArrayList<HistoryMasterDataCover?>
        // position must index the cover list, so the list needs at least as many entries as there
        // are tabs; a null cover gives a null name.
        val cover = covers[position]
        val name: String? = cover?.name
        // The name becomes the content description only when the tab has none and the name is
        // non-empty.
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(name)) {
            tab.view.setContentDescription(name)
        }
        // setText redraws the tab's view.
        tab.text = name
    }

    /**
     * Re-applies the end icon's drawable state to the button.
     */
    fun refreshEndIconState() {
        // Needs a CheckableImageButton as target and, like the other methods outside accept,
        // ignores kind.
        val button = target as CheckableImageButton
        button.refreshDrawableState()
    }
}
