/*
 * Routes one callback to a fixed action, either as an RxJava Consumer or as a Firebase
 * ComponentFactory. The class keeps only two fields: caseIndex picks the branch and target is the
 * object that branch acts on. create ignores its container and returns target unchanged. accept
 * casts target, and in most branches also the value t, to the types that branch expects. It then
 * pushes into that object's relays, updates bindings or starts activities. A caseIndex paired with
 * a target or value of another type fails with ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.main.ui.activity.BlogActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.AppVersionCover
import com.evneren.hope4d.server.response.BankOption
import com.evneren.hope4d.server.response.HistoryData
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import io.reactivex.rxjava3.functions.Consumer

/** Routes a received value to the handler selected by [caseIndex], acting on [target]. */
class CallbackDispatcher5(@JvmField val caseIndex: Int, @JvmField val target: Any?) : Consumer<Any>, ComponentFactory<Any?> {

    /**
     * Hands back the prebuilt target as the component, so the container plays no part in building
     * it.
     */
    override fun create(component: ComponentContainer): Any? {
        return target
    }

    /**
     * Branches 0, 2, 10, 11, 16, 17, 18, 19, 21, 24 and 26 and the else branch never read t, so
     * there any value just acts as a trigger.
     */
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val model = target as AddBankViewModel
                val list = ArrayList<SpinnerModelListData>()
                // A null option list gives an empty picker. A null entry is not skipped and adds a
                // row with a null name.
                val options: List<BankOption?>? = model.bankOptions.getValue()
                if (options != null) {
                    val names = options.map { option -> option?.name }
                    for (name in names) {
                        list.add(SpinnerModelListData(6, name, null))
                    }
                }
                model.showSpinnerPicker.accept(SpinnerModel(R.string.bank, FieldType.BANK, list, 8))
            }
            1 -> {
                val model = target as AppUpdateViewModel
                val cover = t as AppVersionCover
                val appVersion = model.appVersion
                // The cover goes into appVersion first, so the two reads below take their version
                // from the value just pushed.
                appVersion.accept(cover)
                // Only forceUpdate equal to true picks forceUpdateVer; false or no value picks
                // latestVer. If the chosen version is null, nothing is emitted.
                val version = if (model.forceUpdate.getValue() == true) {
                    appVersion.getValue()?.forceUpdateVer
                } else {
                    appVersion.getValue()?.latestVer
                }
                if (version != null) {
                    model.updateVersion.accept(version)
                }
            }
            2 -> {
                val binding = target as BetOneBinding
                ViewUtils.setInvisibleOrGone(binding.betInputWidget.contentView, false)
            }
            3 -> {
                val binding = target as BetOneConfirmationBinding
                val text = t as String
                binding.valueWidget.setTextValue(text)
            }
            4 -> {
                val binding = target as BetTwoBinding
                val text = t as String
                binding.includeLayout.textView.text = text
            }
            5 -> {
                val model = target as BetSelectionViewModel
                val selected = t as Boolean
                model.toggleState.accept(selected)
                // A true selection resets paging to page 1 before the fetch, and false keeps the
                // current page. fetchData(true) runs in both cases.
                if (selected) {
                    model.setPage(1)
                }
                model.fetchData(true)
            }
            6 -> {
                val activity = target as BlogActivity
                // Passing false jumps to the page without a scroll animation.
                val position = t as Int
                (activity.binding.viewPager as ViewPager2).setCurrentItem(position, false)
            }
            7 -> {
                val binding = target as ChangeLanguageBinding
                val language = t as String
                // At most one tick shows, for "en", "cn" or "ms". Any other code hides all three.
                ViewUtils.setVisibleOrHidden(binding.englishTickImageView, language == "en", true)
                ViewUtils.setVisibleOrHidden(binding.chineseTickImageView, language == "cn", true)
                ViewUtils.setVisibleOrHidden(binding.malayTickImageView, language == "ms", true)
            }
            9 -> {
                val context: Context = target as ContactUsActivity
                val number = t as String
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:$number")
                context.startActivity(intent)
            }
            10 -> {
                val activity = target as CustomSplashScreenActivity
                activity.permissionCheckedRelay.accept(Unit)
            }
            11 -> {
                val activity = target as DepositActivity
                // The picker is offered two MIME patterns, so any image type or a PDF can be
                // chosen.
                activity.filePickerLauncher.launch(arrayOf("image/*", "application/pdf"))
            }
            12 -> {
                val fragment = target as EditProfileViewModel
                val isValid = t as Boolean
                ValidateHelper.post(R.string.full_name_is_required, isValid, null, 2, fragment.fullNameValidation)
            }
            13 -> {
                val fragment: Fragment = target as HistoryFragment
                val data = t as HistoryData
                val intent = Intent(fragment.requireContext(), OrderDetailActivity::class.java)
                // The record travels to the detail screen under the "OBJECT" key, so HistoryData
                // must be Serializable or Parcelable for this putExtra to compile.
                intent.putExtra("OBJECT", data)
                fragment.startActivity(intent)
            }
            14 -> {
                val fragment = target as HistoryTabsViewModel
                val tab = t as ProfileTab
                fragment.selectedTab.accept(tab)
            }
            15 -> {
                val fragment = target as HomeFragment
                val showOrders = t as Boolean
                val intent = Intent(fragment.requireContext(), HistoryActivity::class.java)
                // With true the history screen gets OPEN_TYPE "HISTORY_ORDER". With false it
                // starts without that extra.
                if (showOrders) {
                    intent.putExtra("OPEN_TYPE", "HISTORY_ORDER")
                }
                fragment.startActivity(intent)
            }
            16 -> {
                val dialog = target as PartnershipDialogFragment
                // Unlike dismiss, this does not throw if the host state has already been saved.
                dialog.dismissAllowingStateLoss()
            }
            17 -> {
                val model = target as HomeViewModel
                val token = model.accessToken.getValue()
                // A non-empty access token emits proceedEvent. A null or "" token instead sends a
                // NAVIGATE_LOGIN ActionEvent through the event manager.
                if (!token.isNullOrEmpty()) {
                    model.proceedEvent.accept(Unit)
                } else {
                    val manager = model.eventManager
                    val event = ActionEvent()
                    event.type = ActionType.NAVIGATE_LOGIN
                    manager.actionEvents.accept(event)
                }
            }
            18 -> {
                val model = target as LoginViewModel
                val list = ArrayList<SpinnerModelListData>()
                // Missing master data or a missing currency list gives an empty picker. Each
                // entry, even a null one, adds a row built from its mobile code and flag.
                val currencyList = model.sessionManager.getMasterData()?.currencyList ?: ArrayList()
                for (currency in currencyList) {
                    val mobileCode = currency?.mobileCode
                    val flag = currency?.flag
                    list.add(SpinnerModelListData(4, mobileCode, flag))
                }
                model.showSpinnerPicker.accept(SpinnerModel(R.string.country_list, FieldType.COUNTRY_CODE, list, 8))
            }
            19 -> {
                val handler = target as NavigationViewModel
                handler.navigate(LoginDestination.WALLET)
            }
            20 -> {
                val binding = target as TitleBarBinding
                val text = t as String
                binding.titleTextView.text = text
            }
            21 -> {
                val model = target as ReferralViewModel
                model.refresh()
            }
            22 -> {
                val model = target as RegisterViewModel
                val confirmPassword = model.confirmPassword
                val validation = model.confirmPasswordValidation
                val isChecked = t as Boolean
                val messageId: Int
                // The text is read only when checked. Unchecked posts "required" with false.
                // Checked with a text that fails isPasswordValid posts "invalid". Checked with a
                // text equal to password, including both null, posts "required" with true. Any
                // other case posts "not matched". For example, checked, with confirm "abc12345"
                // valid and password "abc12346", posts password_is_not_matched with false.
                val text: String? = if (isChecked) confirmPassword.getValue() else null
                if (isChecked && text != null && !NumberFormatter.isPasswordValid(text)) {
                    messageId = R.string.password_invalid_error_message
                } else {
                    if (!isChecked || confirmPassword.getValue() == model.password.getValue()) {
                        ValidateHelper.post(R.string.confirm_password_is_required, isChecked, null, 2, validation)
                        return
                    }
                    messageId = R.string.password_is_not_matched
                }
                ValidateHelper.post(messageId, false, null, 2, validation)
            }
            23 -> {
                val model = target as ResetPasswordViewModel
                val input = t as CharSequence
                // The CharSequence is converted to a String before it reaches the relay.
                model.newPassword.accept(input.toString())
            }
            24 -> {
                val fragment = target as SettingViewModel
                val openWebView = fragment.openWebView
                val cover = fragment.sessionManager.getCmsData()
                // Without CMS data, or without a privacy URL in it, a null URL is passed on as the
                // page address.
                openWebView.accept(BaseWebViewModel(R.string.privacy_policy, null, cover?.privacyUrl))
            }
            25 -> {
                val activity = target as SpinnerPickerActivity
                @Suppress("UNCHECKED_CAST")
                val items = t as ArrayList<SpinnerModelListData?>
                // If the adapter relay has no value yet, the new items are dropped.
                activity.adapter.getValue()?.replaceItems(items)
            }
            26 -> {
                val model = target as WalletViewModel
                val localManager = model.localManager
                val isBalanceHidden = model.isBalanceHidden
                val balanceText = model.balanceText
                // Toggles the display. Hidden shows the formatted balance, and a null balance
                // still unhides with an empty text. Shown masks it as the currency followed by "
                // *****".
                if (isBalanceHidden.getValue() == true) {
                    val balance = localManager.getUser()?.balance
                    val formatted = if (balance != null) {
                        NumberFormatter.formatAmount(balance, localManager.getCurrency(), 12)
                    } else {
                        null
                    }
                    balanceText.accept(formatted.orEmpty())
                    isBalanceHidden.accept(false)
                } else {
                    balanceText.accept(localManager.getCurrency() + " *****")
                    isBalanceHidden.accept(true)
                }
            }
            else -> {
                // Catches case 8 and any index above 26, so those targets must be a
                // WithdrawViewModel.
                val viewModel = target as WithdrawViewModel
                // Every such index triggers reload(true).
                viewModel.reload(true)
            }
        }
    }
}
