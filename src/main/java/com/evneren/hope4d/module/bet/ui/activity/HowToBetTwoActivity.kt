/*
 * Shows a nine-page swipeable guide whose skip view becomes a done view on the final page.
 * onCreate inflates the layout, checks that the indicator, skip view and pager exist, makes the
 * skip view close the activity, and stores the binding. It then fills the pager adapter with
 * HowToBetTwoPageFragment instances and links the tabs to the pager. PageChangeListener reads the
 * stored binding on each selection, which is why the binding is set before the listener is
 * registered and why onDestroy needs onCreate to have finished.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import unnamed.ActivityHowToBetTwoBinding
import unnamed.BaseActivity
import unnamed.BlogPagerAdapter
import unnamed.HowToBetTwoPageFragment
import unnamed.HowToBetTwoTabConfiguration
import androidx.viewbinding.ViewBindings
import unnamed.clicks

class HowToBetTwoActivity : BaseActivity() {

    lateinit var binding: ActivityHowToBetTwoBinding

    override val defaultToolbarTitle: String
        get() = getString(R.string.how_to_bet)

    override val isHomeEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to_bet_two, null, false)
        // Holds the id of the child view reported when it is missing
        var id = R.id.pagerIndicator
        val pagerIndicator: TabLayout? = ViewBindings.findChildViewById(view, R.id.pagerIndicator)
        if (pagerIndicator != null) {
            // id is updated before each lookup, so a missing view throws with that view's own
            // resource name rather than an earlier one.
            id = R.id.skipTextView
            val skipTextView: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.skipTextView)
            if (skipTextView != null) {
                id = R.id.viewPager2
                val viewPager2: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager2)
                if (viewPager2 != null) {
                    val binding = ActivityHowToBetTwoBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)

                    // The click block is attached to the local view before the binding field
                    // exists; it only closes the activity.
                    skipTextView.clicks {
                        finish()
                    }

                    // This must come before the pager setup because pageChangeListener reads this
                    // field when a page is selected.
                    this.binding = binding
                    setupView(binding)

                    this.binding.viewPager2.apply {
                        val adapter = BlogPagerAdapter(
                            supportFragmentManager,
                            lifecycle
                        )
                        // Builds page indices 0 through 8. PageChangeListener compares the
                        // position against 8, the last index, so this count and that check must
                        // change together.
                        repeat(9) {
                            val fragment = HowToBetTwoPageFragment(it)
                            adapter.fragments.add(fragment)
                        }
                        this.adapter = adapter

                        registerOnPageChangeCallback(pageChangeListener)
                    }

                    // attach() needs the pager to already have an adapter, so it has to follow the
                    // adapter assignment.
                    TabLayoutMediator(
                        this.binding.pagerIndicator,
                        this.binding.viewPager2,
                        HowToBetTwoTabConfiguration()
                    ).attach()
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Built once with the activity, so onCreate and onDestroy register and unregister the same
     * instance.
     */
    val pageChangeListener: PageChangeListener = PageChangeListener()

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        // Both branches set text and color, so returning from page 8 to any earlier page restores
        // the skip appearance.
        override fun onPageSelected(position: Int) {
            binding.skipTextView.apply {
                // The last page turns the skip button into a done button
                if (position == 8) {
                    text = getString(R.string.done)
                    setTextColor(resourceProvider.resources.getColor(R.color.color_primary))
                } else {
                    text = getString(R.string.skip)
                    setTextColor(resourceProvider.resources.getColor(R.color.color_hint_text))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the lateinit binding, so it only works if onCreate finished without throwing.
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
    }

    companion object {
        const val START_PAGE = 0
    }

}
