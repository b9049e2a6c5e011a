/*
 * Shows the user's history as a tab strip over a swipeable pager, with one page per history type
 * the view model supplies. onCreate reads an optional starting tab from the launch intent and
 * builds the binding by hand from the inflated layout. It then wires the view model's inputs
 * (starting tab, dialog, error and retry streams) before its outputs (tab list, selected tab and
 * swipe events), which drive the pager. The page-change callback, if one was stored, is removed
 * from the pager when the screen is destroyed.
 */
package com.evneren.hope4d.module.wallet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionConsumer
import unnamed.BaseActivity
import unnamed.CallbackRouter
import unnamed.HistoryBinding
import unnamed.LiveDataFactory
import unnamed.HistoryTabsViewModel
import unnamed.ProfileTab
import unnamed.ThrowHelper
import unnamed.ViewFinder

class HistoryActivity : BaseActivity() {

    /**
     * Assigned in onCreate once every required view is found.
     */
    lateinit var binding: HistoryBinding

    private val viewModel: HistoryTabsViewModel by viewModel()

    /**
     * Holds the pager's page-change callback so onDestroy can unregister it.
     */
    private val pageCallback = LiveDataFactory.create<ViewPager2.OnPageChangeCallback>()

    /**
     * The starting tab stays without a value when the OPEN_TYPE extra is missing or names no
     * ProfileTab constant. In that case valueOf throws, the exception is only printed, and
     * onOpenType gets nothing.
     */
    private val openType = LiveDataFactory.create<ProfileTab>()

    override val toolbarTitle: String get() = getString(R.string.history)
    override val isHomeEnabled: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { intent ->
            intent.getStringExtra("OPEN_TYPE")?.let { type ->
                try {
                    openType.value = ProfileTab.valueOf(type)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_history, null, false)

        // Reports a child view that the inflated layout lacks
        fun missingView(id: Int) =
            ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))

        val tabLayout = ViewFinder.findChildViewById(view, R.id.tabLayout) as TabLayout?
            ?: return missingView(R.id.tabLayout)
        val viewPager = ViewFinder.findChildViewById(view, R.id.viewPager) as ViewPager2?
            ?: return missingView(R.id.viewPager)

        // The layout's root must be a LinearLayout, or this cast throws.
        binding = HistoryBinding(view as LinearLayout, tabLayout, viewPager)
        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.apply {
            disposeBagSubject.value = this@HistoryActivity.disposeBag
            observe(openType) { onOpenType(it) }
            observe(this@HistoryActivity.pendingDialogEvents) { onPendingDialogEvents() }
            observe(this@HistoryActivity.errorEvents) { onErrorEvent(it) }
            observe(this@HistoryActivity.retryEvents) { onRetryEvent(it) }
        }

        viewModel.apply {
            // One page per history type, built once the types arrive.
            observeLiveData(tabList) { ActionConsumer(13, this@HistoryActivity).accept(it) }
            // The tab the screen was opened on, once the tabs exist.
            observeLiveData(selectedTab) { tab ->
                val index = tabList.value?.indexOfFirst { it.key == tab.historyKey } ?: -1
                // index is -1 when the tab list has no value yet or no tab's key matches
                // historyKey, and the pager then stays where it is. Otherwise it jumps to that
                // page without a scroll animation.
                if (index >= 0) binding.viewPager.setCurrentItem(index, false)
            }
            // Locks or unlocks the pager's swipe on the history swipe events.
            observeLiveData(events, CallbackRouter(13, this@HistoryActivity))
        }
        // This is emitted only after every observer above is registered, so the view model's
        // pending-dialog handler receives it.
        pendingDialogEvents.emit(Unit)

        observeLiveData(networkMonitor.connectionState) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is used after super.onDestroy, so the pager's views are still reachable
        // here.
        pageCallback.value?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
    }
}
