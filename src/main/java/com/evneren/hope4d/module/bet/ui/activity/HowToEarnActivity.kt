/*
 * Shows a three-page swipeable how-to-earn guide. onCreate inflates the layout, finds the tab
 * indicator, skip view and pager, fills a pager adapter with one HowToEarnPageFragment per page
 * index, links the tabs to the pager and lets the skip view close the activity. A
 * HowToEarnPageCallback, made from the binding and this activity, is registered for page changes
 * in onCreate and removed in onDestroy.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import unnamed.ActivityHowToEarnBinding
import unnamed.BaseActivity
import unnamed.BlogPagerAdapter
import unnamed.HowToEarnPageCallback
import unnamed.HowToEarnPageFragment
import unnamed.HowToEarnTabConfiguration
import androidx.viewbinding.ViewBindings
import unnamed.clicks

class HowToEarnActivity : BaseActivity() {

    lateinit var binding: ActivityHowToEarnBinding

    lateinit var viewPager2Callback: HowToEarnPageCallback

    override val defaultToolbarTitle: String
        get() = getString(R.string.how_to_earn)

    override val isHomeEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to_earn, null, false)
        // Holds the id of the child view reported when it is missing
        var id = R.id.pagerIndicator
        val pagerIndicator: TabLayout? = ViewBindings.findChildViewById(view, R.id.pagerIndicator)
        if (pagerIndicator != null) {
            // Each lookup updates id first, so the exception names whichever view is missing. For
            // example, a layout without viewPager2 reports R.id.viewPager2.
            id = R.id.skipTextView
            val skipTextView: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.skipTextView)
            if (skipTextView != null) {
                id = R.id.viewPager2
                val viewPager2: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager2)
                if (viewPager2 != null) {
                    // The cast assumes the inflated root is a LinearLayout and throws
                    // ClassCastException otherwise.
                    val binding = ActivityHowToEarnBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)

                    viewPager2.apply {
                        val adapter = BlogPagerAdapter(supportFragmentManager, lifecycle)
                        // Adds fragments for page indices 0 through 2 before the adapter is given
                        // to the pager.
                        repeat(3) {
                            val fragment = HowToEarnPageFragment(it)
                            adapter.fragments.add(fragment)
                        }
                        viewPager2Callback = HowToEarnPageCallback(binding, this@HowToEarnActivity)
                        this.adapter = adapter

                        registerOnPageChangeCallback(viewPager2Callback)
                    }

                    // TabLayoutMediator.attach() needs the pager to have an adapter already, so
                    // this follows the assignment above.
                    TabLayoutMediator(
                        binding.pagerIndicator,
                        viewPager2,
                        HowToEarnTabConfiguration()
                    ).attach()

                    binding.skipTextView.clicks {
                        finish()
                    }

                    // The field is set only after the wiring succeeds, and the callback above was
                    // handed the local binding directly.
                    this.binding = binding
                    setupView(binding)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads both lateinit fields, so it relies on onCreate having returned normally. It pairs
        // with the registration made there.
        binding.viewPager2.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    companion object {
        const val START_PAGE = 0
    }

}
