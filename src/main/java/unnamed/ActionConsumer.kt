/*
 * Routes each RxJava emission to one screen or view-model action, chosen by the integer kind fixed
 * when the consumer is built. Each accept call casts target and the emitted value to the types its
 * branch expects. It then starts an activity, shows a dialog, toast or view change, or pushes a
 * value into a subject held by the target. The casts are only checked at run time, so a kind
 * paired with the wrong target or value type throws ClassCastException when a value arrives.
 * invoke and provide likewise cast target to a function or factory and forward to it.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.BottomDialogWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.CustomAppNameAndIcon
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.functions.Consumer

import java.util.ArrayList

class ActionConsumer(val kind: Int, val target: Any?) : Consumer<Any> {

    // Dispatches on [kind] to the handler bound to [target].
    override fun accept(t: Any) {
        // Since kind never changes, an instance always runs the same branch; any kind not listed,
        // including 21, falls to the final BetTwoViewModel branch.
        when (kind) {
            0 -> {
                // runOnUiThread makes the toast appear on the main thread whichever thread emitted
                // the value.
                val activity = target as BaseActivity
                (t as Int?)?.let { activity.runOnUiThread(ToastRunnable(activity, it)) }
            }
            1 -> {
                val m = t as SpinnerModel
                val c = (target as BetOneActivity).getContext()
                val i = Intent(c, SpinnerPickerActivity::class.java)
                // Branch 17 below repeats this pattern with OrderDetailActivity as the launching
                // screen.
                i.putExtra("OBJECT", m)
                target.startActivity(i)
            }
            // Inverts the current toggle: false becomes true, while true or a missing value both
            // emit false.
            2 -> (target as BetThreeViewModel).toggleState.onNext(target.toggleState.getValue() == false)
            // The !! throws if the list has no value; for three items the labels become "D", "#"
            // and "", and selectPosition and updateList run once per item, so three times each.
            3 -> (target as BetSelectionViewModel).betTwoList.getValue()!!.forEachIndexed { index, _ ->
                target.selectPosition(-1)
                when (index) {
                    0 -> target.setItemLabel(index, "D", true)
                    1 -> target.setItemLabel(index, "#", true)
                    else -> target.setItemLabel(index, "", true)
                }
                target.updateList(false)
            }
            // Passes the emitted flag and the from-date validation subject together with the
            // required-field message; branch 24 does the same for the phone number.
            4 -> ValidationUtils.validateField(
                R.string.from_date_is_required, t as Boolean, null, 2,
                (target as BonusCommissionViewModel).fromDateValidation
            )
            5 -> {
                val c1 = (target as ChangeDisplayFontSizeActivity).getContext()
                val intent = Intent(c1, CustomSplashScreenActivity::class.java)
                // Clearing the task and starting a new one drops the existing back stack, so the
                // app restarts at the splash screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                target.startActivity(intent)
            }
            6 -> {
                target as ContactUsViewModel
                val ct = (t as Int)
                // If the list has no value, item is null, the else branch runs, and nothing is
                // emitted.
                val item = target.contactUsList.getValue()?.get(ct)
                when (item?.key) {
                    "phone" -> {
                        item.value?.let {
                            target.callPhone.onNext(it)
                        }
                    }
                    "email" -> {
                        item.value?.let {
                            target.sendEmail.onNext(it)
                        }
                    }
                    "whatsapp" -> {
                        item.value?.let {
                            target.openWhatsApp.onNext(it)
                        }
                    }
                    "wechat" -> {
                        item.value?.let {
                            target.openWeChat.onNext(it)
                        }
                    }
                    "telegram" -> {
                        item.value?.let {
                            target.openTelegram.onNext(it)
                        }
                    }
                    else -> {
                        // Any key other than the five above is treated as a link.
                        item?.value?.let {
                            target.openLink.onNext(it)
                        }
                    }
                }
            }
            // Items are set only when the adapter subject currently holds an adapter.
            7 -> (target as CustomAppNameAndIconActivity).iconAdapter.getValue()
                ?.setItems(t as ArrayList<CustomAppNameAndIcon>)
            8 -> {
                (target as DailyCheckInViewModel).checkInTrigger.onNext(Unit)
            }
            9 -> {
                // The optional layout is shown when t is true and hidden otherwise.
                UiUtils.visibleOrGone((target as DepositBinding).optionalLayout, t as Boolean, false)
            }
            10 -> {
                (target as DepositViewModel).reload()
            }
            11 -> UiUtils.showMessageDialog(
                (target as EditProfileActivity).getContext(), t as String, EditProfileCallback(0, target), true
            )
            12 -> (target as EditProfileViewModel).emailText.onNext((t as CharSequence).toString())
            13 -> {
                target as HistoryActivity
                t as ArrayList<HistoryMasterDataCover>
                val binding = target.binding
                val vp = binding.viewPager
                val adapter = BlogPagerAdapter(
                    target.supportFragmentManager, target.lifecycle
                )
                // Adds one history page per cover, in list order; an empty list yields no pages
                // and no tabs.
                t.forEach { cover -> adapter.pages.add(HistoryFragmentProvider(0, cover)) }
                vp.adapter = adapter
                // Keeps one page on each side of the current one built.
                vp.offscreenPageLimit = 1
                // attach must follow setting the adapter, because TabLayoutMediator requires the
                // pager to already have one; tab titles come from ActionStrategy kind 15 over the
                // same list.
                TabLayoutMediator(binding.tabLayout, vp, ActionStrategy(15, t)).attach()
            }
            14 -> (target as HistoryViewModel).inputValue.onNext(t as String)
            15 -> {
                val fragment = target as HomeFragment
                val dialog = PartnershipDialogFragment()
                val bundle = Bundle()
                val parcelable = t as ArrayList<Parcelable>
                // Putting the list in the dialog's arguments before showing it lets the dialog
                // read it, including after the fragment is recreated.
                bundle.putParcelableArrayList("LIST", parcelable)
                dialog.arguments = bundle
                UiUtils.showDialog(dialog, fragment.childFragmentManager)
            }
            16 -> {
                target as HomeViewModel
                val eventProduct = target.eventProductList.getValue()?.get((t as Int))
                when (eventProduct?.product) {
                    "partnership" -> {
                        // Loading is shown before the request starts; the results go to
                        // CallbackDispatcher4 kind 4 and errors to ErrorHandler kind 5.
                        target.loadingState.onNext(LoadState.DISPLAY_LOADING)
                        val accessToken = BaseViewModel.getBaseUrl()
                        target.subscribeApi(
                            ServiceFactory.create(PartnershipApi::class.java, accessToken, 60L).getPartnership(),
                            CallbackDispatcher4(4, target),
                            ErrorHandler(5, target),
                            false,
                            accessToken
                        )
                    }
                    else -> {
                        // isLogin is true when the token is null or empty; in that case the
                        // navigate-to-login event below is sent instead of any product action.
                        val isLogin = target.userToken.getValue().isNullOrEmpty()
                        if (!isLogin) {
                            // With no demo URL, lucky_number and number_prediction get their own
                            // events and every other product opens its URL in a web view. If the
                            // list has no value, eventProduct is null, and a web view event with a
                            // null URL is sent.
                            if (eventProduct?.demoUrl.isNullOrEmpty()) {
                                if (eventProduct?.product == "lucky_number") {
                                    target.luckyNumberEvent.onNext(Unit)
                                    return
                                }
                                if (eventProduct?.product == "number_prediction") {
                                    target.numberPredictionEvent.onNext(BottomDialogWebViewModel(eventProduct.url, false))
                                    return
                                }
                                target.webViewEvent.onNext(BaseWebViewModel(url = eventProduct?.url))
                                return
                            }
                            // A product with a demo URL is passed on whole as a demo event.
                            eventProduct?.let { product ->
                                target.demoProductEvent.onNext(product)
                            }
                            return
                        }
                        val event = ActionEvent()
                        event.type = ActionType.NAVIGATE_LOGIN
                        target.eventManager.events.onNext(event)
                    }
                }
            }
            17 -> {
                val m = t as SpinnerModel
                val c = (target as OrderDetailActivity).getContext()
                val i = Intent(c, SpinnerPickerActivity::class.java)
                i.putExtra("OBJECT", m)
                target.startActivity(i)
            }
            18 -> {
                (target as CancelBetViewModel).loadingState.onNext(LoadState.LOADING)
                // The state is set to LOADING before loadData, so observers see loading first.
                target.loadData()
            }
            19 -> {
                val fragment = target as PackageSelectionFragment
                // Asks for confirmation with proceed and back buttons; PackageConfirmListener
                // receives the choice.
                UiUtils.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        headerText = fragment.getString(R.string.confirm_your_package),
                        noteText = fragment.getString(R.string.choose_your_package_description),
                        firstButton = fragment.getString(R.string.proceed),
                        secondButton = fragment.getString(R.string.back),
                        false
                    ),
                    PackageConfirmListener(fragment)
                )
            }
            20 -> {
                val cover = (target as HomeViewModel).cmsDataManager.getCmsData()
                // Uses the first entry keyed whatsapp_bot and emits only when both the CMS data
                // and that entry's value exist.
                cover?.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }
                    ?.let { contactUs ->
                        contactUs.value?.let { path ->
                            target.whatsAppBotLink.onNext(path)
                        }
                    }
            }
            22 -> {
                val c1 = (target as SettingActivity).getContext()
                val intent = Intent(c1, ChangeDisplayFontSizeActivity::class.java)
                // Unlike branch 5, no flags are set, so the font size screen opens on top of the
                // settings screen.
                target.startActivity(intent)
            }
            23 -> (target as SocialRegisterViewModel).socialRegister.onNext((t as SocialRegisterModel))
            24 -> ValidationUtils.validateField(
                R.string.phone_number_is_required, t as Boolean, null, 2,
                (target as EditProfileViewModel).phoneNumberValidation
            )
            else -> (target as BetTwoViewModel).inputText.onNext((t as CharSequence).toString())
        }
    }

    /**
     * Forwards t to target, which must be a one-argument function or the cast throws.
     */
    operator fun invoke(t: Any?) {
        (target as ResultFunction).invoke(t)
    }

    fun provide(): Any? {
        // Returns whatever the target factory creates; the cast throws if target is not a
        // ValueFactory.
        return (target as ValueFactory).create()
    }
}

/** The library callbacks this class also stood for (unidentified; nothing here calls them). */
private typealias ResultFunction = (Any?) -> Unit

private fun interface ValueFactory {
    fun create(): Any?
}
