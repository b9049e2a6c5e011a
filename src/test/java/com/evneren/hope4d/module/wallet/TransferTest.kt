/*
 * Robolectric tests of TransferActivity with a member signed in at a balance of 100. Submitting an
 * empty form shows both required-field errors. A mobile number entered without its dial code
 * reaches the member whose username joins the dial code and the number. A receiver passed in the
 * "STRING" extra is prefilled, so only the amount is typed. Balances are checked on Backend, and
 * the screen is expected to finish after a successful transfer.
 */
package com.evneren.hope4d.module.wallet

import android.content.Intent
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.module.wallet.ui.activity.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun transfersToASecondUserByMobileNumber() {
        host.signIn("alice", balance = 100.0)
        Backend.addUser("60123456789", "secret123", 5.0)
        host.launchMain()
        val screen = host.launch(Intent(host.context, TransferActivity::class.java)) as TransferActivity
        // The dial code leads the mobile number, the currency code the amount.
        assertEquals(listOf("Transfer", "Phone Number", "*", "60", "Amount", "*", "MYR"), host.texts().take(7))
        screen.binding.transferButton.performClick()
        host.settle()
        // An empty submit must report both the missing phone number and the zero amount.
        assertTrue(host.texts().containsAll(listOf("Phone number is required", "Amount must be greater than zero")))

        screen.binding.amountEditText.setEditTextText("30")
        // Typed without the dial code: 60 shown in front plus 123456789 gives the username added
        // above.
        screen.binding.mobileEditText.setEditTextText("123456789")
        screen.binding.transferButton.performClick()
        host.settleUntil { screen.isDestroyed }

        assertEquals(70.0, Backend.balanceOf("alice")!!, 0.001)
        // The sender goes from 100 to 70, and the receiver from 5 to 35.
        assertEquals(35.0, Backend.balanceOf("60123456789")!!, 0.001)
        assertTrue(screen.isDestroyed)
    }

    @Test
    fun transfersToAReceiverPassedIn() {
        host.signIn("alice", balance = 100.0)
        Backend.addUser("bob", "secret123", 0.0)
        // The "STRING" extra fills in the receiver, so the test types only the amount.
        val screen = host.launch(Intent(host.context, TransferActivity::class.java).putExtra("STRING", "bob")) as TransferActivity
        assertTrue(host.texts().contains("bob"))

        screen.binding.amountEditText.setEditTextText("25")
        screen.binding.transferButton.performClick()
        host.settle()
        // The receiver starts at 0, so 25 is exactly the amount transferred.
        assertEquals(25.0, Backend.balanceOf("bob")!!, 0.001)
        assertTrue(screen.isDestroyed)
    }
}
