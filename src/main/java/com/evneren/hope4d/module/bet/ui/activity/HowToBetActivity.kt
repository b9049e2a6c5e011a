/*
 * Shows a six-page swipeable how-to-bet guide. onCreate inflates the layout, finds the tab
 * indicator, skip view and pager, fills a pager adapter with one HowToBetPageFragment per page
 * index, links the tabs to the pager and lets the skip view close the activity. A
 * HowToBetPageCallback, built from the binding and this activity, follows page changes from its
 * registration in onCreate until onDestroy removes it.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import unnamed.ActivityHowToPlayBinding
import unnamed.BaseActivity
import unnamed.BlogPagerAdapter
import unnamed.HowToBetPageCallback
import unnamed.HowToBetPageFragment
import unnamed.HowToBetTabConfiguration
import androidx.viewbinding.ViewBindings
import unnamed.clicks

class HowToBetActivity : BaseActivity() {

    lateinit var binding: ActivityHowToPlayBinding

    lateinit var viewPager2Callback: HowToBetPageCallback

    override val defaultToolbarTitle: String
        get() = getString(R.string.how_to_bet)

    override val isHomeEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to_play, null, false)
        // Holds the id of the child view reported when it is missing
        var id = R.id.pagerIndicator
        val pagerIndicator: TabLayout? = ViewBindings.findChildViewById(view, R.id.pagerIndicator)
        if (pagerIndicator != null) {
            // Each lookup updates id before it runs, so a missing view is reported by its own
            // name. For example, a layout without skipTextView throws with R.id.skipTextView in
            // the message.
            id = R.id.skipTextView
            val skipTextView: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.skipTextView)
            if (skipTextView != null) {
                id = R.id.viewPager2
                val viewPager2: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager2)
                if (viewPager2 != null) {
                    // The cast assumes the inflated root is a LinearLayout and throws
                    // ClassCastException if it is not.
                    val binding = ActivityHowToPlayBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)

                    viewPager2.apply {
                        val adapter = BlogPagerAdapter(supportFragmentManager, lifecycle)
                        // Adds fragments for page indices 0 through 5 before the adapter is handed
                        // to the pager.
                        repeat(6) {
                            val fragment = HowToBetPageFragment(it)
                            adapter.fragments.add(fragment)
                        }
                        viewPager2Callback = HowToBetPageCallback(binding, this@HowToBetActivity)
                        this.adapter = adapter

                        registerOnPageChangeCallback(viewPager2Callback)
                    }

                    // TabLayoutMediator.attach() needs the pager to already have an adapter, so
                    // this must follow the assignment above.
                    TabLayoutMediator(
                        binding.pagerIndicator,
                        viewPager2,
                        HowToBetTabConfiguration()
                    ).attach()

                    binding.skipTextView.clicks {
                        finish()
                    }

                    // The field is set only after the wiring succeeds, and the callback above was
                    // given the local binding directly.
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
        // Reads both lateinit fields, so it depends on onCreate having returned normally. It
        // removes the same callback object that onCreate registered.
        binding.viewPager2.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    companion object {
        const val START_PAGE = 0
    }

}
