package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for fragment_profile.
 */
public final class UserRankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton addBankButton;
    public final RecyclerView bankRecyclerView;
    public final CustomTextView dobCustomTextView;
    public final LinearLayout editProfileLayout;
    public final CustomTextView emailCustomTextView;
    public final EmptyBankBinding emptyBankBinding;
    public final CustomTextView fullNameCustomTextView;
    public final CustomTextView genderCustomTextView;
    public final LinearLayout packageRankLayout;
    public final MaterialTextView packageRankTextView;
    public final NestedScrollView rootLayout;
    public final LinearLayout usernameLinearLayout;
    public final MaterialTextView usernameTextView;
    /** The same view as {@link #packageRankLayout}, under the name other code reads. */
    public final LinearLayout rankLayout;
    /** The same view as {@link #packageRankTextView}, under the name other code reads. */
    public final MaterialTextView rankTextView;
    /** The same view as {@link #fullNameCustomTextView}, under the name other code reads. */
    public final CustomTextView nameTextView;
    /** The same view as {@link #emailCustomTextView}, under the name other code reads. */
    public final CustomTextView emailTextView;
    /** The same view as {@link #dobCustomTextView}, under the name other code reads. */
    public final CustomTextView dobTextView;
    /** The same view as {@link #genderCustomTextView}, under the name other code reads. */
    public final CustomTextView genderTextView;

    public UserRankBinding(LinearLayout rootView, MaterialButton addBankButton, RecyclerView bankRecyclerView, CustomTextView dobCustomTextView, LinearLayout editProfileLayout, CustomTextView emailCustomTextView, EmptyBankBinding emptyBankBinding, CustomTextView fullNameCustomTextView, CustomTextView genderCustomTextView, LinearLayout packageRankLayout, MaterialTextView packageRankTextView, NestedScrollView rootLayout, LinearLayout usernameLinearLayout, MaterialTextView usernameTextView) {
        this.rootView = rootView;
        this.addBankButton = addBankButton;
        this.bankRecyclerView = bankRecyclerView;
        this.dobCustomTextView = dobCustomTextView;
        this.editProfileLayout = editProfileLayout;
        this.emailCustomTextView = emailCustomTextView;
        this.emptyBankBinding = emptyBankBinding;
        this.fullNameCustomTextView = fullNameCustomTextView;
        this.genderCustomTextView = genderCustomTextView;
        this.packageRankLayout = packageRankLayout;
        this.packageRankTextView = packageRankTextView;
        this.rootLayout = rootLayout;
        this.usernameLinearLayout = usernameLinearLayout;
        this.usernameTextView = usernameTextView;
        this.rankLayout = packageRankLayout;
        this.rankTextView = packageRankTextView;
        this.nameTextView = fullNameCustomTextView;
        this.emailTextView = emailCustomTextView;
        this.dobTextView = dobCustomTextView;
        this.genderTextView = genderCustomTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
