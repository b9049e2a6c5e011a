/*
 * Binds one package's payout table: a title, a LinearLayout for provider images, and nineteen text
 * views. Each text view is named by a row (first, second, third, special, consolation, downline
 * one, downline two, rebate) and a column suffix (A, Big, Small). Not every row has every column.
 * Consolation and special have only Big, second and third have Big and Small, and first, both
 * downlines and rebate have all three. The constructor stores the views as given and does no
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_package_selection_details, one package's payout table.
 */
public final class FragmentPackageSelectionDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView consolationBigTextView;
    public final MaterialTextView downlineOneATextView;
    public final MaterialTextView downlineOneBigTextView;
    public final MaterialTextView downlineOneSmallTextView;
    public final MaterialTextView downlineTwoATextView;
    public final MaterialTextView downlineTwoBigTextView;
    public final MaterialTextView downlineTwoSmallTextView;
    public final MaterialTextView firstATextView;
    public final MaterialTextView firstBigTextView;
    public final MaterialTextView firstSmallTextView;
    /**
     * providerImageParentLayout is the only field that is not a MaterialTextView. It is a
     * container that callers fill with views rather than set text on.
     */
    public final LinearLayout providerImageParentLayout;
    public final MaterialTextView rebateATextView;
    public final MaterialTextView rebateBigTextView;
    public final MaterialTextView rebateSmallTextView;
    public final MaterialTextView secondBigTextView;
    public final MaterialTextView secondSmallTextView;
    public final MaterialTextView specialBigTextView;
    public final MaterialTextView thirdBigTextView;
    public final MaterialTextView thirdSmallTextView;
    public final MaterialTextView titleTextView;

    /**
     * There are twenty views in alphabetical order, with providerImageParentLayout twelfth. Any
     * two text view arguments can be swapped and still compile. For example, passing firstSmall
     * before firstBig puts small-bet values in the Big cell, with no error.
     */
    public FragmentPackageSelectionDetailsBinding(LinearLayout rootView, MaterialTextView consolationBigTextView, MaterialTextView downlineOneATextView, MaterialTextView downlineOneBigTextView, MaterialTextView downlineOneSmallTextView, MaterialTextView downlineTwoATextView, MaterialTextView downlineTwoBigTextView, MaterialTextView downlineTwoSmallTextView, MaterialTextView firstATextView, MaterialTextView firstBigTextView, MaterialTextView firstSmallTextView, LinearLayout providerImageParentLayout, MaterialTextView rebateATextView, MaterialTextView rebateBigTextView, MaterialTextView rebateSmallTextView, MaterialTextView secondBigTextView, MaterialTextView secondSmallTextView, MaterialTextView specialBigTextView, MaterialTextView thirdBigTextView, MaterialTextView thirdSmallTextView, MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.consolationBigTextView = consolationBigTextView;
        this.downlineOneATextView = downlineOneATextView;
        this.downlineOneBigTextView = downlineOneBigTextView;
        this.downlineOneSmallTextView = downlineOneSmallTextView;
        this.downlineTwoATextView = downlineTwoATextView;
        this.downlineTwoBigTextView = downlineTwoBigTextView;
        this.downlineTwoSmallTextView = downlineTwoSmallTextView;
        this.firstATextView = firstATextView;
        this.firstBigTextView = firstBigTextView;
        this.firstSmallTextView = firstSmallTextView;
        this.providerImageParentLayout = providerImageParentLayout;
        this.rebateATextView = rebateATextView;
        this.rebateBigTextView = rebateBigTextView;
        this.rebateSmallTextView = rebateSmallTextView;
        this.secondBigTextView = secondBigTextView;
        this.secondSmallTextView = secondSmallTextView;
        this.specialBigTextView = specialBigTextView;
        this.thirdBigTextView = thirdBigTextView;
        this.thirdSmallTextView = thirdSmallTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
