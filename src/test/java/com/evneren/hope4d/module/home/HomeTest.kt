/*
 * Robolectric tests of the home tab inside MainActivity: balance, feature menu, events,
 * announcements and partner links. Each test signs in or stays signed out, launches the main
 * screen and finds the single HomeFragment. It taps rows of the fragment's lists by label with
 * tapItem, then checks which activity or child dialog appeared. Dialogs opened from home are
 * looked up by type in the home fragment's child fragment manager. Screens opened on top are
 * finished and settled before the next tap, so host.current is back on the main screen. The two
 * helpers at the end are also used by ContentTest.
 */
package com.evneren.hope4d.module.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnnouncementDialogFragment
import unnamed.AnnouncementFragment
import unnamed.BottomDialogWebFragment
import unnamed.FragmentHomeBinding
import unnamed.HomeFragment
import unnamed.LoginFragment
import unnamed.PartnershipDialogFragment
import unnamed.SpribeOptionDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Read again on every use, so it fails while another activity is on top.
     */
    private val main get() = host.current as MainActivity

    /**
     * Exactly one home fragment must be attached, or single throws.
     */
    private fun home() = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * The binding is cast to the home layout's generated type to reach its views.
     */
    private fun homeBinding() = home().binding as FragmentHomeBinding

    /**
     * The first child fragment of the type, or null when none is attached, which tests use to see
     * that a dialog has closed.
     */
    private inline fun <reified T : Fragment> popup(): T? =
        home().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()


    @Test
    fun homeShowsBalanceMenuAndEventsAndATapOpensItsScreen() {
        host.signIn("alice", balance = 250.0)
        host.launchMain()

        val texts = host.texts()
        // The balance given at sign-in appears with two decimals somewhere on screen.
        assertTrue(texts.any { it.contains("250.00") })
        assertTrue(texts.containsAll(listOf("Promotion", "Blog", "Partnership", "Lucky Number")))
        host.tapItem(homeBinding().homeFeatureMenuRecyclerView, "Promotion")
        assertTrue(host.current is PromotionActivity)
        // Finishing the opened screen and settling makes MainActivity current again before the
        // next tap.
        host.current!!.finish()
        host.settle()
        host.tapItem(homeBinding().homeFeatureMenuRecyclerView, "Result")
        assertTrue(host.current is BaseWebViewActivity)
        // The Result item opens the shared web view screen, pointed at the results page by its URL
        // extra.
        assertTrue(host.current!!.intent.getStringExtra("URL")!!.endsWith("page/results"))
        host.current!!.finish()
        host.settle()
        // These layouts are clicked directly rather than through host.tap.
        homeBinding().orderLayout.performClick()
        host.settle()
        assertTrue(host.current is HistoryActivity)
        host.current!!.finish()
        host.settle()
        homeBinding().betOneLinearLayout.performClick()
        host.settle()
        assertTrue(host.current is BetOneActivity)
    }

    @Test
    fun signedOutBetTapsAskToLogIn() {
        host.launchMain()

        homeBinding().betOneLinearLayout.performClick()
        host.settle()
        // A bet shortcut tapped while signed out swaps the main container to the login fragment
        // instead of opening the bet screen.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is LoginFragment)
    }

    @Test
    fun announcementsShowTwoPagesAndDoNotShowAgainTodayKeepsThemClosed() {
        host.signIn("alice")
        host.launchMain()

        var dialog = popup<AnnouncementDialogFragment>()!!
        // The announcement dialog's adapter holds one page per announcement.
        assertEquals(2, dialog.adapter.value!!.itemCount)
        assertTrue(host.texts().containsAll(listOf("Welcome", "Promotion")))
        val page = dialog.childFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().first()
        // Only the end of the loaded HTML is compared, so anything loaded ahead of the body does
        // not affect the check.
        val html = shadowOf(page.requireView().findViewById<WebView>(R.id.announcementContentWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html.endsWith("<p>Welcome to Hope4D. Draws every Wednesday, Saturday and Sunday.</p>"))
        // The second title turns the pager to the image announcement.
        val titles = dialog.requireView().findViewById<RecyclerView>(R.id.announcementTabRecyclerView)
        host.tapItem(titles, "Promotion")
        assertEquals(1, dialog.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The pager keeps more than one page, so the resumed one is the image page now on show.
        val imagePage = dialog.childFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().first { it.isResumed }
        assertTrue(imagePage.requireView().findViewById<View>(R.id.announcementImageView).isShown)
        // Closed without the tick: it shows again on the next start.
        dialog.requireView().findViewById<View>(R.id.closeImageView).performClick()
        host.settle()
        assertTrue(popup<AnnouncementDialogFragment>() == null)
        // Relaunching MainActivity shows the dialog again, since nothing was ticked.
        host.launch(Intent(host.context, MainActivity::class.java))
        dialog = popup<AnnouncementDialogFragment>()!!

        // Ticking the box also closes the dialog.
        dialog.requireView().findViewById<View>(R.id.doNotShowAnnouncementCheckBox).performClick()
        host.settle()
        assertTrue(popup<AnnouncementDialogFragment>() == null)
        host.launch(Intent(host.context, MainActivity::class.java))
        // After the tick, a new start does not show it.
        assertTrue(popup<AnnouncementDialogFragment>() == null)
    }

    @Test
    fun partnershipTapOpensItsLinkAndADemoProductOffersItsOptions() {
        host.signIn("alice")
        host.launchMain()

        host.tapItem(homeBinding().homeEventRecyclerView, "Partnership")
        val partners = popup<PartnershipDialogFragment>()!!
        assertTrue(host.texts().containsAll(listOf("Partner One", "Partner Two")))
        host.tapItem(partners.requireView().findViewById(R.id.partnershipRecyclerView), "Partner Two")
        // The partner link leaves the app as a view intent, which the host records among its
        // outside intents.
        val link = host.outsideIntents.last()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.endsWith("partner-two"))

        host.tapItem(homeBinding().homeEventRecyclerView, "Number Prediction")
        // This event opens a bottom sheet holding a web page.
        assertTrue(popup<BottomDialogWebFragment>() != null)
        host.tapItem(homeBinding().homeEventRecyclerView, "Aviator")
        // The next event opens an options dialog, and its demo button closes it.
        val options = popup<SpribeOptionDialog>()!!
        options.requireView().findViewById<View>(R.id.demoButton).performClick()
        host.settle()
        assertTrue(popup<SpribeOptionDialog>() == null)
    }
}

/** Every text under [view], laid out or not (list rows included). */
internal fun allTextsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { allTextsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the row of [list] that shows [label]. */
internal fun AppHost.tapItem(list: RecyclerView, label: String) =
    tap((0 until list.childCount).map { list.getChildAt(it) }.first { label in allTextsOf(it) })
