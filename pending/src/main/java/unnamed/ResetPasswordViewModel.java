package unnamed;

import android.app.Application;

import com.evneren.hope4d.base.SpinnerModel;
import com.evneren.hope4d.server.response.Currency;
import com.evneren.hope4d.util.ValidateModel;

public final class ResetPasswordViewModel extends BaseViewModel
{
    public ResetPasswordViewModel(final Application application, final PreferenceStore repository, final CmsRepository sessionManager, final AppDatabase preferences) {
        super(application);
        this.currencies = LiveDataFactory.create();
        this.countryCodes = LiveDataFactory.create();
        this.validation = LiveDataFactory.create();
        this.spinnerItems = new EventEmitter<>();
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
    public final ValueStream<Currency> currencies;
    public final ValueStream<String> countryCodes;
    public final ValueStream<ValidateModel> validation;
}
