/*
 * Gives the app's view bindings the other names the code refers to them by. Typealiases make no
 * new types, so an alias and its target can be used in place of each other with no cast.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.databinding.ActivitySettingBinding

// Other names the code uses for the app's view bindings, each for the one class that holds it.

// The ViewBinding interface itself.
typealias ScreenBinding = ViewBinding
typealias LayoutBinding = ViewBinding
typealias BaseBinding = ViewBinding
typealias UiBinding = ViewBinding
typealias ViewBindingBase = ViewBinding

typealias BetOneBinding = ActivityBetOneBinding
typealias BetOneConfirmationBinding = ActivityBetOneConfirmationBinding
typealias BetTwoBinding = ActivityBetTwoBinding
typealias BetThreeBinding = ActivityBetThreeBinding
/**
 * These three how-to aliases all name ActivityHowToPlayBinding, so those screens share a single
 * binding class.
 */
typealias ActivityHowToBetTwoBinding = ActivityHowToPlayBinding
typealias ActivityHowToBetThreeBinding = ActivityHowToPlayBinding
typealias ActivityHowToEarnBinding = ActivityHowToPlayBinding
typealias ChangeDisplayFontSizeBinding = ActivityChangeDisplayFontSizeBinding
typealias OrderDetailBinding = ActivityOrderDetailBinding
typealias AppUpdateBinding = DialogFragmentAppUpdateBinding
typealias ReferralUserDetailBinding = FragmentReferralUserDetailBinding
/**
 * AnnouncementDialogBinding is TabScreenBinding, not a binding class of its own.
 */
typealias AnnouncementDialogBinding = TabScreenBinding
typealias DialogFragmentNotificationBinding = ViewBindingHolder
typealias EmptyLayoutBinding = EmptyBankBinding
typealias SettingBinding = ActivitySettingBinding
/**
 * Despite its name, PasswordInputView is a view binding, not a View subclass.
 */
typealias PasswordInputView = CustomSpinnerEditTextBinding
