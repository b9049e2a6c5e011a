/*
 * One ViewBinding type serves two layouts; which fields are set depends on which constructor ran,
 * so a caller must know the layout or null-check a field before using it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the two referral layouts: activity_my_referral (tabs over a pager) and
 * fragment_my_referral (link, QR code, copy and share). Each constructor fills the fields of its
 * layout; the others stay null.
 */
public final class ReferralBinding implements ViewBinding {
    /**
     * Typed as View because the two layouts have different roots, LinearLayout and RelativeLayout.
     */
    public final View rootView;
    /**
     * tabLayout and viewPager2 are non-null only after the three-argument constructor.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;
    /**
     * These four are non-null only after the five-argument constructor.
     */
    public final AppCompatButton copyButton;
    public final ImageView qrCodeImageView;
    public final TextView referralLinkTextView;
    public final ImageView shareImageView;

    public ReferralBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        this.copyButton = null;
        this.qrCodeImageView = null;
        this.referralLinkTextView = null;
        this.shareImageView = null;
    }

    public ReferralBinding(RelativeLayout rootView, AppCompatButton copyButton, ImageView qrCodeImageView, TextView referralLinkTextView, ImageView shareImageView) {
        this.rootView = rootView;
        this.tabLayout = null;
        this.viewPager2 = null;
        this.copyButton = copyButton;
        this.qrCodeImageView = qrCodeImageView;
        this.referralLinkTextView = referralLinkTextView;
        this.shareImageView = shareImageView;
    }

    /**
     * Callers needing LinearLayout or RelativeLayout methods must cast, since the common root type
     * is View.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
