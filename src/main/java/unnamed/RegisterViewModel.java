/*
 * Holds the registration form's state and sends its two requests. Form values and validation
 * results live in StateStream fields, one-off signals go through EventEmitter fields, and several
 * fields are aliases of the same streams. sendOtp builds a reference id from the selected
 * currency's mobile code and the phone number, then sends the OTP verification request.
 * submitRegistration, reached through fetchData or load, copies the form streams into
 * RegisterParams, logs a tracking event and calls the register endpoint. Country picks arrive as
 * app events and set the selected currency, and a running OTP timer is cancelled when the model is
 * cleared.
 */
package unnamed;

import android.app.Application;
import android.os.CountDownTimer;

import com.evneren.hope4d.base.BaseWebViewModel;
import com.evneren.hope4d.base.SpinnerModel;
import com.evneren.hope4d.base.SpinnerOutputModel;
import com.evneren.hope4d.common.data.AppsFlyerData;
import com.evneren.hope4d.manager.ActionEvent;
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel;
import com.evneren.hope4d.server.body.RegisterParams;
import com.evneren.hope4d.server.body.RegisterVerifyOtpParams;
import com.evneren.hope4d.server.response.Currency;
import com.evneren.hope4d.server.response.MasterDataCover;
import com.evneren.hope4d.util.ValidateModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class RegisterViewModel extends TokenViewModel {

    public final PreferenceStore preferenceStore;
    public final CmsRepository cmsRepository;
    public final NetworkClient networkClient;
    public final AnalyticsTracker tracker;
    /**
     * appDatabase supplies the event stream the constructor subscribes to for picker selections.
     */
    public final AppDatabase appDatabase;

    @Override
    public final String getScreenName() {
        return screenName;
    }

    /**
     * Returned by getScreenName and also used as the name of the tracking event sent with each
     * registration.
     */
    public final String screenName = "register";

    /**
     * Set by sendOtp to mobile code plus phone number; registration sends it and hashes it with
     * the email into the token.
     */
    public final StateStream<String> referenceId = LiveDataFactory.create();
    public final StateStream<Currency> selectedCurrency = LiveDataFactory.create();
    public final StateStream<String> countryCodeValue = LiveDataFactory.create();
    public final StateStream<String> countryCode = LiveDataFactory.create();
    public final StateStream<String> fullName = LiveDataFactory.create();
    public final StateStream<String> email = LiveDataFactory.create();
    public final StateStream<String> birthday = LiveDataFactory.create();
    public final StateStream<String> phoneNumber = LiveDataFactory.create();
    public final StateStream<CountDownTimer> otpTimer = LiveDataFactory.create();
    public final StateStream<String> otpCode = LiveDataFactory.create();
    /**
     * Unlike the fields built by LiveDataFactory, these two streams start with the value false.
     */
    public final StateStream<Boolean> isLoading = new StateStream<>(false);
    public final StateStream<Boolean> isResendEnabled = LiveDataFactory.create();
    public final StateStream<Boolean> isTermsAccepted = new StateStream<>(false);

    public final StateStream<ValidateModel> fullNameValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> emailValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> phoneValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> passwordValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> birthdayValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> referralValidation = LiveDataFactory.create();

    public final EventEmitter<SocialRegisterModel> socialRegisterEvent = new EventEmitter<>();
    public final EventEmitter<BaseWebViewModel> webViewEvent = new EventEmitter<>();
    public final EventEmitter<Unit> registerSuccessEvent = new EventEmitter<>();
    public final EventEmitter<String> errorMessageEvent = new EventEmitter<>();
    public final EventEmitter<String> toastEvent = new EventEmitter<>();
    public final EventEmitter<Unit> otpSentEvent = new EventEmitter<>();

    public final StateStream<String> password = LiveDataFactory.create();
    public final StateStream<String> confirmPassword = LiveDataFactory.create();
    public final StateStream<ValidateModel> phoneNumberValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> confirmPasswordValidation = LiveDataFactory.create();
    public final StateStream<ValidateModel> otpValidation = LiveDataFactory.create();

    /** The countdown label of the OTP button ("" when it may be pressed again). */
    public final EventEmitter<String> otpLabel = new EventEmitter<>();
    /** The country-code picker to open, and a WhatsApp link that replaces the SMS OTP. */
    public final EventEmitter<SpinnerModel> countrySpinner = new EventEmitter<>();
    public final EventEmitter<String> whatsappOtpUrl = new EventEmitter<>();
    /** A true value shows loading (before a submit). */
    public final EventEmitter<Boolean> loadingEvent = new EventEmitter<>();
    public final EventEmitter<Unit> termsToggle = new EventEmitter<>();

    /**
     * The form's inputs and stores under the names the callbacks read: the username is the
     * mobile number, so its validation is the phone number's; the repositories are one CmsRepository.
     */
    public final StateStream<String> usernameInput = phoneNumber;
    public final StateStream<String> mobileInput = phoneNumber;
    public final StateStream<String> passwordInput = password;
    public final StateStream<String> fullNameInput = fullName;
    public final StateStream<String> confirmPasswordInput = confirmPassword;
    public final StateStream<ValidateModel> usernameValidation = phoneNumberValidation;
    public final StateStream<ValidateModel> mobileValidation = phoneValidation;
    public final CmsRepository userSession;
    public final CmsRepository masterDataManager;
    public final CmsRepository tokenStore;

    public RegisterViewModel(Application application, PreferenceStore preferenceStore, CmsRepository cmsRepository, NetworkClient networkClient, AnalyticsTracker tracker, AppDatabase appDatabase) {
        // The base class receives the same CmsRepository that all three repository aliases point
        // to.
        super(application, cmsRepository);
        this.preferenceStore = preferenceStore;
        this.cmsRepository = cmsRepository;
        this.userSession = cmsRepository;
        this.masterDataManager = cmsRepository;
        this.tokenStore = cmsRepository;
        this.networkClient = networkClient;
        this.tracker = tracker;
        this.appDatabase = appDatabase;
        // The form's fields start empty, so an untouched field fails its check on submit.
        fullName.emit("");
        phoneNumber.emit("");
        password.emit("");
        confirmPassword.emit("");
        // Only true shows loading; a false value emits nothing here.
        subscribe(loadingEvent, shown -> {
            if (shown) {
                loadingState.emit(LoadingState.DISPLAY_LOADING);
            }
        });
        // Events from the database are filtered in onAppEvent, which only reacts to country-code
        // picks.
        subscribe(appDatabase.events, this::onAppEvent);
    }

    /** Sends the registration once the form has passed (after the push token is stored). */
    public final void fetchData() {
        submitRegistration();
    }

    @Override
    public final void load() {
        // The base load hook also submits the registration, so any caller of load sends a register
        // request.
        submitRegistration();
    }

    /** Sends the OTP to the mobile number, the selected currency's mobile code before it. */
    public final void sendOtp() {
        Currency currency = this.selectedCurrency.getValue();
        String mobileCode = currency != null ? currency.getMobileCode() : null;
        // String.valueOf turns a missing currency or code into the text "null"; for example code
        // "60" and phone "123" give "60123", and no currency gives "null123".
        this.referenceId.emit(String.valueOf(mobileCode) + this.phoneNumber.getValue());
        // The OTP request carries the reference id emitted just above, so this order matters.
        submitOtpVerification();
    }

    /** A country picked in the country-code picker becomes the mobile prefix. */
    private void onAppEvent(ActionEvent event) {
        // Events other than spinner selections, or without an intent, are ignored.
        if (event.type != ActionType.SPINNER_SELECTION || event.intent == null) {
            return;
        }
        SpinnerOutputModel model = event.intent.getParcelableExtra("OBJECT");
        MasterDataCover masterData = this.cmsRepository.getMasterData();
        // Only country-code picks count, and only when master data with a currency list is loaded.
        if (model == null || model.type != FieldType.COUNTRY_CODE || masterData == null || masterData.getCurrencyList() == null) {
            return;
        }
        // The picked position indexes the currency list; an out-of-range position gives null and
        // leaves the current currency unchanged.
        Currency currency = (Currency) CollectionsKt.getOrNull(masterData.getCurrencyList(), model.position);
        if (currency != null) {
            this.selectedCurrency.emit(currency);
        }
    }

    public final void submitRegistration() {
        // Loading is shown before the parameters are built and the request is sent.
        loadingState.emit(LoadingState.DISPLAY_LOADING);

        String currentLocale = BaseViewModel.getCurrentLocale();

        RegisterParams params = new RegisterParams(0);
        params.setFullName(this.fullName.getValue());
        params.setReferenceId(this.referenceId.getValue());
        params.setEmail(this.email.getValue());
        params.setBirthday(this.birthday.getValue());
        params.setPhoneNumber(this.phoneNumber.getValue());
        params.setPassword(this.password.getValue());

        String email = this.email.getValue();
        String referenceId = this.referenceId.getValue();
        // The token is the hash of email followed by reference id, with nulls as "null"; email "x"
        // and reference "60123" hash the text "x60123".
        String hashInput = String.valueOf(email) + String.valueOf(referenceId);
        String token = this.networkClient.hash(hashInput);
        params.setToken(token);

        Currency selectedCurrencyValue = this.selectedCurrency.getValue();
        // With no selected currency the mobile code is sent as null.
        params.setMobileCode(selectedCurrencyValue != null ? selectedCurrencyValue.getMobileCode() : null);
        params.setLanguage(this.cmsRepository.getLanguage());

        String countryCodePrefix = this.countryCode.getValue();
        String countryCodeValue = this.countryCodeValue.getValue();
        // Sent as prefix, dash, value: prefix "X" and value "60" give "X-60", and an unset part
        // becomes "null".
        String combinedCode = String.valueOf(countryCodePrefix) + "-" + String.valueOf(countryCodeValue);
        params.setCountryCode(combinedCode);

        this.tracker.getClass();
        HashMap map = new HashMap();
        // The tracking map copies the currency and the params' fields as text under fixed keys.
        String currency = this.tracker.currencyProvider.getCurrency().toString();
        map.put("hope4d_currency", currency);
        map.put("hope4d_full_name", String.valueOf(params.getFullName()));
        map.put("hope4d_phone_number", String.valueOf(params.getPhoneNumber()));
        map.put("hope4d_email", String.valueOf(params.getEmail()));
        map.put("hope4d_birthday", String.valueOf(params.getBirthday()));
        map.put("hope4d_country_code", String.valueOf(params.getCountryCode()));

        // The event is logged before the request is sent, so it records each attempt, not only
        // successful registrations.
        this.tracker.logEvent(new AppsFlyerData(this.screenName, map));

        RegisterService registerService = (RegisterService) ServiceFactory.create(RegisterService.class, currentLocale, 60L);
        // Both handlers receive this view model so they can update its state with the result.
        callApi(registerService.register(params), new RegisterSuccessHandler(4, this), new RegisterErrorHandler(3, this), false, currentLocale);
    }

    public final void submitOtpVerification() {
        loadingState.emit(LoadingState.DISPLAY_LOADING);

        String currentLocale = BaseViewModel.getCurrentLocale();

        RegisterVerifyOtpParams params = new RegisterVerifyOtpParams(null, null);
        params.setReferenceId(this.referenceId.getValue());

        // getSelectedCurrency must not return null, since its length is read.
        String selectedCurrencyValue = this.cmsRepository.getSelectedCurrency();
        if (selectedCurrencyValue.length() == 0) {
            // With no saved currency, the first currency in master data is used; missing master
            // data, list, first item or currency value leaves an empty string.
            MasterDataCover masterData = this.cmsRepository.getMasterData();
            String firstCurrency = "";
            if (masterData != null) {
                ArrayList<Currency> currencyList = masterData.getCurrencyList();
                if (currencyList != null) {
                    Currency firstItem = (Currency) CollectionsKt.firstOrNull(currencyList);
                    if (firstItem != null) {
                        String currency = firstItem.getCurrency();
                        if (currency != null) {
                            firstCurrency = currency;
                        }
                    }
                }
            }
            selectedCurrencyValue = firstCurrency;
        }
        params.setCurrency(selectedCurrencyValue);

        RegisterService registerService = (RegisterService) ServiceFactory.create(RegisterService.class, currentLocale, 60L);
        callApi(registerService.verifyOtp(params), new OtpSuccessHandler(4, this), new OtpErrorHandler(4, this), true, currentLocale);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The OTP countdown is cancelled so it stops ticking once the view model is cleared.
        CountDownTimer timer = this.otpTimer.getValue();
        if (timer != null) {
            timer.cancel();
        }
    }
}
