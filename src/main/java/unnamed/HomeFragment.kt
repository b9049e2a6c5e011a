/*
 * Drives the home screen from a HomeViewModel. onViewCreated attaches the two list adapters and
 * feeds lifecycle signals, throttled button clicks, adapter item clicks and login changes into
 * view model methods. It then binds the view model's outputs to text, visibility, adapter lists,
 * Activity launches, dialogs and numbered dispatcher objects that receive this fragment.
 * Everything is wired inside that one call, and the viewCreated signal is sent only at the very
 * end, which is what starts loadHome.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.module.account.ui.activity.MyReferralActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.TransferActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment() {

    /**
     * Koin's viewModel() delegate resolves this lazily, on first access in onViewCreated.
     */
    val viewModel: HomeViewModel by viewModel()
    /**
     * Each adapter is created once with the fragment and held in a ValueSubject; its value is
     * attached to a RecyclerView and its itemClicked stream is bound as an input.
     */
    private val eventAdapter = ValueSubject(EventAdapter())
    private val featureMenuAdapter = ValueSubject(FeatureMenuAdapter())
    var commonDialog: CommonDialog? = null


    /** The fragment's context under the name the order-history branch (CallbackDispatcher5 15) reads. */
    fun getHostContext(): Context = requireContext()

    /**
     * attachToRoot is false because the fragment system adds the returned root to container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeBinding = binding as FragmentHomeBinding
        // A marquee TextView only scrolls while selected, so this lets the live time scroll if its
        // layout uses marquee.
        homeBinding.liveTimeTextView.isSelected = true

        homeBinding.homeEventRecyclerView.adapter = eventAdapter.value
        homeBinding.homeFeatureMenuRecyclerView.adapter = featureMenuAdapter.value

        bindBaseViewModel(viewModel)

        viewModel.run {
            // Sent before any binding, so lifecycleInfo already has a value when viewCreated fires
            // loadHome at the end.
            lifecycleInfo.accept(getLifecycleInfo())
            bindInput(viewCreated) { loadHome() }
            bindInput(resumed) { onResume() }
            bindInput(paused) { onPause() }
            bindInput(refreshed) { refresh() }
            bindInput(homeBinding.betThreeLinearLayout.throttleClick(500L)) { onBetThreeClicked() }
            bindInput(homeBinding.betTwoLinearLayout.throttleClick(500L)) { onBetTwoClicked() }
            bindInput(homeBinding.betOneLinearLayout.throttleClick(500L)) { onBetOneClicked() }
            bindInput(homeBinding.orderLayout.throttleClick(500L)) { onOrderClicked() }
            // !! throws if the subject holds no adapter; the submitList outputs below use ?. and
            // just skip a null one.
            bindInput(eventAdapter.value!!.itemClicked) { onEventClicked(it) }
            bindInput(featureMenuAdapter.value!!.itemClicked) { onFeatureMenuClicked(it) }
            bindInput(homeBinding.refreshImageView.throttleClick(500L)) { refreshBalance() }
            bindInput(sessionManager.loginChanged) { onLoginChanged() }
        }

        viewModel.run {
            bindOutput(balance) { homeBinding.balanceTextView.text = it }
            bindOutput(eventList) { eventAdapter.value?.submitList(it) }
            bindOutput(liveTime) { homeBinding.liveTimeTextView.text = it }
            bindOutput(announcement) { homeBinding.notificationListText.text = it }
            bindOutput(isLoggedIn) {
                // INVISIBLE keeps the balance's space in the layout when logged out, while the
                // order layout below uses GONE and gives its space up.
                homeBinding.balanceTextView.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }
            bindOutput(isOrderVisible) {
                homeBinding.orderLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
            bindOutput(featureMenuList) { featureMenuAdapter.value?.submitList(it) }
        }

        // Screens opened from the home page. Login, Profile, Live chat and the notifications are
        // tabs of the main shell, and the results page is a web page.
        viewModel.run {
            bindOutput(openDeposit) { startActivity(Intent(requireContext(), DepositActivity::class.java)) }
            bindOutput(openWithdraw) { startActivity(Intent(requireContext(), WithdrawActivity::class.java)) }
            bindOutput(openTransfer) { startActivity(Intent(requireContext(), TransferActivity::class.java)) }
            bindOutput(openTransactionHistory) {
                startActivity(Intent(requireContext(), HistoryActivity::class.java))
            }
            // openLogin, openNotification, openProfile and openLiveChat build the same plain
            // Intent, so MainActivity gets nothing from it to tell them apart.
            bindOutput(openLogin) { startActivity(Intent(requireContext(), MainActivity::class.java)) }
            // BaseWebViewActivity is started with no extras here.
            bindOutput(openResult) { startActivity(Intent(requireContext(), BaseWebViewActivity::class.java)) }
            bindOutput(openPromotion) { startActivity(Intent(requireContext(), PromotionActivity::class.java)) }
            bindOutput(openReferral) { startActivity(Intent(requireContext(), MyReferralActivity::class.java)) }
            bindOutput(openNotification) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
            bindOutput(openProfile) { startActivity(Intent(requireContext(), MainActivity::class.java)) }
            // Same Intent as openTransactionHistory: both open HistoryActivity with no extras.
            bindOutput(openBetHistory) { startActivity(Intent(requireContext(), HistoryActivity::class.java)) }
            bindOutput(openLiveChat) { startActivity(Intent(requireContext(), MainActivity::class.java)) }
            bindOutput(openContactUs) { startActivity(Intent(requireContext(), ContactUsActivity::class.java)) }
            bindOutput(openSettings) { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
            bindOutput(betTwoEvent) { startActivity(Intent(requireContext(), BetTwoActivity::class.java)) }
            bindOutput(toastMessage) { showMessage(it) }
            // Once a day, signed in: the daily check-in popup.
            bindOutput(openSignUpEvent) {
                // childFragmentManager ties the popup to this fragment, and its tag is the class's
                // simple name.
                DailyCheckInFragment().show(childFragmentManager, DailyCheckInFragment::class.java.simpleName)
            }
            bindOutput(announcementsEvent) {
                AnnouncementDialogFragment().apply {
                    // putParcelableArrayList needs an ArrayList of Parcelable, so
                    // announcementsEvent must emit one; it is stored under key LIST.
                    arguments = Bundle().apply { putParcelableArrayList("LIST", it) }
                }.show(childFragmentManager, AnnouncementDialogFragment::class.java.simpleName)
            }
        }

        // Outputs whose bodies are the home screen's dispatcher branches
        viewModel.run {
            // Each output goes to a dispatcher built with a number and this fragment;
            // loadingEvent, promotionClick, blogEvent and partnershipsEvent all pass 15, but to
            // four different classes.
            bindOutput(proceedEvent, DispatchConsumer(12, this@HomeFragment))
            bindOutput(navigateNext, ActionDispatcher(13, this@HomeFragment))
            bindOutput(loadingEvent, CallbackDispatcher5(15, this@HomeFragment))
            bindOutput(promotionClick, CallbackDispatcher(15, this@HomeFragment))
            bindOutput(blogEvent, EventDispatcher(15, this@HomeFragment))
            bindOutput(partnershipsEvent, ActionConsumer(15, this@HomeFragment))
            bindOutput(openEventProductEvent, CallbackDispatcher3(18, this@HomeFragment))
            bindOutput(openWebDialogEvent, CallbackDispatcher2(17, this@HomeFragment))
            bindOutput(openWebViewEvent, ActionHandler2(14, this@HomeFragment))
        }

        // Sent after every input and output is bound, so loadHome runs only once all its results
        // already have a binding to land on.
        viewCreated.accept(Unit)
    }
}
