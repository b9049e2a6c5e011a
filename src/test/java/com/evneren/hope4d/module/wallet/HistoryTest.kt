/*
 * Robolectric tests of HistoryActivity's tabs. Orders and deposits are created directly on
 * Backend.state for the signed-in member, then the screen is launched and its lists are read
 * through rows. Tab 2 lists deposits, and tapping a deposit opens its detail. Lists load 20 items
 * at a time, and scrolling to the end loads the rest. The top-level rows helper is also used by
 * OrderDetailTest.
 */
package com.evneren.hope4d.module.wallet

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun tabsListTheBetsAndTheDepositAndADepositOpensItsDetail() {
        host.signIn("alice", balance = 500.0)
        val alice = Backend.state.members.first { it.username == "alice" }
        // A Bet One order for 1234 with big 2 and small 1 (subtotal 3.0) on provider M, followed
        // by a Bet Two order from the text "5678#3".
        val first = Backend.state.placeBet(alice, listOf(mapOf("number" to "1234", "bet_type" to mapOf("big" to "2", "small" to "1"), "sub_total" to 3.0)), listOf("M"))
        val second = Backend.state.placeBetTwo(alice, "5678#3", listOf("P"))
        val deposit = Backend.state.bankDeposit(alice, "11", "100", null)
        val screen = host.launch(Intent(host.context, HistoryActivity::class.java).putExtra("OPEN_TYPE", "HISTORY_ORDER")) as HistoryActivity
        // Order rows are expected to show the order id followed by the game type in brackets.
        assertTrue(host.texts().containsAll(listOf("${first.orderId} (4D)", "${second.orderId} (Bet Two)")))

        screen.binding.tabLayout.getTabAt(2)!!.select()
        host.settle()
        // The deposit label is D followed by the id zero-padded to six digits: id 7 gives D000007.
        val label = "D%06d".format(deposit.id)
        assertTrue(host.texts().contains(label))
        rows(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        // The detail is expected at the end of the visible texts, so only the last ten are
        // checked.
        assertTrue(host.texts().takeLast(10).containsAll(listOf("+100.00", "APPROVED", label)))
    }

    @Test
    fun aLongHistoryLoadsItsNextPageAtTheEnd() {
        host.signIn("alice", balance = 0.0)
        val alice = Backend.state.members.first { it.username == "alice" }
        // 22 deposits with amounts 10 through 31, two more than one page holds.
        repeat(22) { Backend.state.bankDeposit(alice, "11", "${10 + it}", null) }
        val screen = host.launch(Intent(host.context, HistoryActivity::class.java)) as HistoryActivity
        screen.binding.tabLayout.getTabAt(2)!!.select()
        host.settle()
        // The first load is expected to stop at 20 items.
        assertEquals(20, rows(screen).adapter!!.itemCount)

        // A scroll far past the end reaches the last row and is expected to fetch the remaining 2
        // items.
        rows(screen).scrollBy(0, 100000)
        host.settle()
        assertEquals(22, rows(screen).adapter!!.itemCount)
    }
}

/** The list of the history page on screen. */
fun rows(screen: HistoryActivity): RecyclerView =
    screen.supportFragmentManager.findFragmentByTag("f" + screen.binding.viewPager.currentItem)!!.requireView().findViewById(R.id.recyclerView)
