/*
 * Builds the referral bonus-commission list from fragment_list and wires it to its view model.
 * Swipes, retries and row taps go into the view model's subscriptions, and its relays fill the
 * adapter and open the detail screen. The first load starts only after every subscription and
 * observer is attached, so the reply finds them in place.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.hope4d.server.response.BonusCommission
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My Referral's third tab: the bonus commission records. A swipe reloads them (CallbackDispatcher3
 * kind 10); a tapped record (EventDispatcher kind 7) opens in BonusCommissionDetailFragment
 * (CallbackDispatcher3 kind 9).
 */
class BonusCommissionFragment : BaseFragment() {

    val viewModel: BonusCommissionViewModel by viewModel()

    /**
     * Row text is the transaction type, two spaces and the amount, then the creation date on a
     * second line. Missing fields print empty, e.g. type "Bonus", amount 5.0 and no date give
     * "Bonus  5.0\n". A null record gives null text.
     */
    val listAdapter = HomeListAdapter { record ->
        (record as BonusCommission?)?.let { "${it.transactionType.orEmpty()}  ${it.amount?.toString().orEmpty()}\n${it.createdAt.orEmpty()}" }
    }

    /** The list's adapter under the name ActionDispatcher kind 6 reads it by. */
    val betAdapter = ValueSubject<RecyclerView.Adapter<*>>(listAdapter)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.fragment_list, parent, false)
        // If recyclerView is missing, this throws at once with its resource name instead of
        // failing later.
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        // The layout's root must be a LottieAnimatorSwipeRefreshLayout, or this cast throws.
        return ListScreenBinding(view as LottieAnimatorSwipeRefreshLayout, recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val binding = binding as ListScreenBinding
        // Hands the fragment's dispose bag to the view model before any of the subscriptions below
        // are made.
        viewModel.disposeBagRelay.accept(disposeBag)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = listAdapter

        // A swipe goes through CallbackDispatcher3 kind 10. The error layout's retry calls
        // fetchData directly.
        viewModel.subscribe(refreshEvents, CallbackDispatcher3(10, viewModel))
        viewModel.subscribe(retryEvents) { viewModel.fetchData() }
        viewModel.subscribe(listAdapter.clickEvents, EventDispatcher(7, viewModel))

        // Each records list the view model publishes replaces the adapter's items.
        observe(viewModel.bonusCommissionsRelay) { listAdapter.setItems(it) }
        observe(viewModel.selectedCommissionRelay, CallbackDispatcher3(9, this))

        viewModel.fetchData()
    }
}
