/*
 * Shows a six-page swipeable guide whose skip view becomes a done view on the last page. onCreate
 * inflates the layout, checks that the indicator, skip view and pager exist, and stores the
 * binding. It then fills the pager adapter with HowToBetThreePageFragment instances and links the
 * tabs to the pager. The inner PageChangeListener reads the binding on each page selection, so it
 * is registered only after binding is set, and onDestroy removes it again.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import unnamed.ActivityHowToBetThreeBinding
import unnamed.BaseActivity
import unnamed.BlogPagerAdapter
import unnamed.HowToBetThreePageFragment
import unnamed.HowToBetThreeTabConfiguration
import androidx.viewbinding.ViewBindings
import unnamed.clicks

class HowToBetThreeActivity : BaseActivity() {

    lateinit var binding: ActivityHowToBetThreeBinding

    override val defaultToolbarTitle: String
        get() = getString(R.string.how_to_bet)

    override val isHomeEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to_bet_three, null, false)
        // Holds the id of the child view reported when it is missing
        var id = R.id.pagerIndicator
        val pagerIndicator: TabLayout? = ViewBindings.findChildViewById(view, R.id.pagerIndicator)
        if (pagerIndicator != null) {
            // id is moved on before each lookup, so the thrown message names the first view the
            // layout lacks.
            id = R.id.skipTextView
            val skipTextView: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.skipTextView)
            if (skipTextView != null) {
                id = R.id.viewPager2
                val viewPager2: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager2)
                if (viewPager2 != null) {
                    // This is assigned before the pager is configured because pageChangeListener
                    // reads this field whenever a page is selected.
                    binding = ActivityHowToBetThreeBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)
                    setupView(binding)

                    binding.viewPager2.apply {
                        val adapter = BlogPagerAdapter(
                            supportFragmentManager,
                            lifecycle
                        )
                        // Builds page indices 0 through 5. The last index, 5, is the value
                        // PageChangeListener treats as the final page, so changing this count
                        // means changing that check too.
                        repeat(6) {
                            val fragment = HowToBetThreePageFragment(it)
                            adapter.fragments.add(fragment)
                        }
                        this.adapter = adapter

                        registerOnPageChangeCallback(pageChangeListener)
                    }

                    // attach() needs the pager to already have an adapter, so it runs after the
                    // adapter setup above.
                    TabLayoutMediator(
                        binding.pagerIndicator,
                        binding.viewPager2,
                        HowToBetThreeTabConfiguration()
                    ).attach()

                    binding.skipTextView.clicks {
                        finish()
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reads the lateinit binding, so it depends on onCreate having completed. It removes the
        // same listener object registered there.
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Created together with the activity, so one and the same object is registered in onCreate and
     * unregistered in onDestroy.
     */
    val pageChangeListener: PageChangeListener = PageChangeListener()

    /**
     * Declared inner so it can reach the activity's binding, getString and resourceProvider. It
     * resets the text and color on every selection, so swiping back from page 5 restores the skip
     * state.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.skipTextView.apply {
                // The last page turns the skip button into a done button
                if (position == 5) {
                    text = getString(R.string.done)
                    setTextColor(resourceProvider.resources.getColor(R.color.color_primary))
                } else {
                    text = getString(R.string.skip)
                    setTextColor(resourceProvider.resources.getColor(R.color.color_hint_text))
                }
            }
        }
    }

    companion object {
        const val START_PAGE = 0
    }

}
