/*
 * Robolectric tests of the content screens: promotions, the blog and the four paged walkthroughs.
 * The promotion and blog tests open a list, tap a row by its label, then find the dialog fragment
 * that tap opened. They read the HTML that fragment last loaded into its web view through the
 * Robolectric shadow. The walkthrough test loops over each screen with its expected page count and
 * pages through to the end.
 */
package com.evneren.hope4d.module.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToEarnActivity
import com.evneren.hope4d.module.main.ui.activity.BlogActivity
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ArticleDialogFragment
import unnamed.PromotionDialogFragment

@RunWith(RobolectricTestRunner::class)
class ContentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()


    /**
     * Robolectric records what loadDataWithBaseURL was last given, so the HTML is read without
     * rendering it.
     */
    private fun webText(view: View) = shadowOf(view.findViewById<WebView>(R.id.contentWebView)).lastLoadDataWithBaseURL.data

    /**
     * Cast so tests can reach the fragment manager where the dialogs live.
     */
    private fun open(screen: Class<out Activity>) = host.launch(Intent(host.context, screen)) as FragmentActivity

    @Test
    fun promotionsListAndATapShowsItsContent() {
        host.signIn("alice")
        val screen = open(PromotionActivity::class.java)

        assertTrue(host.texts().containsAll(listOf("Welcome bonus", "Weekly rebate")))
        host.tapItem(screen.findViewById(R.id.promotionRecyclerView), "Weekly rebate")
        // The tap adds exactly one promotion dialog to the activity's own fragment manager.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<PromotionDialogFragment>().single()
        assertEquals("<p>Earn a rebate on every bet.</p>", webText(dialog.requireView()))
    }

    @Test
    fun promotionsFailureShowsItsToast() {
        // Closing the backend before the screen loads makes its promotion request fail.
        backend.Backend.setClosed(true)
        host.signIn("alice")
        open(PromotionActivity::class.java)

        // Only that some non-blank toast appeared is checked, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast()?.isNotBlank() == true)
    }

    @Test
    fun blogShowsCategoriesWithTheirArticlesAndATapOpensOne() {
        // The blog opens without a sign-in.
        val screen = open(BlogActivity::class.java) as BlogActivity
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)

        assertEquals(listOf("All", "Tips", "News"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(host.texts().containsAll(listOf("How to read a 4D result", "Choosing your numbers", "New draw days")))
        // Selecting a tab must move both the pager and the view model's selected tab.
        tabs.getTabAt(2)!!.select()
        host.settle()
        assertEquals(2, pager.currentItem)
        assertEquals(2, screen.viewModel.selectedTab.value)
        // The pager keeps neighbouring pages as fragments, so the page on show is the resumed one
        // whose view is shown.
        val page = screen.supportFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }
        val list = page.requireView() as RecyclerView
        // The page list's rows hold the article title, then its summary.
        assertEquals(listOf("New draw days", "New draw days."), allTextsOf(list))
        host.tapItem(list, "New draw days")
        // The article dialog is added to the page fragment's child manager, not to the activity's.
        val article = page.childFragmentManager.fragments.filterIsInstance<ArticleDialogFragment>().single()
        assertEquals("<p>New draw days.</p>", webText(article.requireView()))
    }

    @Test
    fun eachWalkthroughPagesThroughToDone() {
        // Each walkthrough screen with the page count it is expected to have.
        mapOf(HowToBetActivity::class.java to 6, HowToBetTwoActivity::class.java to 9,
            HowToBetThreeActivity::class.java to 6, HowToEarnActivity::class.java to 3).forEach { (screen, pages) ->
            val activity = open(screen)
            val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
            val skip = activity.findViewById<TextView>(R.id.skipTextView)
            assertEquals(pages, pager.adapter!!.itemCount)
            assertEquals(pages, activity.findViewById<TabLayout>(R.id.pagerIndicator).tabCount)
            // Every page before the last labels the button Skip; reaching the last turns it to
            // Done.
            for (page in 1 until pages) {
                assertEquals("Skip", skip.text.toString())
                pager.currentItem = page
                host.settle()
            }
            assertEquals("Done", skip.text.toString())
            // Done finishes the screen, so the activity is destroyed once the looper settles.
            skip.performClick()
            host.settle()
            assertTrue(activity.isDestroyed)
        }
    }
}
