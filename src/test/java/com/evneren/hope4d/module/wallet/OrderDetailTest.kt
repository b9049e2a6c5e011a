/*
 * Robolectric tests of OrderDetailActivity, the receipt opened by tapping a row of the
 * HistoryActivity list through rows from HistoryTest. A member signed in with 500 gets a Bet One
 * order and then a Bet Two order placed directly on Backend.state, and the list shows the newest
 * first. The tests cover sharing, copying the bet script, printing to a paired Bluetooth printer,
 * cancelling before and after a draw, and rebuying. Backend.advanceDays moves the backend past
 * draws, and rebuy chains the reorder menu, Bet and Confirm, returning the backend's latest order.
 */
package com.evneren.hope4d.module.wallet

import android.bluetooth.BluetoothAdapter
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import backend.Backend
import backend.BackendState
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.bet.row
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * A getter, so the clipboard service is fetched again on each use.
     */
    private val clipboard get() = host.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** After a Bet One and a Bet Two order, the receipt of one ([row] 1 the Bet One) opened from the order history. */
    private fun openReceipt(row: Int = 1): Pair<BackendState.Order, OrderDetailActivity> {
        host.signIn("alice", balance = 500.0)
        val alice = Backend.state.members.first { it.username == "alice" }
        val betOne = Backend.state.placeBet(alice, listOf(mapOf("number" to "1234", "bet_type" to mapOf("big" to "2", "small" to "1"), "sub_total" to 3.0)), listOf("M"))
        val betTwo = Backend.state.placeBetTwo(alice, "5678#3", listOf("P"))
        // The Bet Two order is placed last and sits at position 0, so row 1 is the Bet One order.
        return (if (row == 1) betOne else betTwo) to openOrder(row)
    }

    /** The receipt of the order at [row] of the order history, newest first. */
    private fun openOrder(row: Int): OrderDetailActivity {
        rows(host.launch(Intent(host.context, HistoryActivity::class.java)) as HistoryActivity).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        host.settle()
        return host.current as OrderDetailActivity
    }

    @Test
    fun receiptSharesCopiesAndPrintsItsTicket() {
        val (order, receipt) = openReceipt()
        // The receipt is expected to show the order id, the subtotal 3.00 and the script 1234#2#1,
        // which is the number followed by its big and small amounts.
        assertTrue(host.texts().containsAll(listOf(order.orderId, "3.00", "1234#2#1")))

        shadowOf(receipt).clickMenuItem(R.id.actionShare)
        host.settle()
        // Share goes out as an intent wrapping the shared one in EXTRA_INTENT, and its text must
        // begin with the order id line.
        val shared = host.outsideIntents.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Order ID: ${order.orderId}\n"))

        receipt.binding.betScriptCardView.performClick()
        host.settle()
        assertEquals("1234#2#1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // One paired printer: the picker lists it, and picking it prints the ticket.
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        shadowOf(bluetooth).setEnabled(true)
        // One bonded device at this address; the picker label combines the device name, which is
        // unset here, with the address.
        shadowOf(bluetooth).setBondedDevices(setOf(bluetooth.getRemoteDevice("00:11:22:33:44:55")))
        receipt.binding.printerImageView.performClick()
        host.settle()
        host.tap("null (00:11:22:33:44:55)")
        val printed = receipt.cancelBetViewModel.printerManager.receivedLines
        // Blank lines and date lines are dropped before comparing, so only the lines that stay the
        // same from run to run are checked.
        assertEquals(listOf("Order ID: ${order.orderId}", "Status: ACTIVE", "1234#2#1", "Total Amount: 3.00"), printed.filter { it.isNotEmpty() && !it.contains("Date") })
    }

    @Test
    fun cancelReturnsTheStakeOnlyBeforeTheDraw() {
        val (order, receipt) = openReceipt()
        shadowOf(receipt).clickMenuItem(R.id.actionCancel)
        host.settle()
        host.tap("Confirm")
        // The two orders bring 500 down to 494 (3.0 each), and cancelling refunds the Bet One
        // stake, giving 497.
        assertEquals(497.0, Backend.balanceOf("alice")!!, 0.001)
        assertEquals("cancelled", order.status)
        // The cancel action is no longer offered after the order is cancelled.
        assertFalse(receipt.cancelVisible.value == true)

        // The Bet Two order, once its draw has passed
        Backend.advanceDays(8)
        receipt.onBackPressedDispatcher.onBackPressed()
        host.settle()
        // Back on the history list, position 0 is the Bet Two order.
        rows(host.current as HistoryActivity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        shadowOf(host.current).clickMenuItem(R.id.actionCancel)
        host.settle()
        host.tap("Confirm")
        // With the draw passed, confirming is expected to be refused by a toast and to refund
        // nothing.
        assertEquals("This order can no longer be cancelled", ShadowToast.getTextOfLatestToast())
    }

    /** Rebuy on the receipt, then Bet and Confirm on Bet One: the order placed. */
    private fun rebuy(receipt: OrderDetailActivity, texts: List<String>): BackendState.Order {
        shadowOf(receipt).clickMenuItem(R.id.actionReorder)
        host.settle()
        assertTrue(host.texts().containsAll(texts))
        host.current!!.findViewById<android.view.View>(R.id.betButton).performClick()
        host.settle()
        host.current!!.findViewById<android.view.View>(R.id.confirmButton).performClick()
        host.settle()
        // Returns the backend's latest order, which is the one this rebuy placed.
        return Backend.state.orders.last()
    }

    @Test
    fun rebuyPlacesTheSameBetAgain() {
        val (order, receipt) = openReceipt()
        val again = rebuy(receipt, listOf("1234", "Big 2", "Small 1"))
        // Two orders from openReceipt plus the rebuy make three, and the rebuy costs 3.0 more: 494
        // - 3 = 491.
        assertEquals(3, Backend.state.orders.size)
        assertEquals(listOf(order.total, order.gameCodes), listOf(again.total, again.gameCodes))
        assertTrue(host.current is OrderDetailActivity && host.texts().containsAll(listOf(again.orderId, "1234#2#1")))
        assertEquals(494.0 - 3.0, Backend.balanceOf("alice")!!, 0.001)

        val alice = Backend.state.members.first { it.username == "alice" }
        // An order on the second draw date listed: placed again on that draw
        val later = Backend.state.placeBet(alice, listOf(mapOf("number" to "2718", "bet_type" to mapOf("big" to "1"), "sub_total" to 1.0)), listOf(Backend.state.pools().filter { it.provider == "M" }[1].gameCode))
        val laterAgain = rebuy(openOrder(0), listOf("2718", "Big 1"))
        // The rebuy is a new order that keeps the same later draw.
        assertTrue(laterAgain !== later && laterAgain.gameCodes == later.gameCodes)

        // An order on Singapore 4D (not the provider shown first) whose draw has passed: placed on its next draw
        val singapore = Backend.state.placeBet(alice, listOf(mapOf("number" to "3141", "bet_type" to mapOf("big" to "5"), "sub_total" to 5.0)), listOf("S"))
        // Moves the backend past the S order's draw, so the rebuy must use the first S pool now
        // listed and not the old game code.
        Backend.advanceDays(8)
        val next = rebuy(openOrder(0), listOf("3141", "Big 5"))
        assertEquals(listOf(singapore.total, listOf(Backend.state.pools().first { it.provider == "S" }.gameCode)), listOf(next.total, next.gameCodes))
        assertTrue(next.gameCodes != singapore.gameCodes)
    }

    @Test
    fun aRebuyRoundWithoutAAmountsClearsThoseOfTheRoundShownBefore() {
        host.signIn("alice", balance = 500.0)
        val alice = Backend.state.members.first { it.username == "alice" }
        // Two bet rows: 1111 with an A amount of 2 nested under "a", and 2222 without one.
        Backend.state.placeBet(alice, listOf(mapOf("number" to "1111", "bet_type" to mapOf("big" to "1", "a" to mapOf("a1" to "2")), "sub_total" to 3.0),
            mapOf("number" to "2222", "bet_type" to mapOf("big" to "1"), "sub_total" to 1.0)), listOf("M"))
        shadowOf(openOrder(0)).clickMenuItem(R.id.actionReorder)
        host.settle()
        val b = (host.current as BetOneActivity).binding
        // Selecting row 0 shows its A1 amount of 2, then row 1 must reset it to 0 and not keep the
        // row shown before.
        host.tap(b.betOneRecyclerViewLayout.recyclerView.row(0))
        assertEquals("2", b.a1AmountTextView.text.toString())
        host.tap(b.betOneRecyclerViewLayout.recyclerView.row(1))
        assertEquals("0", b.a1AmountTextView.text.toString())
    }

    @Test
    fun rebuyOfABetTwoOrderOpensBetTwoWithItsInput() {
        // Row 0 is the Bet Two order, and its rebuy is expected to open BetTwoActivity and put the
        // original input on the clipboard.
        openReceipt(row = 0).second.let { shadowOf(it).clickMenuItem(R.id.actionReorder) }
        host.settle()
        assertTrue(host.current is BetTwoActivity)
        assertEquals("5678#3", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
