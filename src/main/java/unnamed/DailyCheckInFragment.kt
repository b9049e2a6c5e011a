/*
 * Defines a dialog base with a gift adapter holder, a lazily injected CmsRepository and a deposit
 * navigation event, and the daily check-in dialog built on it. The dialog builds its binding by
 * hand, sends gift taps and two throttled button taps to DailyCheckInViewModel, and draws the view
 * model's title, gifts, reward lines, button state and events back into its views, calling refresh
 * last.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.module.home.model.DailyCheckInReward
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.server.response.AttendanceGift
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A dialog with a gift calendar: its days list, the deposit prompt that leads to the deposit screen
 * (CallbackDispatcher2 kind 10) and the pages it opens (CallbackDispatcher3 kind 13).
 */
abstract class GiftCalendarDialogFragment : BaseDialogFragment() {

    @JvmField
    val adapter = ValueSubject<SelectableListAdapter<*>>()

    @JvmField
    val cmsRepositoryLazy: Lazy<CmsRepository> = inject()

    @JvmField
    val navDeposit = EventEmitter<Unit>()
}

/**
 * Daily check-in: the gift calendar of the days, the user's reward so far (ActionConsumer2 kind 1)
 * and the next gift; a tapped day previews its gift (ActionRouter kind 11). Check-in
 * (ActionConsumer kind 8) asks for a pending deposit first, else checks in and reloads.
 */
class DailyCheckInFragment : GiftCalendarDialogFragment() {

    val viewModel: DailyCheckInViewModel by viewModel()

    /**
     * Each item is cast to AttendanceGift? and labelled with the day string formatted with its
     * day, then ": " and the gift name; a missing day or name gives empty text, and a null item
     * gives a null label.
     */
    private val giftAdapter = HomeListAdapter { gift ->
        (gift as AttendanceGift?)?.let { getString(R.string.daily_check_in_gift_day, it.day?.toString().orEmpty()) + ": " + it.gift?.name.orEmpty() }
    }

    /**
     * Views are looked up in turn, and id is updated before each lookup, so the first missing view
     * stops the chain and its id is the one reported; a root that is not a LinearLayout makes the
     * cast throw.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.dialog_fragment_daily_check_in, parent, false)
        var id = R.id.titleTextView
        val titleTextView = ViewFinder.findChildViewById(view, id) as TextView?
        if (titleTextView != null) {
            id = R.id.giftRecyclerView
            val giftRecyclerView = ViewFinder.findChildViewById(view, id) as RecyclerView?
            if (giftRecyclerView != null) {
                id = R.id.messageTextView
                val messageTextView = ViewFinder.findChildViewById(view, id) as TextView?
                if (messageTextView != null) {
                    id = R.id.rewardTextView
                    val rewardTextView = ViewFinder.findChildViewById(view, id) as TextView?
                    if (rewardTextView != null) {
                        id = R.id.checkInButton
                        val checkInButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                        if (checkInButton != null) {
                            id = R.id.termsTextView
                            val termsTextView = ViewFinder.findChildViewById(view, id) as TextView?
                            if (termsTextView != null) {
                                return DailyCheckInBinding(view as LinearLayout, titleTextView, giftRecyclerView, messageTextView, rewardTextView, checkInButton, termsTextView)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null: with no messageTextView in the layout, id
        // still holds R.id.messageTextView, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // The base class keeps the binding under a general type; createBinding either returns a
        // DailyCheckInBinding or throws, so this cast holds.
        val binding = binding as DailyCheckInBinding
        viewModel.disposeBagRelay.accept(disposeBag)
        binding.giftRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.giftRecyclerView.adapter = giftAdapter
        adapter.accept(giftAdapter)

        // Inputs
        viewModel.subscribe(giftAdapter.clickEvents, ActionRouter(11, viewModel))
        // Both buttons go through throttleClick with a 500 ms window before they reach the view
        // model.
        viewModel.subscribe(throttleClick(binding.checkInButton, 500L), ActionConsumer(8, viewModel))
        viewModel.subscribe(throttleClick(binding.termsTextView, 500L), CallbackRouter(8, viewModel))

        // Outputs
        observe(viewModel.titleMessage) { if (it.isNotEmpty()) binding.titleTextView.text = it }
        // The old rows are cleared before the new list, copied into an ArrayList, is handed on, so
        // a reload replaces the days instead of adding to them.
        observe(viewModel.attendanceGiftList) {
            giftAdapter.items.clear()
            DispatchConsumer(7, this).accept(ArrayList(it))
        }
        observe(viewModel.dailyCheckInReward1, ActionConsumer2(1, binding, this))
        observe(viewModel.dailyCheckInReward2) { binding.rewardTextView.text = rewardText(it) }
        observe(viewModel.checkInEnabled) { binding.checkInButton.isEnabled = it }
        observe(viewModel.depositEvent, CallbackDispatcher2(10, this))
        observe(viewModel.openURL, CallbackDispatcher3(13, this))
        observe(navDeposit) {
            startActivity(Intent(requireContext(), DepositActivity::class.java))
            dismiss()
        }

        // Loading starts only after every observer and subscription above is in place, so its
        // results reach the views.
        viewModel.refresh()
    }

    /** The second reward line: the gift of a day, the deposit it needs, or the next day's gift. */
    private fun rewardText(reward: DailyCheckInReward): String = when (reward.status) {
        // Status 0 gives the gift alone, 1 the deposit then the gift, and 2 the next gift; any
        // other status gives an empty line. A null deposit or gift is formatted as "", so status 1
        // with a deposit of "50" and no gift still fills both slots.
        0 -> getString(R.string.daily_check_in_reward_gift, reward.gift.orEmpty())
        1 -> getString(R.string.daily_check_in_reward_deposit, reward.deposit.orEmpty(), reward.gift.orEmpty())
        2 -> getString(R.string.daily_check_in_next_gift, reward.gift.orEmpty())
        else -> ""
    }
}
