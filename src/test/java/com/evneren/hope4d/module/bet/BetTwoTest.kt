/*
 * Robolectric tests of the text-based bet screens, placed through the in-process Backend. Bet Two
 * takes one line per input row and Bet Three one free text field, each typed on its own keypad.
 * The type helper focuses a row by touch, then taps the key for each character through the shared
 * keys map, so only '#', '>' and digits can be typed. Each placing test waits for the order detail
 * screen and checks the receipt text and the server balance. One test feeds an order id in through
 * the intent instead.
 */
package com.evneren.hope4d.module.bet

import android.content.Intent
import android.widget.EditText
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BetTwoTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Keypad ids by character; getValue throws for any character not listed here.
     */
    private val keys = mapOf('#' to R.id.keypadHash, '>' to R.id.keypadNext, '0' to R.id.keypad0, '1' to R.id.keypad1, '2' to R.id.keypad2,
        '3' to R.id.keypad3, '4' to R.id.keypad4, '5' to R.id.keypad5, '6' to R.id.keypad6, '7' to R.id.keypad7, '8' to R.id.keypad8, '9' to R.id.keypad9)

    /**
     * The EditText inside the index-th row of the row container.
     */
    private fun BetTwoActivity.row(index: Int) = binding.betTwoItemLinearLayout.getChildAt(index).findViewById<EditText>(R.id.inputTextView)

    private fun BetTwoActivity.type(row: Int, text: String) {
        // A touch, not a click, is what moves the keypad's focus to the row.
        host.touch(row(row))
        text.forEach { host.tap(binding.betTwoKeyboard.findViewById(keys.getValue(it))) }
    }

    @Test
    fun twoRowsOnTwoPoolsArePlacedAndShownOnTheReceipt() {
        host.signIn("alice")
        val screen = host.launch(Intent(host.context, BetTwoActivity::class.java)) as BetTwoActivity
        // A reload sets the pool keypad up again: a pool tap below still writes its code once
        screen.retryEvents.emit(Unit)
        host.settle()
        // Number 1234, Big 10 and Small 5 on one line, with the fields split by '#'.
        screen.type(0, "1234#10#5")
        // Adds another row, which type(1, …) then fills.
        host.tap(screen.binding.featureView.clickView)
        screen.type(1, "5678#2")
        host.tap(screen.binding.featureView.submitButton)
        // With no pool row the submit is refused.
        assertTrue(host.showedToast(host.context.getString(R.string.please_select_at_least_one_pool)))

        Thread.sleep(500)
        host.tap(screen.binding.featureView.clickView)
        // The next key on the new last row brings up the pool keyboard in place of digits.
        screen.type(2, ">")
        val pools = screen.binding.providerKeyboard.binding.recyclerView
        host.tap(pools.row(0))
        host.tap(pools.row(1))
        // Each pool tap writes its code into the row, so two taps leave it reading MP.
        assertEquals("MP", screen.row(2).text.toString())
        host.tap(screen.binding.featureView.submitButton)

        assertTrue(host.settleUntil { host.current is OrderDetailActivity })
        // The receipt joins the rows with newlines in typed order; the 15 + 2 is charged on both
        // providers, 34 in all, which the balance check below expects.
        assertTrue(host.screen().contains("1234#10#5\n5678#2\nMP"))
        // (15 + 2) on Magnum and Da Ma Cai
        assertEquals(966.0, Backend.balanceOf("alice")!!, 0.001)

        // The receipt's copy fills the rows of a new Bet Two through the keypad's paste
        host.tap(host.current!!.findViewById(R.id.betTwoScriptCardView))
        // A fresh screen after the copy tap; its paste key splits the copied text into one row per
        // line.
        val again = host.launch(Intent(host.context, BetTwoActivity::class.java)) as BetTwoActivity
        host.touch(again.row(0))
        host.tap(again.binding.betTwoKeyboard.findViewById(R.id.keypadPaste))
        assertEquals(listOf("1234#10#5", "5678#2", "MP"), (0 until 3).map { again.row(it).text.toString() })
    }

    @Test
    fun anOrderIsCheckedByItsId() {
        host.signIn("alice")
        val member = Backend.state.members.first { it.username == "alice" }
        // The order is placed straight on the backend, with no screen involved.
        val order = Backend.state.placeBetTwo(member, "1234#10#5\nMP", emptyList())

        // The STRING extra makes the screen look the id up and toast the order's total: 15 on each
        // of two pools gives 30.00.
        host.launch(Intent(host.context, BetTwoActivity::class.java).putExtra("STRING", order.orderId))
        assertTrue(host.showedToast("Order ${order.orderId}: 30.00"))

        // An unknown id gives the not-found toast instead.
        host.launch(Intent(host.context, BetTwoActivity::class.java).putExtra("STRING", "OD999999"))
        assertTrue(host.showedToast("Order not found"))
    }

    @Test
    fun betThreePlacesATypedText() {
        host.signIn("alice")
        val screen = host.launch(Intent(host.context, BetThreeActivity::class.java)) as BetThreeActivity
        val text = screen.binding.betThreeInputEditText
        // As with Bet Two rows, the touch gives the field the keypad's focus.
        host.touch(text)
        val keyboard = screen.binding.betThreeKeyboard
        "1234#10".forEach { host.tap(keyboard.findViewById(keys.getValue(it))) }
        host.tap(screen.binding.featureView.submitButton)
        assertTrue(host.showedToast("Please select at least one pool"))

        // A line "#12" names the first two pools
        host.tap(keyboard.findViewById(R.id.keypadNext))
        "#12".forEach { host.tap(keyboard.findViewById(keys.getValue(it))) }
        assertEquals("1234#10\n#12", text.text.toString())
        host.tap(screen.binding.featureView.submitButton)

        assertTrue(host.settleUntil { host.current is OrderDetailActivity })
        assertTrue(host.screen().contains("1234#10\n#12"))
        // 10 on each of the two pools is 20 in all.
        assertEquals(980.0, Backend.balanceOf("alice")!!, 0.001)
    }
}
