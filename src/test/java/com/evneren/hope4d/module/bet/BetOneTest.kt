/*
 * Robolectric tests of the Bet One screen, driven through its on-screen keypad against the
 * in-process Backend. Each test signs a member in on a fresh AppHost, launches BetOneActivity,
 * picks a pool, then types a number and amounts with the type helper. It then checks the running
 * total, toasts, the confirmation screen, the receipt or the server state. Every tap and wait goes
 * through host, so the main looper is settled between steps. The host is closed after each test so
 * no activity or sign-in carries into the next.
 */
package com.evneren.hope4d.module.bet

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.BetOneBinding

@RunWith(RobolectricTestRunner::class)
class BetOneTest {

    /**
     * One host per test instance; JUnit builds a new instance for each test, and tearDown closes
     * this one.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Signs in before launching, since the screen shows the member's balance from the start;
     * returns the binding so tests reach views by field rather than by id.
     */
    private fun open(balance: Double = 1000.0): BetOneBinding {
        host.signIn("alice", balance = balance)
        return (host.launch(Intent(host.context, BetOneActivity::class.java)) as BetOneActivity).binding
    }

    /** Keys of the Bet One keypad: digits, "." (the + key), ">" next, "+" add, "<" delete, "c" clear. */
    private fun BetOneBinding.type(keys: String) = keys.forEach { key ->
        val k = keyboardLayout
        // A digit key is found by its distance from '0', so '7' picks keypad7 out of the list of
        // ten.
        host.tap(when (key) {
            '.' -> k.keypadPlus; '>' -> k.keypadNext; '+' -> k.keypadAdd; '<' -> k.keypadDelete; 'c' -> k.keypadClear
            else -> listOf(k.keypad0, k.keypad1, k.keypad2, k.keypad3, k.keypad4, k.keypad5, k.keypad6, k.keypad7, k.keypad8, k.keypad9)[key - '0']
        })
    }

    /**
     * Resolves the string resource first, then waits until a toast with exactly that text has been
     * shown.
     */
    private fun toast(id: Int) = host.showedToast(host.context.getString(id))

    @Test
    fun twoRoundsAreConfirmedPlacedAndShownOnTheReceipt() {
        val b = open()
        host.tap(b.poolRecyclerView.row(0))
        // Reads as: number 1234, next to Big, 10, next to Small, 5, then add the round.
        b.type("1234>10>5+")
        // The second number type lays out three number cells instead of four, which the width
        // check below relies on.
        host.tap(b.numberTypeRecyclerView.row(1))
        // The three number cells share the row's width
        val cells = b.viewGroupInputNumber
        assertTrue((0 until 3).all { cells.getChildAt(it).width == cells.getChildAt(0).width && cells.getChildAt(it).width > cells.width / 4 })
        b.type("123")
        host.tap(b.boxTextView)
        host.tap(b.bigAmountTextView)
        // c clears Big, then 2, 0, 1: the 1 would make 201, so it is refused with the toast and
        // the field keeps 20.
        b.type("c201")
        assertTrue(toast(R.string.maximum_bet_amount_is_200))
        // Deleting one digit leaves Big at 2.
        b.type("<")
        host.tap(b.smallAmountTextView)
        // c clears the Small 5 carried over from the first round, so the second round is Box Big 2
        // only.
        b.type("c+")

        // 1234 Big 10 Small 5, and 123 Box Big 2 (six numbers): 15 + 12 on one pool
        assertEquals("27.00", b.summaryLayout.totalAmountText.text.toString())
        // The shown balance is already lowered by the pending total: 1000 − 27 gives 973.
        assertEquals("973.00", b.toolbarLayout.balanceTextView.text.toString())
        host.tap(b.betButton)
        assertTrue(host.current is BetOneConfirmationActivity)
        // The confirmation repeats the first number, the total and the balance after the bet; its
        // list holds one row per round.
        assertTrue(host.screen().containsAll(listOf("1234", "27.00", "973.00")))
        val rv = host.current!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rv.adapter!!.itemCount)

