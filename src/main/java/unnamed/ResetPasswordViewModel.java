package unnamed;

import android.app.Application;

import com.evneren.hope4d.base.SpinnerModel;
import com.evneren.hope4d.manager.ActionEvent;
import com.evneren.hope4d.server.response.Currency;
import com.evneren.hope4d.util.ValidateModel;

import kotlin.Unit;

public final class ResetPasswordViewModel extends BaseViewModel
{
    public ResetPasswordViewModel(final Application application, final PreferenceStore repository, final CmsRepository sessionManager, final AppDatabase preferences) {
        super(application);
        this.currencies = LiveDataFactory.create();
        this.countryCodes = LiveDataFactory.create();
        this.validation = LiveDataFactory.create();
        this.spinnerItems = new EventEmitter<>();
        this.resetSuccess = new EventEmitter<>();
        this.selectedCurrency = this.currencies;
        this.newPassword = this.countryCodes;
        this.mobileError = this.validation;
        this.spinnerEvent = this.spinnerItems;
        this.loadingEventInternal = this.loadingState;
        this.screenName = "reset_password";
        repository.getClass();
        sessionManager.getClass();
        preferences.getClass();
        this.repository = repository;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
    }
    
    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    public final PreferenceStore repository;
    public final String screenName;
    public final CmsRepository sessionManager;
    public final AppDatabase preferences;
    public final EventEmitter<SpinnerModel> spinnerItems;
    public final StateStream<Currency> currencies;
    public final StateStream<String> countryCodes;
    public final StateStream<ValidateModel> validation;

    /** Emits once the reset request succeeds; the screen then finishes. */
    public final EventEmitter<Unit> resetSuccess;

    /** The same streams under the names the callbacks read: the chosen currency (its mobile
     * code is the number's prefix), the typed mobile number, its validation and the picker model. */
    public final StateStream<Currency> selectedCurrency;
    public final StateStream<String> newPassword;
    public final StateStream<ValidateModel> mobileError;
    public final EventEmitter<SpinnerModel> spinnerEvent;
    public final ValueSubject<LoadingState> loadingEventInternal;

    /** Preselects the first currency of the master data as the mobile prefix. */
    public final void getCurrencyList() {
        new ActionDispatcher(23, this).accept(Unit.INSTANCE);
    }

    /** Opens the country-code picker over the master data's currencies. */
    public final void showMobilePrefixSpinner() {
        new SelectionAction(25, this).accept(Unit.INSTANCE);
    }

    /** The typed mobile number. */
    public final void validateMobile(CharSequence text) {
        new CallbackDispatcher5(23, this).accept(text);
    }

    /** With submit, validates the number and sends the reset request when it passes. */
    public final void validateMobile(boolean submit) {
        if (submit) {
            new ClickActionHandler(24, this).accept(Unit.INSTANCE);
        }
    }

    /** An app event: a country picked in the picker becomes the prefix. */
    public final void onPreferencesUpdated(ActionEvent event) {
        new EventHandler(1, this).accept(event);
    }

    /** subscribe under the name ClickActionHandler 24 uses. */
    public final <T> void zip(io.reactivex.rxjava3.core.Observable<T> stream, io.reactivex.rxjava3.functions.Consumer<? super T> consumer) {
        subscribe(stream, consumer);
    }

    /** The generated when-mappings EventHandler 1 reads: SPINNER_SELECTION events, COUNTRY_CODE results. */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] types = new int[ActionType.values().length];
            types[ActionType.SPINNER_SELECTION.ordinal()] = 1;
            $EnumSwitchMapping$0 = types;
            int[] fields = new int[FieldType.values().length];
            fields[FieldType.COUNTRY_CODE.ordinal()] = 1;
            $EnumSwitchMapping$1 = fields;
        }
    }
}
