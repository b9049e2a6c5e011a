package com.evneren.hope4d.module.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.account.ui.activity.MyDownlineActivity
import com.evneren.hope4d.module.account.ui.activity.MyReferralActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.BonusCommissionFragment
import unnamed.DailyCheckInFragment
import unnamed.ReferralUserDetailFragment
import unnamed.ReferralUserFragment

/** Jobs 19-20: My Referral (link, referral users, bonus commission), My Downline, daily check-in. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {

    private val host = AppHost()
    private val user = UserActions(host)

    @After
    fun tearDown() = host.close()

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> fragment(): T? =
        all((host.current as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

    private fun listIn(fragment: Fragment?) = fragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun referralLinkUsersRenameAndCommission() {
        host.signIn("60111")
        Backend.addUser("60222", "pw123456", 500.0, "60111")
        Backend.addUser("60333", "pw123456", 500.0, "60111")
        Backend.state.placeBetTwo(Backend.state.members.first { it.username == "60222" }, "1234#10#5", listOf("M"))
        host.launch(Intent(host.context, MyReferralActivity::class.java))
        val link = user.find<TextView>(R.id.referralLinkTextView)!!.text.toString()
        assertTrue(link.endsWith("register?ref=60111"))
        user.tap(R.id.copyButton)
        assertEquals("Successfully copied to clipboard", ShadowToast.getTextOfLatestToast())
        val clipboard = host.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        user.tapText("My Referral User")
        assertTrue(host.settleUntil { host.texts().containsAll(listOf("60222", "60333")) })
        user.tap(user.row(listIn(fragment<ReferralUserFragment>())!!, 0))
        assertTrue(host.texts().contains("15.00"))
        user.tap(R.id.renameButton)
        user.tap(R.id.confirmButton)
        assertTrue(host.texts().contains("Username is required"))
        user.type(R.id.usernameEditText, "Best friend")
        user.tap(R.id.confirmButton)
        assertEquals("Name updated", ShadowToast.getTextOfLatestToast())
        assertTrue(host.settleUntil { host.texts().contains("Best friend") })
        fragment<ReferralUserDetailFragment>()!!.dismiss()
        host.settle()

        user.tapText("Bonus Commission")
        assertTrue(host.settleUntil { listIn(fragment<BonusCommissionFragment>())?.adapter?.itemCount == 1 })
        user.tap(user.row(listIn(fragment<BonusCommissionFragment>())!!, 0))
        assertTrue(user.find<TextView>(R.id.amountTextView)!!.text.contains("0.30"))
    }

    @Test
    fun downlineListShows() {
        host.signIn("60111")
        host.launch(Intent(host.context, MyDownlineActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("My Downline", "username 1")))
    }

    @Test
    fun dailyCheckInOnTwoDaysShowsTheNextGift() {
        host.signIn("60111")
        host.launchMain()
        assertTrue(host.settleUntil { user.find<View>(R.id.checkInButton) != null })
        user.tap(R.id.checkInButton)
        assertTrue(host.settleUntil { user.find<TextView>(R.id.rewardTextView)!!.text == "Next gift: MYR 2.00" })
        assertFalse(user.find<View>(R.id.checkInButton)!!.isEnabled)
        assertEquals(1, Backend.state.members.first().checkInDay)
        fragment<DailyCheckInFragment>()!!.dismiss()

        Backend.advanceDays(1)
        host.launchMain()
        assertTrue(host.settleUntil { user.find<View>(R.id.checkInButton)?.isEnabled == true })
        user.tap(R.id.checkInButton)
        assertTrue(host.settleUntil { user.find<TextView>(R.id.rewardTextView)!!.text == "Next gift: MYR 5.00" })
        assertNotNull(Backend.state.members.first().lastCheckIn)
        assertEquals(2, Backend.state.members.first().checkInDay)
    }
}
