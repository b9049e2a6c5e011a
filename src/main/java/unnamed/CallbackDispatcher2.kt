/*
 * Turns values pushed through an RxJava Consumer into UI and view-model actions, with the integer
 * kind picking both the branch and the type that target is cast to. A dispatcher built with a
 * given kind only ever runs that one branch, so the kind and the target must agree, or the cast
 * throws ClassCastException. The same class also acts as a Firebase deferred handler: once the
 * analytics connector arrives, handle registers a listener and attaches the resulting breadcrumb
 * and bridge objects to a CrashlyticsController target.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.BottomDialogWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.server.response.Announcements
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.evneren.hope4d.server.response.HistoryData
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.rxjava3.functions.Consumer

/**
 * Routes each callback value to its [target], chosen by [kind]; also wires the
 * analytics connector into the crash reporter once it becomes available.
 */
class CallbackDispatcher2(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any>, Deferred.DeferredHandler<AnalyticsConnector> {
    /**
     * The value is cast per branch as well; branches that ignore the value accept anything, while
     * the rest throw on a value of the wrong type.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val target = target as AddBankFragment
                val it = value as SpinnerModel
                // The picked SpinnerModel travels to the picker screen as the "OBJECT" extra.
                val intent = Intent(target.requireContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", it)
                target.startActivity(intent)
            }
            2 -> {
                // The value is ignored; any emission closes the dialog.
                val target = target as AppUpdateDialogFragment
                target.dismiss()
            }
            3 -> {
                val target = target as BaseFragment2
                val it = value as Int
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached; once attached, a finishing activity is skipped so the refresh is not
                // posted to a dying screen.
                if (!target.requireActivity().isFinishing) {
                    // runOnUiThread runs at once when already on the main thread and posts
                    // otherwise, so finishRefresh always runs on the main thread.
                    target.requireActivity().runOnUiThread {
                        target.finishRefresh(it)
                    }
                }
            }
            4 -> {
                val target = target as BaseFragment
                val it = value as DialogMessageModel
                // Same guard and thread hop as kind 3, applied to a dialog message.
                if (!target.requireActivity().isFinishing) {
                    target.requireActivity().runOnUiThread {
                        target.handleDialogMessage(it)
                    }
                }
            }
            5 -> {
                val target = target as BetOneActivity
                val it = value as Int
                // The selection is applied only when the relay currently holds an adapter;
                // otherwise the position is dropped.
                target.numberTypeAdapterRelay.value?.setSelectedPosition(it)
            }
            6 -> {
                val target = target as BetTwoActivity
                target.startActivity(Intent(target.packageContext, HowToBetTwoActivity::class.java))
                // Passing zero for both animations, after startActivity, suppresses the transition
                // animation for the activity just launched.
                target.overridePendingTransition(0, 0)
            }
            7 -> {
                val target = target as BetHistoryViewModel
                val it = value as ArrayList<BetTwoData>
                target.historyTag.accept(it)
            }
            8 -> {
                val target = target as LoginViewModel
                // The loading flag is raised before login starts, so the loading state is already
                // set when login runs.
                target.loadingEvent.accept(true)
                target.login()
            }
            9 -> {
                val target = target as FontSizeViewModel
                val fontSizeData = target.fontSizeData
                val fontModelData = target.fontModelData
                // Nothing happens when no current size is set.
                fontSizeData.value?.let { currentSize ->
                    if (currentSize < (fontModelData.value?.fontMax ?: 0f)) {
                        val newSize = currentSize + (fontModelData.value?.fontStep ?: 0f)
                        target.displaySizeData.accept(newSize)
                    }
                }
            }
            10 -> {
                val target = target as GiftCalendarDialogFragment
                val it = value as String
                // The amount is joined to the currency with one space, so a currency of "USD" and
                // a value of "50" give "USD 50" in the formatted description.
                val message = target.getString(
                    R.string.daily_check_in_deposit_description,
                    "${target.cmsRepositoryLazy.value.getCurrency()} $it"
                )

                val title = target.getString(R.string.deposit)
                val positiveButtonText = target.getString(R.string.deposit)
                val negativeButtonText = target.getString(R.string.cancel)
                // The flag is passed to the dialog model so that the message is treated as HTML
                // text.
                val isHtmlText = true

                val data = CommonDialogModel(
                    title,
                    message,
                    positiveButtonText,
                    negativeButtonText,
                    isHtmlText
                )

                ViewDialogUtils.showDialogFragment(
                    target.childFragmentManager,
                    data,
                    object : DialogCallback {
                        // Only confirmation is handled; it pushes Unit on navDeposit so that the
                        // subscriber performs the navigation.
                        override fun onConfirm() {
                            target.navDeposit.onNext(Unit)
                        }
                    }
                )
            }
            11 -> {
                val target = target as DepositActivity
                val it = value as Boolean
                // True selects the bank tab: the bank tab gets the accent background and the
                // gateway tab the gradient, and false swaps them.
                target.binding.apply {
                    target.resourceProvider
                    bankTab.setBackgroundResource(if (it) R.drawable.bg_deposit_accent else R.drawable.bg_deposit_gradient)
                    target.resourceProvider
                    paymentGatewayTab.setBackgroundResource(if (it) R.drawable.bg_deposit_gradient else R.drawable.bg_deposit_accent)
                    // The amount is cleared on every switch, so a value typed under one tab does
                    // not carry over to the other.
                    amountField.setEditTextText("")
                    ViewDialogUtils.setInvisibleOrGone(infoLayout, false)
                    // The bank layout gets the flag and the gateway layout its inverse, so exactly
                    // one of the two is shown as visible.
                    ViewDialogUtils.setVisibleOrHidden(bankLayout, it, false)
                    ViewDialogUtils.setVisibleOrHidden(paymentGatewayLayout, !it, false)
                }
            }
            12 -> {
                val target = target as DepositViewModel
                target.isLoading.accept(false)
            }
            13 -> {
                val target = target as EditProfileActivity
                val it = value as Currency
                // Both the dialling code and the flag come from the chosen Currency object.
                target.binding.mobileEditText.setMobileCode(it.mobileCode, it.flag)
            }
            14 -> {
                val target = target as FragmentHistoryBinding
                val it = value as String
                target.searchView.inputField.setEditTextText(it)
            }
            15 -> {
                val target = target as HistoryViewModel
                // As with login, the loading flag is raised before submit is called.
                target.loadingEvent.accept(true)
                target.submit()
            }
            16 -> {
                val target = target as AnnouncementViewModel
                val it = value as ArrayList<Announcements>
                target.announcements.accept(it)
            }
            17 -> {
                val target = target as HomeFragment
                val it = value as BottomDialogWebViewModel
                // The model goes under "OBJECT" and the double 1.0 under "INT" in the bottom
                // sheet's arguments.
                val bottomDialogFragment = BottomDialogWebFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", it)
                        putDouble("INT", 1.0)
                    }
                }
                ViewDialogUtils.showFragment(
                    bottomDialogFragment,
                    target.childFragmentManager
                )
            }
            18 -> {
                val target = target as HomeViewModel
                target.loadPartnerships(false)
            }
            19 -> {
                val target = target as ArticleFragment
                val it = value as String
                // Uri.parse does not validate the string; if no app can handle ACTION_VIEW for it,
                // startActivity throws ActivityNotFoundException.
                target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            20 -> {
                val target = target as MainBinding
                val it = value as Boolean
                // True shows the overlay and the toolbar and hides the navigation and the content,
                // and false reverses all four.
                target.apply {
                    ViewDialogUtils.setVisibleOrHidden(navLayout, !it, false)
                    ViewDialogUtils.setVisibleOrHidden(contentLayout, !it, false)
                    ViewDialogUtils.setVisibleOrHidden(overlayLayout, it, false)
                    ViewDialogUtils.setVisibleOrHidden(toolbarLayout.root, it, false)
                }
            }
            21 -> {
                val target = target as NavigationViewModel
                val it = value as ActionEvent
                // Only UNAUTHORIZED reacts; every other action type is ignored.
                when (it.type) {
                    ActionType.UNAUTHORIZED -> {
                        val currentDestination = target.destinationLiveData.value
                        val newDestination = LoginDestination.LOGIN
                        // Comparing first keeps repeated unauthorized events from pushing the
                        // login destination again and re-running updateNavigation.
                        if (currentDestination != newDestination) {
                            target.destinationLiveData.accept(newDestination)
                            target.updateNavigation()
                        }
                    }
                    else -> {}
                }
            }
            22 -> {
                val target = target as RegisterViewModel
                // The loading flag is set before registration is submitted.
                target.loadingEvent.accept(true)
                target.submitRegistration()
            }
            23 -> {
                val target = target as CancelBetViewModel
                val it = value as HistoryData
                target.cancelledHistory.accept(it)
            }
            24 -> {
                val target = target as PackageSelectionViewModel
                target.refreshEvent.accept(Unit)
            }
            25 -> {
                val target = target as ProfileFragment
                val it = value as GetPackageInfoCover
                // The current rank name may be null, and putString stores null as is.
                val currentRankName = target.nameState.value
                val dialogFragment = PackageRankDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("STRING", currentRankName)
                        putParcelable("OBJECT", it)
                    }
                }
                // The class's simple name is used as the fragment tag.
                dialogFragment.show(
                    target.childFragmentManager,
                    PackageRankDialogFragment::class.java.simpleName
                )
            }
            26 -> {
                val target = target as ProfileViewModel
                // The name is pushed only when both the user data and its username are non-null.
                target.userData.value?.username?.let { username ->
                    target.usernameData.accept(username)
                }
            }
            27 -> {
                val target = target as RegisterViewModel
                // With no CMS data cover, the URL is null and the event still fires with the terms
                // title.
                val dataCover = target.userSession.getCmsDataCover()
                target.webViewEvent.accept(
                    BaseWebViewModel(
                        R.string.term_and_condition,
                        url = dataCover?.termsUrl
                    )
                )
            }
            28 -> {
                val target = target as RenameUsernameDialogFragment
                // The value is ignored; any emission dismisses the dialog.
                target.dismiss()
            }
            else -> {
                // Every kind not matched above lands here and assumes a SettingViewModel target.
                val target = target as SettingViewModel
                target.openChangeLanguagePage.accept(Unit)
            }
        }
    }
    /**
     * Firebase calls this once the analytics connector becomes available; the target must be a
     * CrashlyticsController.
     */
    override fun handle(provider: Provider<AnalyticsConnector>) {
                val target = target as CrashlyticsController
                val logger = AppLogger.instance
                logger.debug("AnalyticsConnector now available.")
                val analyticsConnector = provider.get();
                val connectorWrapper = AnalyticsConnectorWrapper(analyticsConnector)
                val session = AnalyticsSession()
                // Registration is tried first under the "clx" origin; a null result means it
                // failed.
                var registration = analyticsConnector.registerAnalyticsConnectorListener("clx", session)
                if (registration == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
                    }
                    // Fallback to the "crash" origin; if this works, a warning is logged that the
                    // analytics SDK is an older one.
                    registration = analyticsConnector.registerAnalyticsConnectorListener("crash", session);
                    if (registration != null) {
                        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
                    }
                }
                // A null here means both origins failed, and nothing is wired up.
                if (registration != null) {
                    logger.debug("Registered Firebase Analytics listener.")
                    val breadcrumbs = CrashlyticsBreadcrumbs()
                    val bridge = AnalyticsBridge(connectorWrapper)
                    // Holding the target's monitor makes draining the pending handlers and
                    // publishing the new objects a single step for any code that synchronizes on
                    // the same object.
                    synchronized(target) {
                        // Handlers queued before analytics was ready are moved into the new
                        // breadcrumbs object in list order.
                        for (handler in target.pendingBreadcrumbs) {
                            breadcrumbs.register(handler)
                        }
                        // The session is given its sink and source only after registration
                        // succeeds, inside the same locked block that stores them on the target.
                        session.sink = breadcrumbs
                        session.source = bridge
                        target.breadcrumbs = breadcrumbs
                        target.analyticsBridge = bridge
                    }
                } else {
                    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
                }
    }
}
