/*
 * Robolectric tests of DepositActivity with a member signed in at a balance of 100. The
 * bank-transfer path shows account details, rejects amounts below 10.00 or not above zero, and
 * credits accepted deposits. The gateway path opens a payment link and credits the balance only
 * once that link is fetched. The deposit helper types an amount into the screen's binding, submits
 * it and settles, and results are checked against Backend.balanceOf.
 */
package com.evneren.hope4d.module.wallet

import android.content.Intent
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DepositTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    private fun deposit(screen: DepositActivity, amount: String) {
        screen.binding.amountEditText.setEditTextText(amount)
        screen.binding.submitButton.performClick()
        host.settle()
    }

    @Test
    fun depositsByBankTransferAndRefusesAnAmountBelowTheMinimum() {
        host.signIn("alice", balance = 100.0)
        val screen = host.launch(Intent(host.context, DepositActivity::class.java)) as DepositActivity
        assertTrue(host.texts().containsAll(listOf("Maybank", "Hope4D Sdn Bhd", "5140118899")))

        deposit(screen, "5")
        // 5 is below the minimum of 10.00, so the error shows and the balance stays at 100.
        assertTrue(host.texts().contains("The minimum amount is 10.00"))
        assertEquals(100.0, Backend.balanceOf("alice")!!, 0.001)
        // A lone "." is expected to be refused with the not-greater-than-zero message.
        deposit(screen, ".")
        assertTrue(host.texts().contains("Amount must be greater than zero"))

        deposit(screen, "250")
        // settleUntil's result is not asserted here; the assertEquals after it does the check: 100
        // + 250 = 350, then + 20 = 370.
        host.settleUntil { Backend.balanceOf("alice") == 350.0 }
        assertEquals(350.0, Backend.balanceOf("alice")!!, 0.001)
        deposit(screen, "20")
        host.settleUntil { Backend.balanceOf("alice") == 370.0 }
        assertEquals(370.0, Backend.balanceOf("alice")!!, 0.001)
    }

    @Test
    fun aGatewayDepositOpensItsPaymentLinkAndCountsOncePaid() {
        host.signIn("alice", balance = 100.0)
        val screen = host.launch(Intent(host.context, DepositActivity::class.java)) as DepositActivity
        // Selecting the gateway card switches the payment method before the amount is submitted.
        screen.binding.paymentGatewayCardView.performClick()
        host.settle()

        deposit(screen, "50")
        val link = host.outsideIntents.last()
        assertEquals(Intent.ACTION_VIEW, link.action)
        // Opening the link alone must not credit anything.
        assertEquals(100.0, Backend.balanceOf("alice")!!, 0.001)

        // Fetching the link's URL over HTTP is expected to complete the payment, after which the
        // balance is 100 + 50 = 150.
        URL(link.data.toString()).readText()
        assertEquals(150.0, Backend.balanceOf("alice")!!, 0.001)
    }
}
