package unnamed;

import android.app.Application;

import com.evneren.hope4d.base.BaseWebViewModel;
import com.evneren.hope4d.base.BottomDialogWebViewModel;
import com.evneren.hope4d.module.home.model.HomeMenuModel;
import com.evneren.hope4d.server.response.Announcements;
import com.evneren.hope4d.server.response.EventProduct;
import com.evneren.hope4d.server.response.HomeDataCover;
import com.evneren.hope4d.server.response.Partnership;
import com.evneren.hope4d.server.response.UserCover;
import com.evneren.hope4d.manager.ActionEvent;

import java.util.ArrayList;
import java.util.Calendar;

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

    // The home screen's names for the relays above and for the dispatcher branches' inputs and
    // outputs. Each alias field holds the same instance as the field it is set from.
    /** The signed-in user's access token (titleLiveData); empty when signed out. */
    public final MutableLiveData<String> token;
    public final MutableLiveData<String> accessToken;
    public final MutableLiveData<String> accessTokenLiveData;
    public final MutableLiveData<String> userToken;
    public final MutableLiveData<String> isLogin;
    /** The feature menu (menuLiveData). */
    public final MutableLiveData<ArrayList<HomeMenuModel>> featureMenuList;
    public final MutableLiveData<ArrayList<HomeMenuModel>> homeMenuList;
    /** The event products (eventProductsLiveData). */
    public final MutableLiveData<ArrayList<EventProduct>> eventList;
    public final MutableLiveData<ArrayList<EventProduct>> eventProductList;
    /** The session and settings store (sessionManager) and the app event bus (settingsRepository). */
    public final CmsRepository userPrefs;
    public final CmsRepository cmsDataManager;
    public final CmsRepository dataManager;
    public final AppDatabase eventManager;
    public final EventEmitter<String> toastMessage;
    /** A page to open in the web screen (openWebViewEvent) or in the bottom web sheet (openWebDialogEvent). */
    public final EventEmitter<BaseWebViewModel> openUrl;
    public final EventEmitter<BaseWebViewModel> webViewEvent;
    public final EventEmitter<BottomDialogWebViewModel> numberPredictionEvent;
    /** An event product with a demo: the Spribe option dialog (openEventProductEvent). */
    public final EventEmitter<EventProduct> demoProductEvent;

    // Screen content
    /** The wallet balance text, with currency. */
    public final MutableLiveData<String> balance;
    /** The live clock shown in the marquee. */
    public final MutableLiveData<String> liveTime;
    /** The scrolling message. */
    public final MutableLiveData<String> announcement;
    public final MutableLiveData<String> scrollingMessageLiveData;
    public final MutableLiveData<Boolean> isLoggedIn;
    public final MutableLiveData<Boolean> isOrderVisible;
    public final EventEmitter<String> whatsAppBotLink;

    // Taps that passed the login gate, and the other home events
    /** Bet One (CallbackDispatcher5 kind 17 gate). */
    public final EventEmitter<Unit> proceedEvent;
    /** Bet Three (ActionHandler2 kind 16 gate). */
    public final EventEmitter<Unit> navigateNext;
    /** Bet Two. */
    public final EventEmitter<Unit> betTwoEvent;
    /** The promotions menu entry (ActionDispatcher kind 15 gate). */
    public final EventEmitter<Unit> promotionClick;
    /** The blog menu entry. */
    public final EventEmitter<Unit> blogEvent;
    public final EventEmitter<Unit> luckyNumberEvent;
    public final EventEmitter<Unit> openCashBackBottomSheet;
    public final EventEmitter<Unit> openFavNumberBottomSheet;
    public final EventEmitter<Unit> openSpinWheel;

    // Screens opened from the home page
    public final EventEmitter<Unit> openDeposit;
    public final EventEmitter<Unit> openWithdraw;
    public final EventEmitter<Unit> openTransfer;
    public final EventEmitter<Unit> openTransactionHistory;
    public final EventEmitter<Unit> openLogin;
    public final EventEmitter<Unit> openResult;
    public final EventEmitter<Unit> openPromotion;
    public final EventEmitter<Unit> openReferral;
    public final EventEmitter<Unit> openNotification;
    public final EventEmitter<Unit> openProfile;
    public final EventEmitter<Unit> openBetHistory;
    public final EventEmitter<Unit> openLiveChat;
    public final EventEmitter<Unit> openContactUs;
    public final EventEmitter<Unit> openSettings;

    public final void loadHomeData() {
        // Set before the request, so observers see loading even if the call fails at once.
        this.loadState.setValue(LoadingState.LOADING);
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
            this.loadState.setValue(LoadingState.DISPLAY_LOADING);
        }
        String newRequestId = BaseViewModel.newRequestId();
        PoolRepository poolRepository = this.eventRepository;
        // Same null-only check. getPartnerships is called statically.
        poolRepository.getClass();
        execute(
                PoolRepository.getPartnerships(newRequestId),
                new CallbackDispatcher4(4, this),
                new ResponseHandler(this, 2),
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
        this.token = this.titleLiveData;
        this.accessToken = this.titleLiveData;
        this.accessTokenLiveData = this.titleLiveData;
        this.userToken = this.titleLiveData;
        this.isLogin = this.titleLiveData;
        this.featureMenuList = this.menuLiveData;
        this.homeMenuList = this.menuLiveData;
        this.eventList = this.eventProductsLiveData;
        this.eventProductList = this.eventProductsLiveData;
        this.userPrefs = cmsRepository;
        this.cmsDataManager = cmsRepository;
        this.dataManager = cmsRepository;
        this.eventManager = appDatabase;
        this.toastMessage = this.toastEvent;
        this.openUrl = this.openWebViewEvent;
        this.webViewEvent = this.openWebViewEvent;
        this.numberPredictionEvent = this.openWebDialogEvent;
        this.demoProductEvent = this.openEventProductEvent;
        this.balance = LiveDataFactory.create();
        this.liveTime = LiveDataFactory.create();
        this.announcement = LiveDataFactory.create();
        this.scrollingMessageLiveData = this.announcement;
        this.isLoggedIn = LiveDataFactory.create();
        this.isOrderVisible = this.isLoggedIn;
        this.whatsAppBotLink = new EventEmitter<>();
        this.proceedEvent = new EventEmitter<>();
        this.navigateNext = new EventEmitter<>();
        this.betTwoEvent = new EventEmitter<>();
        this.promotionClick = new EventEmitter<>();
        this.blogEvent = new EventEmitter<>();
        this.luckyNumberEvent = new EventEmitter<>();
        this.openCashBackBottomSheet = new EventEmitter<>();
        this.openFavNumberBottomSheet = new EventEmitter<>();
        this.openSpinWheel = new EventEmitter<>();
        this.openDeposit = new EventEmitter<>();
        this.openWithdraw = new EventEmitter<>();
        this.openTransfer = new EventEmitter<>();
        this.openTransactionHistory = new EventEmitter<>();
        this.openLogin = new EventEmitter<>();
        this.openResult = new EventEmitter<>();
        this.openPromotion = new EventEmitter<>();
        this.openReferral = new EventEmitter<>();
        this.openNotification = new EventEmitter<>();
        this.openProfile = new EventEmitter<>();
        this.openBetHistory = new EventEmitter<>();
        this.openLiveChat = new EventEmitter<>();
        this.openContactUs = new EventEmitter<>();
        this.openSettings = new EventEmitter<>();
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    /**
     * The screen is ready: the session, then the saved token, scrolling message and feature menu
     * and the home data request (TaskDispatcher kind 17).
     */
    public final void loadHome() {
        updateSession();
        new TaskDispatcher(17, this).accept(Unit.INSTANCE);
    }

    /** A swipe refresh reloads the home data (DispatchConsumer kind 13) and the balance. */
    public final void refresh() {
        new DispatchConsumer(13, this).accept(Unit.INSTANCE);
        loadUserData(true);
    }

    /** Back on screen: the balance may have changed elsewhere. */
    public final void onResume() {
        loadUserData(true);
    }

    /** Nothing runs while the screen is paused: requests end on their own. */
    public final void onPause() {
    }

    /** Signed in or out: the session and the home data are read again. */
    public final void onLoginChanged() {
        loadHome();
    }

    public final void onBetOneClicked() {
        new CallbackDispatcher5(17, this).accept(Unit.INSTANCE);
    }

    public final void onBetTwoClicked() {
        loginGate(this.betTwoEvent);
    }

    public final void onBetThreeClicked() {
        new ActionHandler2(16, this).accept(Unit.INSTANCE);
    }

    /** The orders shortcut: past the login gate, loadingEvent opens the order history. */
    public final void onOrderClicked() {
        new ClickActionHandler(14, this).accept(Unit.INSTANCE);
    }

    /** An event product tile (ActionConsumer kind 16). */
    public final void onEventClicked(int position) {
        new ActionConsumer(16, this).accept(position);
    }

    /** A feature menu entry: promotions and referral need a session; the web pages do not. */
    public final void onFeatureMenuClicked(int position) {
        ArrayList<HomeMenuModel> menu = this.menuLiveData.getValue();
        HomeMenuType type = menu != null ? menu.get(position).getType() : null;
        if (type == HomeMenuType.PROMOTION) {
            new ActionDispatcher(15, this).accept(Unit.INSTANCE);
        } else if (type == HomeMenuType.BLOG) {
            this.blogEvent.emit(Unit.INSTANCE);
        } else if (type == HomeMenuType.REFERRAL) {
            loginGate(this.openReferral);
        } else {
            new CallbackRouter(16, this).accept(position);
        }
    }

    /** The refresh icon next to the balance. */
    public final void refreshBalance() {
        loadUserData(false);
    }

    /**
     * Reads the wallet balance from the server into the saved user and the balance text; does
     * nothing when signed out. A silent load leaves the loading state as it is.
     */
    public final void loadUserData(boolean silent) {
        if (this.sessionManager.accessToken().isEmpty()) {
            return;
        }
        if (!silent) {
            this.loadState.setValue(LoadingState.DISPLAY_LOADING);
        }
        String baseUrl = BaseViewModel.getBaseUrl();
        execute(
                ((WalletService) ServiceFactory.create(WalletService.class, baseUrl, 60L)).getWalletBalance(),
                json -> {
                    UserCover user = this.sessionManager.currentUser();
                    if (user != null && json.getData() != null) {
                        user.setBalance(json.getData().getBalance());
                        this.sessionManager.saveUser(user);
                    }
                    updateSession();
                    return Unit.INSTANCE;
                },
                new HomeErrorCallback(2, this),
                !silent,
                baseUrl);
    }

    /** The event products, links, check-in and announcements after the home data (ResponseCallback kind 3). */
    public final void loadDrawerNav() {
        String baseUrl = BaseViewModel.getBaseUrl();
        execute(
                ((GeneralApi) ServiceFactory.create(GeneralApi.class, baseUrl, 60L)).getDrawerNavData(),
                new ResponseCallback(3, this),
                new HomeErrorCallback(2, this),
                false,
                baseUrl);
    }

    /** One second of the live clock. */
    public final void onTick() {
        this.liveTime.setValue(DateFormatter.format(Calendar.getInstance().getTime(), "dd-MMM-yyyy HH:mm:ss"));
    }

    /** The token, the signed-in state and the balance text from the saved session. */
    private void updateSession() {
        UserCover user = this.sessionManager.currentUser();
        String accessToken = user != null && user.getAccessToken() != null ? user.getAccessToken() : "";
        this.titleLiveData.setValue(accessToken);
        this.isLoggedIn.setValue(!accessToken.isEmpty());
        if (user != null && user.getBalance() != null) {
            this.balance.setValue(NumberFormatter.formatAmount(user.getBalance(), this.sessionManager.currency(), 12));
        }
    }

    /** Emits [next] when signed in; otherwise the app goes to sign-in. */
    private void loginGate(EventEmitter<Unit> next) {
        if (this.sessionManager.accessToken().isEmpty()) {
            ActionEvent event = new ActionEvent();
            event.type = ActionType.NAVIGATE_LOGIN;
            this.settingsRepository.events.emit(event);
        } else {
            next.emit(Unit.INSTANCE);
        }
    }
}
