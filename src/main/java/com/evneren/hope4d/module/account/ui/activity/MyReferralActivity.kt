/*
 * Builds a tabbed referral screen. onCreate checks the layout for its TabLayout and ViewPager2,
 * wraps them in ReferralBinding, and attaches the view model to the session. Pending-dialog, retry
 * and refresh events each call getReferralChain. Each referrals emission rebuilds the pager
 * adapter, the tab mediator and the page callback. That callback writes the selected page index
 * into selectedTab, which starts at INITIAL_INDEX. The first load starts only when
 * pendingDialogEvents is emitted at the end of onCreate.
 */
package com.evneren.hope4d.module.account.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ReferralBinding
import unnamed.ReferralViewModel
import unnamed.ValueSubject
import unnamed.ViewPagerAdapter
import unnamed.emptySubject

/**
 * Tabbed referral screen with one page per entry of viewModel.referrals. Each tab takes its title
 * from that entry's title.
 */
class MyReferralActivity : BaseActivity() {

    private lateinit var binding: ReferralBinding

    private val viewModel: ReferralViewModel by viewModel()

    /**
     * Holds the callback currently registered on the pager, so the next emission and onDestroy can
     * unregister it. It stays empty until referrals first emits.
     */
    private val pageChangeCallbacks: ValueSubject<ViewPager2.OnPageChangeCallback> = emptySubject()

    /**
     * Holds the index of the last selected page and is updated from onPageSelected. It starts at
     * 0.
     */
    private val selectedTab = ValueSubject(INITIAL_INDEX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_my_referral, null, false)
        var missingId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            missingId = R.id.viewPager2
            val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
            if (viewPager2 != null) {
                // The cast requires the inflated root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                binding = ReferralBinding(view as LinearLayout, tabLayout, viewPager2)
                bindLayout(binding)
                observeViewModel(viewModel)
                viewModel.attach(session)

                viewModel.apply {
                    bind(pendingDialogEvents) {
                        getReferralChain()
                    }
                    bind(retryEvents) {
                        getReferralChain()
                    }
                    bind(refreshEvents) {
                        getReferralChain()
                    }
                }

                val referralBinding = binding
                // This is declared outside the observer so that each emission can reach the
                // mediator built by the previous one.
                var mediator: TabLayoutMediator? = null
                // Runs on every emission of referrals. Each run replaces the adapter, and detaches
                // the mediator and unregisters the callback of the list before, for new ones.
                observe(viewModel.referrals) { itemList ->
                    referralBinding.viewPager2.adapter = ViewPagerAdapter(this@MyReferralActivity, itemList)

                    mediator?.detach()
                    mediator = TabLayoutMediator(
                        referralBinding.tabLayout,
                        referralBinding.viewPager2
                    ) { tab, position ->
                        tab.text = itemList[position].title
                    }.apply { attach() }

                    val pageChangeCallback: ViewPager2.OnPageChangeCallback =
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                selectedTab.emit(position)
                            }
                        }

                    // The old callback must be unregistered before the emit, because after the new
                    // callback is emitted the old one can no longer be reached through
                    // pageChangeCallbacks.
                    pageChangeCallbacks.valueOrNull()?.let(referralBinding.viewPager2::unregisterOnPageChangeCallback)
                    pageChangeCallbacks.emit(pageChangeCallback)
                    referralBinding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
                }

                // This is emitted last so that every binding and observer above is already
                // listening when getReferralChain runs.
                pendingDialogEvents.emit(Unit)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest callback is still registered, because earlier ones were removed when
        // they were replaced. If referrals never emitted, the subject is empty and nothing is
        // unregistered.
        pageChangeCallbacks.valueOrNull()?.let {
            binding.viewPager2.unregisterOnPageChangeCallback(it)
        }
    }

    override val isHomeEnabled: Boolean get() = true

    override val toolbarTitle: String get() = getString(R.string.my_referral)

    companion object {
        const val INITIAL_INDEX = 0
    }
}
