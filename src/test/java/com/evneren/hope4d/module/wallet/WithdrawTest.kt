package com.evneren.hope4d.module.wallet

import android.content.Intent
import android.view.View
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Types the amount and submits, then settles so the caller can check the outcome.
     */
    private fun withdraw(screen: WithdrawActivity, amount: String) {
        screen.binding.amountEditText.setEditTextText(amount)
        screen.binding.submitButton.performClick()
        host.settle()
    }

    @Test
    fun withdrawsToTheUsersBankThenShowsTheWithdrawHistory() {
        host.signIn("alice", balance = 100.0)
        // The screen is expected to show bank option "1" as Maybank, beside the holder and account
        // number.
        Backend.state.addBank(Backend.state.members.first { it.username == "alice" }, "1", "Alice Tan", "1234567890")
        val screen = host.launch(Intent(host.context, WithdrawActivity::class.java)) as WithdrawActivity
        assertTrue(host.texts().containsAll(listOf("100.00", "Maybank", "Alice Tan", "1234567890")))

        // 400 is more than the 100.00 balance, so a refusal toast is expected and the balance
        // stays at 100.
        withdraw(screen, "400")
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast())
        assertEquals(100.0, Backend.balanceOf("alice")!!, 0.001)

        // Withdrawing 40 from 100 leaves 60. History should then open on pager index 3, the fourth
        // history type (withdraw), with the new request shown as PENDING.
        withdraw(screen, "40")
        assertEquals(60.0, Backend.balanceOf("alice")!!, 0.001)
        val history = host.current as HistoryActivity
        assertEquals(3, history.binding.viewPager.currentItem)
        assertTrue(host.texts().contains("PENDING"))
    }

    @Test
    fun withoutABankItOffersToAddOne() {
        host.signIn("alice", balance = 100.0)
        val screen = host.launch(Intent(host.context, WithdrawActivity::class.java)) as WithdrawActivity
        // Alice has no bank, so the empty-bank layout is shown, and its add button is expected to
        // lead to MainActivity.
        assertEquals(View.VISIBLE, screen.binding.emptyBankLayout.root.visibility)

        screen.binding.addBankButton.performClick()
        host.settle()
        assertTrue(host.current is MainActivity)
    }
}
