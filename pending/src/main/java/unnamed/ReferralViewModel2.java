package unnamed;

import android.app.Application;

import com.evneren.hope4d.R;
import com.evneren.hope4d.module.account.model.ReferralModel;

import java.util.ArrayList;

/**
 * Builds the three referral tabs shown on this screen.
 */
public final class ReferralViewModel2 extends BaseViewModel {
    public final String screenName;

    public ReferralViewModel2(Application application2) {
        super(application2);
        // Throws NullPointerException on a null application before any field is set.
        application2.getClass();
        this.application = application2;
        this.screenName = "referral_activity";
        this.referrals = LiveDataFactory.create();
    }

    public final Application application;
    public final vn<ArrayList<ReferralModel>> referrals;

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
        // The first two tabs share the tag "referral_info". Only the third one differs.
        uuid = "referral_info";
        referralModelArray[1] = new ReferralModel(referralUser, uuid, myReferralUser);

        String bonusCommission = application2.getString(R.string.bonus_commission);
        BetOneViewModel2 rewards = new BetOneViewModel2();
        uuid = "my_rewards";
        referralModelArray[2] = new ReferralModel(rewards, uuid, bonusCommission);

        ArrayList referrals = ArrayUtils2.toArrayList(referralModelArray);
        this.referrals.d(referrals);
    }
}
