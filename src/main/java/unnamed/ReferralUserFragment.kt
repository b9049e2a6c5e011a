/*
 * Shows the referred users in a pull-to-refresh list. The view model's user list feeds
 * HomeListAdapter. Pull-to-refresh and retry both call fetchData. A row tap goes to the view
 * model, whose selected user then comes back to this fragment. The first fetch starts once the
 * view is wired.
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
import com.evneren.hope4d.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My Referral's second tab: the users the signed-in user referred. A tapped user (EventDispatcher
 * kind 17) opens in ReferralUserDetailFragment (CallbackDispatcher kind 17).
 */
class ReferralUserFragment : BaseFragment() {

    val viewModel: MyReferralUserViewModel by viewModel()

    /**
     * Each row is username and last login on two lines; a missing part becomes an empty string,
     * e.g. "user1\n" when lastLogin is null, and a null user gives null text.
     */
    val listAdapter = HomeListAdapter { user -> (user as UserList?)?.let { "${it.username.orEmpty()}\n${it.lastLogin.orEmpty()}" } }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.fragment_list, parent, false)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        // The root itself must be the swipe refresh layout, or the cast throws ClassCastException.
        return ListScreenBinding(view as LottieAnimatorSwipeRefreshLayout, recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val binding = binding as ListScreenBinding
        viewModel.disposeBagRelay.accept(disposeBag)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = listAdapter

        viewModel.subscribe(refreshEvents) {
            // refreshing is set only for pull-to-refresh, not for retry or the first load.
            viewModel.refreshing.accept(true)
            viewModel.fetchData()
        }
        viewModel.subscribe(retryEvents) { viewModel.fetchData() }
        viewModel.subscribe(listAdapter.clickEvents, EventDispatcher(17, viewModel))

        observe(viewModel.userListRelay) { listAdapter.setItems(it) }
        observe(viewModel.selectedUserRelay, CallbackDispatcher(17, this))

        // The first load, started after the observers above are attached.
        viewModel.fetchData()
    }
}