        host.tap(host.current!!.findViewById(R.id.confirmButton))
        // Placing the order goes through the backend, so the test waits for the receipt screen
        // rather than checking at once.
        assertTrue(host.settleUntil { host.current is OrderDetailActivity })
        assertTrue(host.screen().containsAll(listOf("27.00", "1234", "10", "5", "123", "2")))
        // The server-side balance agrees with the 973 the app showed before placing.
        assertEquals(973.0, Backend.balanceOf("alice")!!, 0.001)
    }

    @Test
    fun pickersChangeTheDrawDateAndTheProvider() {
        val b = open()
        // The date choices are the distinct draw dates of all pools in the backend, in pool order;
        // the screen starts on the first.
        val dates = Backend.state.pools().map { Backend.state.format(it.drawDate, "yyyy-MM-dd") }.distinct()
        assertEquals(dates[0], b.betDateLayout.text.toString())

        host.tap(b.betDateLayout)
        assertTrue(host.current is SpinnerPickerActivity)
        // Picking the second row returns to Bet One with the second distinct date.
        host.tap(host.current!!.findViewById<RecyclerView>(R.id.recycler_view).row(1))
        assertTrue(host.current is BetOneActivity)
        assertEquals(dates[1], b.betDateLayout.text.toString())

        host.tap(b.providerView)
        assertTrue(host.current is SpinnerProviderPickerActivity)
        // Picking the second provider reloads the pool list, whose first row then names that
        // provider's pool.
        host.tap(host.current!!.findViewById<ViewGroup>(R.id.providerListLayout).getChildAt(1))
        assertTrue(host.current is BetOneActivity)
        assertEquals("Da Ma Cai", (b.poolRecyclerView.row(0) as android.widget.TextView).text.toString())
    }

    @Test
    fun aRoundIsAddedOnlyWithPoolNumberAndAmountsInSteps() {
        val b = open()
        // With no pool chosen, the add key is refused before the number or amounts are looked at.
        b.type("+")
        assertTrue(toast(R.string.please_select_at_least_one_pool_from_above))
        host.tap(b.poolRecyclerView.row(0))
        Thread.sleep(500)
        // Two digits are not a full number, so the round is refused for the number.
        b.type("12+")
        assertTrue(toast(R.string.please_insert_your_lucky_number))
        Thread.sleep(500)
        // The 34 completes 1234, and the round is now refused only for having no amount.
        b.type("34+")
        assertTrue(toast(R.string.please_insert_at_least_one_amount_field))
        // Amounts go in steps of .x0 or .x5: 1.23 stops at 1.2, a 5 makes it 1.25
        host.tap(b.bigAmountTextView)
        b.type("1.23")
        assertEquals("1.2", b.bigAmountTextView.text.toString())
        b.type("5")
        assertEquals("1.25", b.bigAmountTextView.text.toString())
    }

    @Test
    fun aBetAboveTheBalanceIsRefusedByTheServerAndOnTheScreen() {
        val b = open(balance = 100.0)
        // The server's balance is lower than the one the app last saw
        Backend.state.members.first { it.username == "alice" }.balance = 20.0
        host.tap(b.poolRecyclerView.row(0))
        b.type("1234>50+")
        host.tap(b.betButton)
        host.tap(host.current!!.findViewById(R.id.confirmButton))
        assertTrue(toast(R.string.insufficient_balance))
        assertTrue(host.current is BetOneConfirmationActivity)
        // A refused place leaves no order behind on the server.
        assertTrue(Backend.state.orders.isEmpty())

        host.current!!.finish()
        host.settle()
        // Clears the recorded toasts so the next check cannot match the earlier insufficient
        // balance toast.
        ShadowToast.reset()
        host.tap(b.numberTypeRecyclerView.row(2))
        b.type("5678")
        host.tap(b.bigAmountTextView)
        // Big 150 is under the 200 cap but on its own exceeds both the 100 the screen started with
        // and the 20 the server holds.
        b.type("c150+")
        host.tap(b.betButton)
        assertTrue(toast(R.string.insufficient_balance))
        // This time the screen refuses before confirming and sends the member to the deposit
        // screen, matched by class name.
        assertEquals("DepositActivity", host.current!!.javaClass.simpleName)
    }

    @Test
    fun theConfirmationShowsTheAAmountsAndRefusesAPoolWhoseDrawHasPassed() {
        host.signIn("alice")
        // The stand-in's clock is a week behind: its first draw date lies in the past
        Backend.advanceDays(-7)
        // Launched by hand after the clock shift, so the screen loads its pools under the shifted
        // date.
        val b = (host.launch(Intent(host.context, BetOneActivity::class.java)) as BetOneActivity).binding
        host.tap(b.poolRecyclerView.row(0))
        b.type("1234>10")
        host.tap(b.a1AmountTextView)
        b.type("2+")
        host.tap(b.betButton)
        val rounds = host.current!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Tapping a round's A text opens a dialog listing its A amounts as label - amount.
        host.tap(rounds.row(0).findViewById(R.id.roundATextView))
        assertTrue(host.texts().contains("A1 - 2.00"))
        // The dialog is the last root view; OK closes it before the confirm tap.
        host.tap(host.rootViews().last().findViewById(R.id.okButton))

        host.tap(host.current!!.findViewById(R.id.confirmButton))
        // The chosen pool's draw date lies in the past for the app, so confirming is refused with
        // this toast and no order is made.
        assertTrue(toast(R.string.pool_date_of_bet_exceed_alert_message))
        assertTrue(Backend.state.orders.isEmpty())
    }

    @Test
    fun roundsShowTheirAAmountsAndAreEditedRemovedAndCleared() {
        val b = open()
        val rounds = b.betOneRecyclerViewLayout.recyclerView
        val subtotal = b.summaryLayout.totalAmountText
        host.tap(b.poolRecyclerView.row(0))
        b.type("1234>10")
        host.tap(b.a1AmountTextView)
        b.type("2+")
        // A round with an A amount shows an A text, and tapping it opens the amounts dialog.
        host.tap(rounds.row(0).findViewById(R.id.roundATextView))
        assertTrue(host.texts().contains("A1 - 2.00"))
        host.tap(host.rootViews().last().findViewById(R.id.okButton))

        // The next number keeps the amounts: Big 10 and A1 2 again
        host.tap(b.numberTypeRecyclerView.row(2))
        b.type("5678+")
        // Each round is Big 10 plus A1 2, so two rounds give 24.
        assertEquals("24.00", subtotal.text.toString())

        // Tapping a round loads it back into the editor, here showing its Big 10.
        host.tap(rounds.row(0))
        assertEquals("10", b.bigAmountTextView.text.toString())
        host.tap(b.bigAmountTextView)
        b.type("c20")
        // Save rewrites the loaded round instead of adding one: 20 + 2 plus 10 + 2 gives 34.
        host.tap(b.keyboardLayout.keypadSave)
        assertEquals("34.00", subtotal.text.toString())

        host.tap(rounds.row(1).findViewById(R.id.roundRemoveImageView))
        // Removing asks first and the dialog's positive button confirms; dropping the second
        // round's 12 leaves 22.
        host.confirmDialog()
        assertEquals(1, rounds.adapter!!.itemCount)
        assertEquals("22.00", subtotal.text.toString())

        // Clear also asks for confirmation, then empties the list and brings the total to 0.00.
        host.tap(b.clearButton)
        host.confirmDialog()
        assertEquals(0, rounds.adapter!!.itemCount)
        assertEquals("0.00", subtotal.text.toString())
    }
}
