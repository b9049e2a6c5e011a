/*
 * Shows blog categories as tabs over a ViewPager2, driven by BlogViewModel. onCreate inflates and
 * checks the layout and hands the view model the activity's disposeBag. It then wires the dialog,
 * error, retry and tab streams to UI handlers, and keeps the pager's current page and the view
 * model's selectedTab in step in both directions. Every subscription is made before
 * pendingDialogEvents fires at the end of onCreate. The registered page callback is kept in
 * pageChangeCallback so it can be swapped on each pageCount change and removed in onDestroy.
 */
package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionDispatcher
import unnamed.BaseActivity
import unnamed.BlogBinding
import unnamed.CallbackDispatcher5
import unnamed.ObservableUtils
import unnamed.BlogViewModel
import unnamed.ThrowHelper
import unnamed.ValueSubject
import unnamed.ViewLookup

class BlogActivity : BaseActivity() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    override val toolbarTitle: String get() = getString(R.string.blog)

    lateinit var binding: BlogBinding
    /**
     * Created from Koin through this activity's ViewModelStore on first access, which is the
     * observeViewModel call in onCreate. NONE mode skips locking, so this must only be touched on
     * the main thread.
     */
    val viewModel: BlogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BlogViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }
    val pageChangeCallback: ValueSubject<ViewPager2.OnPageChangeCallback> = ObservableUtils.createValueSubject()
    val tabPosition = ValueSubject(DEFAULT_TAB)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_blog, null, false)
        // Holds the ID of the view being looked up at each step, so a failed lookup reports that
        // view. For example, if tabLayout is found but viewPager is not, the message names
        // R.id.viewPager.
        var missingViewId = R.id.tabLayout
        val tabLayout = ViewLookup.findChildViewById(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            missingViewId = R.id.viewPager
            val viewPager = ViewLookup.findChildViewById(view, R.id.viewPager) as ViewPager2?
            if (viewPager != null) {
                binding = BlogBinding(view as LinearLayout, tabLayout, viewPager)
                bindLayout(binding)
                observeViewModel(viewModel)

                viewModel.session.emit(disposeBag)

                with(viewModel) {

                    subscribe(pendingDialogEvents) {
                        inputTemplateDialog()
                    }

                    subscribe(errorEvents) {
                        errorDialog(it)
                    }

                    subscribe(retryEvents) {
                        retryDialog(it)
                    }

                    subscribe(tabSource.source) {
                        inputTabLayoutSource(it)
                    }
                }

                // Each reply's categories become the tabs and pages (ActionDispatcher kind 5), and
                // a category picked by key turns the pager to it (CallbackDispatcher5 kind 6).
                observe(viewModel.blogCover, ActionDispatcher(5, this))
                observe(viewModel.selectedCategoryPosition, CallbackDispatcher5(6, this))

                observe(viewModel.selectedTab) {
                    binding.viewPager.currentItem = it
                }

                // Each pageCount emission replaces the page callback: the one before is
                // unregistered, pageChangeCallback keeps the new one, and onDestroy unregisters it.
                observe(viewModel.pageCount) {
                    // Without this, each pageCount emission would add another callback, and one
                    // swipe would emit selectedTab once per registered callback.
                    pageChangeCallback.value?.let(binding.viewPager::unregisterOnPageChangeCallback)
                    val callback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Forwards the page the user swipes to, so the view model's
                            // selectedTab follows the pager.
                            viewModel.selectedTab.emit(position)
                        }
                    }
                    pageChangeCallback.emit(callback)
                    binding.viewPager.registerOnPageChangeCallback(callback)
                }

                // Fired last, so the inputTemplateDialog subscription above is already in place.
                pendingDialogEvents.emit(Unit)
                return
            }
        }
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // value is null if pageCount never emitted; in that case nothing was registered and let is
        // skipped.
        pageChangeCallback.value?.let(binding.viewPager::unregisterOnPageChangeCallback)
    }

    override val isHomeEnabled: Boolean get() = true
}
