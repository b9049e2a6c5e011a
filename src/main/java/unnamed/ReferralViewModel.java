package unnamed;

import android.app.Application;

import com.evneren.hope4d.R;
import com.evneren.hope4d.module.account.model.ReferralModel;
import com.evneren.hope4d.server.response.JsonReferral;
import com.evneren.hope4d.server.response.ReferralCover;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Builds the three referral tabs shown on this screen. The same class is the first tab's view model
 * (ReferralFragment, its own instance): the referral link from get-referral, copied or shared.
 */
public final class ReferralViewModel extends BaseViewModel {
    public final String screenName;

    public ReferralViewModel(Application application2) {
        super(application2);
        // Throws NullPointerException on a null application before any field is set.
        application2.getClass();
        this.application = application2;
        this.screenName = "referral_activity";
        this.referrals = LiveDataFactory.create();
    }

    public final Application application;
    public final StateStream<ArrayList<ReferralModel>> referrals;

    /** The referral (its link and code); the link tab shows it, copies it and shares it. */
    public final StateStream<ReferralCover> result = LiveDataFactory.create();
    public final EventEmitter<String> referrerLinkLiveData = new EventEmitter<>();
    public final EventEmitter<String> shareReferral = new EventEmitter<>();

    /** The same streams under the names the screens and branches read. */
    public final StateStream<ReferralCover> referralLiveData = result;
    public final StateStream<ReferralCover> referralInfo = result;
    public final EventEmitter<String> copyLinkEvent = referrerLinkLiveData;
    public final EventEmitter<String> shareLinkEvent = shareReferral;

    /** Ties this view model's subscriptions to the screen's DisposeBag. */
    public final void attach(DisposeBag bag) {
        disposeBagRelay.accept(bag);
    }

    /** Loads the tabs (ActionDispatcher kind 20). */
    public final void getReferralChain() {
        new ActionDispatcher(20, this).accept(Unit.INSTANCE);
    }

    public final void loadData() {
        loadReferrals();
    }

    public final void refresh() {
        loadReferrals();
    }

    /** The get-referral reply. */
    public final void onReferral(JsonReferral response) {
        loadingState.accept(LoadingState.FINISH_LOADING);
        ReferralCover data = response.getData();
        if (data != null) {
            result.emit(data);
        }
    }

    @Override
    public final String getScreenName() {
        return screenName;
    }

    /**
     * Builds a new list on each call and publishes it. Titles come from string resources at call
     * time, so they follow the current locale.
     */
    public final void loadReferrals() {
        ReferralModel[] referralModelArray = new ReferralModel[3];
        Application application2 = application;
        String myReferral = application2.getString(R.string.my_referral);
        String uuid = "referral_info";
        ReferralFragment referralInfo = new ReferralFragment();
        referralModelArray[0] = new ReferralModel(referralInfo, uuid, myReferral);

        String myReferralUser = application2.getString(R.string.my_referral_user);
        ReferralUserFragment referralUser = new ReferralUserFragment();
        uuid = "referral_user";
        referralModelArray[1] = new ReferralModel(referralUser, uuid, myReferralUser);

        String bonusCommission = application2.getString(R.string.bonus_commission);
        BonusCommissionFragment rewards = new BonusCommissionFragment();
        uuid = "my_rewards";
        referralModelArray[2] = new ReferralModel(rewards, uuid, bonusCommission);

        ArrayList referrals = ArrayUtils.toArrayList(referralModelArray);
        this.referrals.emit(referrals);
    }
}
