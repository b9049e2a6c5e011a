/*
 * Binds activity_setting. inflate builds the view tree, then bind finds seventeen children by id:
 * fifteen LinearLayouts, one SwitchMaterial and one MaterialTextView. bind passes them with the
 * root to the constructor. A lookup that comes back null stops the search and throws, so a binding
 * exists only when all seventeen views were found. The holder only stores references and adds no
 * behaviour.
 */
package com.evneren.hope4d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for activity_setting: one row per setting (also named SettingBinding).
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The whole layout, returned by getRoot. bind casts the passed view to LinearLayout, so a root
     * of another type fails with ClassCastException.
     */
    public final LinearLayout rootView;
    /**
     * The fields, the constructor parameters and the lookups in bind all follow the same order.
     * Adding a view means adding it in all three places.
     */
    public final LinearLayout howToBuyLinearLayout;
    public final LinearLayout howToEarnLinearLayout;
    public final LinearLayout changePasswordLinearLayout;
    public final LinearLayout changeLanguageLinearLayout;
    public final LinearLayout privacyPolicyLinearLayout;
    public final LinearLayout aboutUsLinearLayout;
    public final LinearLayout contactUsLinearLayout;
    public final LinearLayout clearCacheLinearLayout;
    public final LinearLayout troubleshootNotificationLinearLayout;
    public final LinearLayout changeAppIconLayout;
    public final LinearLayout changeDisplayLayout;
    public final LinearLayout notificationLinearLayout;
    public final LinearLayout termConditionLinearLayout;
    public final LinearLayout logoutLinearLayout;
    /**
     * The only toggle on the screen. Its lookup in bind is typed to SwitchMaterial, so a view of
     * another class with this id fails at the cast.
     */
    public final SwitchMaterial pushNotificationSwitchButton;
    public final LinearLayout versionLinearLayout;
    /**
     * Looked up separately from versionLinearLayout, so both ids must exist under the root.
     */
    public final MaterialTextView versionUpdateTextView;

    /**
     * Stores the arguments as given, with no null checks. bind is where each one is confirmed to
     * be present.
     */
    public ActivitySettingBinding(LinearLayout rootView, LinearLayout howToBuyLinearLayout, LinearLayout howToEarnLinearLayout, LinearLayout changePasswordLinearLayout, LinearLayout changeLanguageLinearLayout, LinearLayout privacyPolicyLinearLayout, LinearLayout aboutUsLinearLayout, LinearLayout contactUsLinearLayout, LinearLayout clearCacheLinearLayout, LinearLayout troubleshootNotificationLinearLayout, LinearLayout changeAppIconLayout, LinearLayout changeDisplayLayout, LinearLayout notificationLinearLayout, LinearLayout termConditionLinearLayout, LinearLayout logoutLinearLayout, SwitchMaterial pushNotificationSwitchButton, LinearLayout versionLinearLayout, MaterialTextView versionUpdateTextView) {
        this.rootView = rootView;
        this.howToBuyLinearLayout = howToBuyLinearLayout;
        this.howToEarnLinearLayout = howToEarnLinearLayout;
        this.changePasswordLinearLayout = changePasswordLinearLayout;
        this.changeLanguageLinearLayout = changeLanguageLinearLayout;
        this.privacyPolicyLinearLayout = privacyPolicyLinearLayout;
        this.aboutUsLinearLayout = aboutUsLinearLayout;
        this.contactUsLinearLayout = contactUsLinearLayout;
        this.clearCacheLinearLayout = clearCacheLinearLayout;
        this.troubleshootNotificationLinearLayout = troubleshootNotificationLinearLayout;
        this.changeAppIconLayout = changeAppIconLayout;
        this.changeDisplayLayout = changeDisplayLayout;
        this.notificationLinearLayout = notificationLinearLayout;
        this.termConditionLinearLayout = termConditionLinearLayout;
        this.logoutLinearLayout = logoutLinearLayout;
        this.pushNotificationSwitchButton = pushNotificationSwitchButton;
        this.versionLinearLayout = versionLinearLayout;
        this.versionUpdateTextView = versionUpdateTextView;
    }

    /**
     * Narrows ViewBinding.getRoot to LinearLayout, so callers get the root with its concrete type.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate. The view is inflated detached, with the parent
        // only supplying layout parameters, and is added below. A true flag with a null parent
        // throws at addView.
        View view = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Starts at 0 and is overwritten before each lookup, so after a failed lookup it holds the
        // id of the missing view.
        int id = 0;
        // A break out of this labeled block skips the return and lands on the throw. Lookups run
        // in field order, and the first missing view stops the search, so only that one is
        // reported.
        missingId: {
            id = R.id.howToBuyLinearLayout;
            LinearLayout howToBuyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (howToBuyLinearLayout == null) {
                break missingId;
            }
            id = R.id.howToEarnLinearLayout;
            LinearLayout howToEarnLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (howToEarnLinearLayout == null) {
                break missingId;
            }
            id = R.id.changePasswordLinearLayout;
            LinearLayout changePasswordLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordLinearLayout == null) {
                break missingId;
            }
            id = R.id.changeLanguageLinearLayout;
            LinearLayout changeLanguageLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeLanguageLinearLayout == null) {
                break missingId;
            }
            id = R.id.privacyPolicyLinearLayout;
            LinearLayout privacyPolicyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyLinearLayout == null) {
                break missingId;
            }
            id = R.id.aboutUsLinearLayout;
            LinearLayout aboutUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsLinearLayout == null) {
                break missingId;
            }
            id = R.id.contactUsLinearLayout;
            LinearLayout contactUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactUsLinearLayout == null) {
                break missingId;
            }
            id = R.id.clearCacheLinearLayout;
            LinearLayout clearCacheLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheLinearLayout == null) {
                break missingId;
            }
            id = R.id.troubleshootNotificationLinearLayout;
            LinearLayout troubleshootNotificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (troubleshootNotificationLinearLayout == null) {
                break missingId;
            }
            id = R.id.changeAppIconLayout;
            LinearLayout changeAppIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeAppIconLayout == null) {
                break missingId;
            }
            id = R.id.changeDisplayLayout;
            LinearLayout changeDisplayLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeDisplayLayout == null) {
                break missingId;
            }
            id = R.id.notificationLinearLayout;
            LinearLayout notificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLinearLayout == null) {
                break missingId;
            }
            id = R.id.termConditionLinearLayout;
            LinearLayout termConditionLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (termConditionLinearLayout == null) {
                break missingId;
            }
            id = R.id.logoutLinearLayout;
            LinearLayout logoutLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoutLinearLayout == null) {
                break missingId;
            }
            // The same check as for the rows, but the result is typed to SwitchMaterial.
            id = R.id.pushNotificationSwitchButton;
            SwitchMaterial pushNotificationSwitchButton = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationSwitchButton == null) {
                break missingId;
            }
            id = R.id.versionLinearLayout;
            LinearLayout versionLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (versionLinearLayout == null) {
                break missingId;
            }
            // The last lookup. Getting past it means all seventeen views were found.
            id = R.id.versionUpdateTextView;
            MaterialTextView versionUpdateTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionUpdateTextView == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The root is cast to LinearLayout here.
            return new ActivitySettingBinding((LinearLayout) rootView, howToBuyLinearLayout, howToEarnLinearLayout, changePasswordLinearLayout, changeLanguageLinearLayout, privacyPolicyLinearLayout, aboutUsLinearLayout, contactUsLinearLayout, clearCacheLinearLayout, troubleshootNotificationLinearLayout, changeAppIconLayout, changeDisplayLayout, notificationLinearLayout, termConditionLinearLayout, logoutLinearLayout, pushNotificationSwitchButton, versionLinearLayout, versionUpdateTextView);
        }
        // getResourceName turns the int id into its full name, in the form package:id/entry, for
        // the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
