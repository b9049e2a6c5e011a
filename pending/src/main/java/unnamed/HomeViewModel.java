package unnamed;

import android.app.Application;

import com.evneren.hope4d.base.BaseWebViewModel;
import com.evneren.hope4d.base.BottomDialogWebViewModel;
import com.evneren.hope4d.module.home.model.HomeMenuModel;
import com.evneren.hope4d.server.response.Announcements;
import com.evneren.hope4d.server.response.EventProduct;
import com.evneren.hope4d.server.response.HomeDataCover;
import com.evneren.hope4d.server.response.Partnership;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Home screen state, holding LiveData for screen content and one-shot EventEmitters for
 * navigation, toasts and dialogs.
 */
public final class HomeViewModel extends BaseViewModel {
    public final MutableLiveData<ArrayList<EventProduct>> eventProductsLiveData;
    public final EventEmitter<Boolean> loadingEvent;
    public final PoolRepository eventRepository;
    public final MutableLiveData<String> urlLiveData;
    public final MutableLiveData<ArrayList<HomeMenuModel>> menuLiveData;
    public final EventEmitter<ArrayList<Partnership>> partnershipsEvent;
    public final EventEmitter<Unit> openRegisterEvent;
    public final EventEmitter<String> toastEvent;
    public final EventEmitter<BaseWebViewModel> openWebViewEvent;
    public final EventEmitter<Unit> openMenuEvent;
    public final EventEmitter<Unit> refreshEvent;
    public final EventEmitter<ArrayList<Announcements>> announcementsEvent;
    public final HomeRepository homeRepository;
    public final EventEmitter<EventProduct> openEventProductEvent;
    public final MutableLiveData<HomeDataCover> coverLiveData;
    public final MutableLiveData<String> titleLiveData;
    public final MutableLiveData<String> errorLiveData;
    public final CmsRepository sessionManager;
    public final EventEmitter<Unit> openHomeEvent;
    public final MutableLiveData<String> descriptionLiveData;
    public final AppDatabase settingsRepository;
    public final EventEmitter<Unit> openContactEvent;
    public final EventEmitter<Unit> openTermsEvent;
    public final EventEmitter<BottomDialogWebViewModel> openWebDialogEvent;
    public final EventEmitter<Unit> openLoginEvent;
    /**
     * Returned by getScreenName.
     */
    public final String screenName = "home";
    public final EventEmitter<Unit> openSignUpEvent;

    public final void loadHomeData() {
        // Set before the request, so observers see loading even if the call fails at once.
        this.loadState.setValue(LoadState.LOADING);
        // A fresh id is created per call and passed both to the service factory and to execute,
        // tying the request to its callbacks.
        String newRequestId = BaseViewModel.newRequestId();
        // getClass() only throws NullPointerException if the field is null. The request itself is
        // built through ServiceFactory, not the repository.
        this.homeRepository.getClass();
        execute(
                ((ApiService) ServiceFactory.create(ApiService.class, newRequestId, 60L)).getHomeData(),
                new HomeSuccessCallback(2, this),
                new HomeErrorCallback(2, this),
                false,
                newRequestId);
    }

    public final void loadPartnerships(boolean silent) {
        // A silent refresh leaves loadState unchanged.
        if (!silent) {
            this.loadState.setValue(LoadState.DISPLAY_LOADING);
        }
        String newRequestId = BaseViewModel.newRequestId();
        PoolRepository poolRepository = this.eventRepository;
        // Same null-only check. getPartnerships is called statically.
        poolRepository.getClass();
        execute(
                PoolRepository.getPartnerships(newRequestId),
                new PartnershipsSuccessCallback(3, this),
                new PartnershipsErrorCallback(this, 2),
                false,
                newRequestId);
    }

    /**
     * The injected instances are kept under the field names as they stand: AppDatabase in
     * settingsRepository, CmsRepository in sessionManager and PoolRepository in eventRepository.
     * Every LiveData comes from LiveDataFactory and every event gets a new emitter, so all fields
     * are non-null after construction.
     */
    public HomeViewModel(AppDatabase appDatabase, HomeRepository homeRepository, CmsRepository cmsRepository, PoolRepository poolRepository, Application application) {
        super(application);
        this.settingsRepository = appDatabase;
        this.homeRepository = homeRepository;
        this.sessionManager = cmsRepository;
        this.eventRepository = poolRepository;
        this.titleLiveData = LiveDataFactory.create();
        this.menuLiveData = LiveDataFactory.create();
        this.coverLiveData = LiveDataFactory.create();
        this.urlLiveData = LiveDataFactory.create();
        this.descriptionLiveData = LiveDataFactory.create();
        this.eventProductsLiveData = LiveDataFactory.create();
        this.errorLiveData = LiveDataFactory.create();
        this.openLoginEvent = new EventEmitter<>();
        this.openSignUpEvent = new EventEmitter<>();
        this.openWebDialogEvent = new EventEmitter<>();
        this.openEventProductEvent = new EventEmitter<>();
        this.openHomeEvent = new EventEmitter<>();
        this.openTermsEvent = new EventEmitter<>();
        this.openContactEvent = new EventEmitter<>();
        this.loadingEvent = new EventEmitter<>();
        this.openWebViewEvent = new EventEmitter<>();
        this.partnershipsEvent = new EventEmitter<>();
        this.openRegisterEvent = new EventEmitter<>();
        this.openMenuEvent = new EventEmitter<>();
        this.refreshEvent = new EventEmitter<>();
        this.announcementsEvent = new EventEmitter<>();
        this.toastEvent = new EventEmitter<>();
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }
}
