/*
 * Routes RxJava callbacks for several screens through one class chosen by an int kind. As a
 * Consumer, accept casts owner and payload to the types that kind expects and pushes the emitted
 * value into views: validation messages, daily check-in text, login card visibility, main menu
 * styling and the package rank pager. As an Action, run ignores kind and sets up the error tracker
 * from the application and an ErrorLog. It builds a TrackerConfig, initialises storage, network
 * and manager state in that order, starts watching uncaught errors, then sends errors stored
 * earlier. Constructor arguments must match the casts of the branch that runs, or a
 * ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.errortracker.TrackerConfig;
import com.evneren.hope4d.R;
import com.evneren.hope4d.base.BaseApplication;
import com.evneren.hope4d.module.home.model.DailyCheckInMessage;
import com.evneren.hope4d.module.main.model.MainMenuModel;
import com.evneren.hope4d.module.main.ui.activity.MainActivity;
import com.evneren.hope4d.server.remote_config.ErrorLog;
import com.evneren.hope4d.util.ValidateModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class ActionConsumer2 implements Action, Consumer {
    /**
     * Selects the branch in accept; 0 and any value outside 1 to 5 fall into the default
     * validation branch.
     */
    public final int kind;
    /**
     * What owner and payload hold depends on kind; in run, owner is the BaseApplication and
     * payload an ErrorLog that may be null.
     */
    public final Object owner;
    public final Object payload;

    public ActionConsumer2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        boolean booleanValue;
        switch (kind) {
            default:
                // Default branch: the ValidateModel is resolved to display form with the register
                // fragment's context and shown on the form's input view.
                ValidateModel validateModel = (ValidateModel) obj;
                ValidateBinding validateBinding = (ValidateBinding) owner;
                RegisterFragment registerFragment = (RegisterFragment) payload;
                // Calling getClass on the emitted value works as a null check: a null emission
                // throws NullPointerException here, before any view changes.
                validateModel.getClass();
                validateBinding.inputView.showValidation(ValidateMapper.resolve(registerFragment.getSafeContext(), validateModel));
                return;
            case 1:
                DailyCheckInMessage dailyCheckInReward1 = (DailyCheckInMessage) obj;
                DailyCheckInBinding dailyCheckInBinding = (DailyCheckInBinding) owner;
                DailyCheckInFragment dailyCheckInFragment = (DailyCheckInFragment) payload;
                dailyCheckInReward1.getClass();
                // Status 0 formats the label into the gift-day string, 1 into the reward-claimed
                // string, 2 shows the label unchanged, and any other status clears the text.
                switch (dailyCheckInReward1.status) {
                    case 0:
                        dailyCheckInBinding.messageTextView.setText(dailyCheckInFragment.getString(R.string.daily_check_in_gift_day, dailyCheckInReward1.label));
                        return;
                    case 1:
                        dailyCheckInBinding.messageTextView.setText(dailyCheckInFragment.getString(R.string.daily_check_in_reward_claimed_message, dailyCheckInReward1.label));
                        return;
                    case 2:
                        dailyCheckInBinding.messageTextView.setText(dailyCheckInReward1.label);
                        return;
                    default:
                        dailyCheckInBinding.messageTextView.setText("");
                        return;
                }
            case 2:
                // Same handling as the default branch, but the input view sits inside the history
                // screen's nested form binding.
                ValidateModel validateModel2 = (ValidateModel) obj;
                FragmentHistoryBinding fragmentHistoryBinding = (FragmentHistoryBinding) owner;
                HistoryFragment historyFragment = (HistoryFragment) payload;
                validateModel2.getClass();
                fragmentHistoryBinding.formBinding.inputView.showValidation(ValidateMapper.resolve(historyFragment.getSafeContext(), validateModel2));
                return;
            case 3:
                Boolean bool = (Boolean) obj;
                LoginFragment loginFragment = (LoginFragment) owner;
                FragmentLoginBinding homeBinding = (FragmentLoginBinding) payload;
                bool.getClass();
                // Play services must report SUCCESS for the minimum version before the emitted
                // flag counts; for example a true flag with a non-SUCCESS result still hides the
                // card.
                if (loginFragment.availability.isGooglePlayServicesAvailable(loginFragment.getSafeContext(), PlayServicesInfo.MIN_VERSION) != ConnectionResult.SUCCESS) {
                    booleanValue = false;
                } else {
                    booleanValue = bool.booleanValue();
                }
                ViewDialogUtils.setVisible((MaterialCardView) homeBinding.cardLayout.cardView, booleanValue, false);
                // The layout is updated after the visibility change so it reflects whether the
                // card is shown.
                loginFragment.updateLayout();
                return;
            case 4:
                MainMenuModel mainMenuModel = (MainMenuModel) obj;
                MainMenuItemBinding mainBinding = (MainMenuItemBinding) owner;
                MainActivity mainActivity = (MainActivity) payload;
                mainMenuModel.getClass();
                // SRC_IN tints only the icon's drawn shape; the title colour and the indicator
                // follow the model, and the indicator is visible only for the selected item.
                ImageView imageView = mainBinding.iconView;
                int i = mainMenuModel.getIconColor();
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                mainBinding.titleView.setTextColor(mainMenuModel.getTextColor());
                ViewDialogUtils.setVisible(mainBinding.indicatorView, mainMenuModel.isSelected(), true);
                // The activity shows the fragment for this menu entry after the item's look has
                // been updated.
                mainActivity.showFragment(mainMenuModel);
                return;
            case 5:
                // Each emission builds a new adapter with one page per Package, in list order, so
                // an empty list yields a pager with no pages.
                ArrayList arrayList = (ArrayList) obj;
                PackageRankDialogFragment packageRankDialogFragment = (PackageRankDialogFragment) owner;
                PackageRankBinding packageRankBinding = (PackageRankBinding) payload;
                arrayList.getClass();
                FragmentManager childFragmentManager = packageRankDialogFragment.getChildFragmentManager();
                StateStream<ViewPager2.OnPageChangeCallback> mutableLiveData = packageRankDialogFragment.pageChangeListener;
                childFragmentManager.getClass();
                Lifecycle lifecycle = packageRankDialogFragment.getLifecycle();
                lifecycle.getClass();
                // The adapter uses the dialog's child fragment manager and lifecycle, so its pages
                // belong to this dialog rather than to the activity.
                BlogPagerAdapter blogPagerAdapter = new BlogPagerAdapter(childFragmentManager, lifecycle);
                for (Object obj2 : arrayList) {
                    com.evneren.hope4d.server.response.Package item = (com.evneren.hope4d.server.response.Package) obj2;
                    SupplierTask supplierTask = new SupplierTask(1, item);
                    blogPagerAdapter.pages.add(supplierTask);
                }
                ViewPager2 viewPager2 = packageRankBinding.viewPager;
                viewPager2.setAdapter(blogPagerAdapter);
                // The callback is emitted into the fragment's stream and read straight back;
                // registration depends on getValue returning the value just emitted, and getClass
                // throws if it is null.
                mutableLiveData.emit(new PageSetupCallback(packageRankBinding, packageRankDialogFragment, arrayList));
                Object callback = mutableLiveData.getValue();
                callback.getClass();
                viewPager2.registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) callback);
                TabLayout tabLayout = packageRankBinding.tabLayout;
                TabConfigurator tabConfigurator = new TabConfigurator();
                // TabLayoutMediator requires the pager to have an adapter when attach is called,
                // so the adapter must be set before this line.
                new TabLayoutMediator(tabLayout, viewPager2, tabConfigurator).attach();
                viewPager2.requestFocus();
                return;
        }
    }

    @Override
    public void run() {
        // A null ErrorLog, or a null endpoint or credential, becomes an empty string instead of
        // failing.
        ContextWrapper application = (BaseApplication) this.owner;
        ErrorLog errorLog = (ErrorLog) payload;
        Context baseContext = application.getBaseContext();
        String endpoint;
        if (errorLog == null || (endpoint = errorLog.getEndpoint()) == null) {
            endpoint = "";
        }
        String credential;
        if (errorLog == null || (credential = errorLog.getCredential()) == null) {
            credential = "";
        }
        TrackerConfig config = new TrackerConfig("com.evneren.hope4d", "1.1.4 (14)", endpoint, credential, false);
        // The config is held statically on ErrorManager, where later tracker calls read it.
        ErrorManager.config = config;
        // The preference file is named after the package.
        SharedPreferences sharedPreferences = baseContext.getSharedPreferences(baseContext.getPackageName(), Context.MODE_PRIVATE);
        // Preferences are stored before storage is marked initialized, so nothing sees it as ready
        // without them.
        ErrorLogStorage.prefs = sharedPreferences;
        // The config's showLog flag is copied to storage and network settings and is also the
        // switch for each init log message.
        boolean storageShowLog = ErrorLogStorage.debugLogging = config.getShowLog();
        ErrorLogStorage.initialized = true;
        ErrorLogger.log(7, "StorageManager is initialized", null, storageShowLog);
        String apiEndpoint = config.getApiEndpoint();
        ErrorReportConfig.baseUrl = apiEndpoint;
        String configCredential = config.getCredential();
        ErrorReportConfig.apiKey = configCredential;
        boolean networkShowLog = ErrorReportConfig.settings = config.getShowLog();
        ErrorReportConfig.enabled = true;
        ErrorLogger.log(7, "NetworkManager is initialized", null, networkShowLog);
        ErrorLogger.log(7, "ErrorManager is initialized: " + config, null, config.getShowLog());
        ErrorManager.initialized = true;
        // Uncaught errors are watched only after storage, network and manager are all marked
        // initialized, so captured errors can be saved and sent.
        ErrorManager.watchUncaughtErrors();
        // Send errors stored before the tracker was configured
        ArrayList storedErrors = ErrorLogStorage.loadErrorLogs();
        // With no stored errors nothing is sent.
        if (storedErrors.isEmpty()) {
            return;
        }
        ErrorManager.sendErrors(0, storedErrors);
    }
}
