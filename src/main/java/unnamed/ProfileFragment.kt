/*
 * Drives a profile screen showing user details and a list of bank accounts, feeding taps and
 * reload events into ProfileViewModel and rendering what it emits. inflateBinding checks every
 * required view in a fixed order and builds a UserRankBinding, or reports the first missing one.
 * onViewCreated first links event streams and click sources to view-model calls, then registers
 * observers, attaches the shared bank adapter, and last emits refreshEvents so the first
 * getProfile runs once everything is wired. profileState holds the one BankListingAdapter that the
 * RecyclerView, the click subscriptions and the bank list updates all share.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomTextView
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment() {

    /**
     * The view model is obtained through Koin's viewModel delegate, so it is created on first
     * access.
     */
    val viewModel: ProfileViewModel by viewModel()

    /**
     * packageNameData returns this same object under a second name, so both refer to one holder.
     */
    val nameState = liveData<String?>()

    /** The rank name: set under this name (CallbackDispatcher6 kind 5), read as nameState. */
    val packageNameData get() = nameState
    /**
     * Row positions from the adapter's clickEvents pass through this emitter before they reach
     * viewModel.onBankItemClick.
     */
    val clickRelay = EventEmitter<Int>()

    /**
     * It wraps a single BankListingAdapter built with TransactionType.PROFILE. onViewCreated reads
     * it with current()!!, so it must still hold the adapter at that point.
     */
    val profileState = ValueSubject(BankListingAdapter(TransactionType.PROFILE))

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding? {
        val view = inflater.inflate(R.layout.fragment_profile, group, false)
        // Tracks the view being looked up so a missing one can be reported by its resource name
        var id = R.id.addBankButton
        // Each lookup is guarded in turn, and id keeps the last id tried, so the report below
        // names the first view that was not found.
        val addBankButton = ViewFinder.findChild(view, R.id.addBankButton) as MaterialButton?
        if (addBankButton != null) {
            id = R.id.bankRecyclerView
            val bankRecyclerView = ViewFinder.findChild(view, R.id.bankRecyclerView) as RecyclerView?
            if (bankRecyclerView != null) {
                id = R.id.dobCustomTextView
                val dobCustomTextView = ViewFinder.findChild(view, R.id.dobCustomTextView) as CustomTextView?
                if (dobCustomTextView != null) {
                    id = R.id.editProfileLayout
                    val editProfileLayout = ViewFinder.findChild(view, R.id.editProfileLayout) as LinearLayout?
                    if (editProfileLayout != null) {
                        id = R.id.emailCustomTextView
                        val emailCustomTextView = ViewFinder.findChild(view, R.id.emailCustomTextView) as CustomTextView?
                        if (emailCustomTextView != null) {
                            id = R.id.emptyBankLayout
                            // This lookup has no typed nullable cast. Once found, the view is cast
                            // to LinearLayout unchecked, and that same object is passed as both
                            // arguments of EmptyLayoutBinding. The binding's lottieEmptyLayout is
                            // what bankListEmpty toggles later.
                            val emptyBankView = ViewFinder.findChild(view, R.id.emptyBankLayout)
                            if (emptyBankView != null) {
                                val emptyBankLayout = emptyBankView as LinearLayout
                                val emptyBankBinding = EmptyLayoutBinding(emptyBankLayout, emptyBankLayout)
                                id = R.id.fullNameCustomTextView
                                val fullNameCustomTextView = ViewFinder.findChild(view, R.id.fullNameCustomTextView) as CustomTextView?
                                if (fullNameCustomTextView != null) {
                                    id = R.id.genderCustomTextView
                                    val genderCustomTextView = ViewFinder.findChild(view, R.id.genderCustomTextView) as CustomTextView?
                                    if (genderCustomTextView != null) {
                                        id = R.id.lottieSwipeRefreshLayout
                                        // lottieSwipeRefreshLayout is only checked for presence
                                        // and is not kept in the binding. The same holds for
                                        // personalInfoMaterialCardView and topLayout below.
                                        if ((ViewFinder.findChild(view, R.id.lottieSwipeRefreshLayout) as LottieAnimatorSwipeRefreshLayout?) != null) {
                                            id = R.id.packageRankLayout
                                            val packageRankLayout = ViewFinder.findChild(view, R.id.packageRankLayout) as LinearLayout?
                                            if (packageRankLayout != null) {
                                                id = R.id.packageRankTextView
                                                val packageRankTextView = ViewFinder.findChild(view, R.id.packageRankTextView) as MaterialTextView?
                                                if (packageRankTextView != null) {
                                                    id = R.id.personalInfoMaterialCardView
                                                    if ((ViewFinder.findChild(view, R.id.personalInfoMaterialCardView) as MaterialCardView?) != null) {
                                                        id = R.id.rootLayout
                                                        val rootLayout = ViewFinder.findChild(view, R.id.rootLayout) as NestedScrollView?
                                                        if (rootLayout != null) {
                                                            id = R.id.topLayout
                                                            if ((ViewFinder.findChild(view, R.id.topLayout) as LinearLayout?) != null) {
                                                                id = R.id.usernameLinearLayout
                                                                val usernameLinearLayout = ViewFinder.findChild(view, R.id.usernameLinearLayout) as LinearLayout?
                                                                if (usernameLinearLayout != null) {
                                                                    id = R.id.usernameTextView
                                                                    val usernameTextView = ViewFinder.findChild(view, R.id.usernameTextView) as MaterialTextView?
                                                                    if (usernameTextView != null) {
                                                                        // The root is cast to LinearLayout, while rootLayout
                                                                        // is a separate NestedScrollView inside it. The rest
                                                                        // of the fragment casts binding to UserRankBinding.
                                                                        return UserRankBinding(
                                                                            view as LinearLayout, addBankButton,
                                                                            bankRecyclerView, dobCustomTextView,
                                                                            editProfileLayout, emailCustomTextView,
                                                                            emptyBankBinding, fullNameCustomTextView,
                                                                            genderCustomTextView, packageRankLayout,
                                                                            packageRankTextView, rootLayout,
                                                                            usernameLinearLayout, usernameTextView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. Null is returned, so the fragment gets no
        // binding.
        Failures.report("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViewModel runs before any subscription is added. The fragment's compositeDisposable
        // is then passed to the view model through lifecycleDisposable.
        setupViewModel(viewModel)
        val binding = binding as UserRankBinding
        viewModel.lifecycleDisposable.emit(compositeDisposable)

        // Refresh, retry, no-internet and empty events all lead to the same getProfile call, so
        // each of them reloads the whole profile.
        viewModel.subscribeTo(refreshEvents) { viewModel.getProfile() }
        viewModel.subscribeTo(retryEvents) { viewModel.getProfile() }
        viewModel.subscribeTo(noInternetEvents) { viewModel.getProfile() }
        viewModel.subscribeTo(emptyEvents) { viewModel.getProfile() }

        // Edit profile, add bank, package rank and username are all passed through throttleClicks
        // with the same 500L value.
        viewModel.subscribeTo(throttleClicks(binding.editProfileLayout, 500L)) {
            viewModel.onEditProfileClick()
        }

        viewModel.subscribeTo(throttleClicks(binding.addBankButton, 500L)) {
            viewModel.onAddBankClick()
        }

        viewModel.subscribeTo(throttleClicks(binding.packageRankLayout, 500L)) {
            viewModel.onPackageRankClick()
        }

        // This subscription is registered before the one that feeds clickRelay from the adapter's
        // clickEvents. Both exist before refreshEvents fires at the end.
        viewModel.subscribeTo(clickRelay) { positionClick ->
            viewModel.onBankItemClick(positionClick)
        }

        // A tapped bank account row goes to clickRelay.
        viewModel.subscribeTo(profileState.current()!!.clickEvents) { clickRelay.emit(it) }

        viewModel.subscribeTo(throttleClicks(binding.usernameLinearLayout, 500L)) {
            viewModel.onUsernameClick()
        }

        // itemClicks is a second stream from the same adapter, separate from clickEvents. Its
        // values go to onBankAction, not onBankItemClick.
        viewModel.subscribeTo(profileState.current()!!.itemClicks) { viewModel.onBankAction(it) }

        // Events from the view model's eventHub also trigger a full reload.
        viewModel.subscribeTo(viewModel.eventHub.events) { viewModel.getProfile() }

        // The profile header, and the taps the view model hands back.
        observe(viewModel.userRelay, CallbackDispatcher6(5, binding, this))
        // Each dispatcher gets a numeric kind and this fragment. Kind 26 of CallbackDispatcher3
        // ends in removeBank, as that method's comment records.
        observe(viewModel.userUpdateRelay, EventDispatcher(20, this))
        observe(viewModel.packageInfo, CallbackDispatcher2(25, this))
        observe(viewModel.openWithdraw, SelectionAction(22, this))
        observe(viewModel.openReferral, ActionHandler(14, this))
        observe(viewModel.removeBankClick, CallbackDispatcher3(26, this))
        // A value on openAddBank opens the add-bank dialog directly through showAddBank.
        observe(viewModel.openAddBank) { showAddBank() }

        // Observers and the adapter are in place before refreshEvents is emitted. The first
        // getProfile result can therefore fill the views and the list.
        setupUI()
        onViewModelReady()
        setupBankAdapter()
        refreshEvents.emit(Unit)
    }

    private fun setupUI() {
        val binding = (binding as UserRankBinding)
        // Username and rank are set as plain text on MaterialTextViews. Full name, gender and
        // email go through CustomTextView.setTextValue. dobCustomTextView is bound but not filled
        // here.
        observe(viewModel.userName) {
            binding.usernameTextView.text = it
        }
        observe(viewModel.packageRank) {
            binding.packageRankTextView.text = it
        }
        observe(viewModel.fullName) {
            binding.fullNameCustomTextView.setTextValue(it)
        }
        observe(viewModel.gender) {
            binding.genderCustomTextView.setTextValue(it)
        }
        observe(viewModel.email) {
            binding.emailCustomTextView.setTextValue(it)
        }
    }

    private fun onViewModelReady() {
        val binding = (binding as UserRankBinding)
        // Each list emitted replaces the adapter's items. The safe call skips the update if
        // profileState holds no adapter.
        observe(viewModel.bankList) {
            profileState.current()?.setItems(it)
        }

        // Exactly one of the empty layout and the list is visible. For example, isEmpty = true
        // shows the empty layout and hides bankRecyclerView.
        observe(viewModel.bankListEmpty) { isEmpty ->
            binding.emptyBankBinding.lottieEmptyLayout.setVisibleOrHidden(isEmpty, false)
            binding.bankRecyclerView.setVisibleOrHidden(!isEmpty, false)
        }
    }

    /**
     * The adapter attached here is the same instance whose clickEvents and itemClicks were
     * subscribed in onViewCreated.
     */
    private fun setupBankAdapter() {
        (binding as UserRankBinding).bankRecyclerView.adapter = profileState.current()
    }

    /** The add-bank form over the banks the profile offers. */
    private fun showAddBank() {
        // If profileCover has no value yet, or its bankOptions is null, an empty ArrayList is sent
        // under "LIST". The dialog is shown in childFragmentManager, tagged with its class's
        // simple name.
        val form = AddBankFragment()
        form.arguments = Bundle().apply {
            putParcelableArrayList("LIST", viewModel.profileCover.value?.bankOptions ?: ArrayList())
        }
        form.show(childFragmentManager, AddBankFragment::class.java.simpleName)
    }

    /** A confirmed removal of the bank account at [position] (CallbackDispatcher3 kind 26). */
    fun removeBank(position: Int) = viewModel.removeBank(position)

    /**
     * This returns the ValueSubject wrapper, not the BankListingAdapter inside it.
     */
    val adapter get() = profileState

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     * packageContext behaves identically.
     */
    fun safeContext(): Context = requireContext()

    fun packageContext(): Context = requireContext()



}
