/*
 * Robolectric tests of the wallet tab, opened by launching MainActivity with OPEN_TYPE set to
 * WALLET. The balance is shown with grouping and two decimals, masked and unmasked by the
 * visibility toggle, and reloaded from the backend by refresh. Each shortcut card opens its wallet
 * screen. The tap helper clicks a view on the current activity and settles, and balance() rereads
 * the balance TextView of whichever activity is current.
 */
package com.evneren.hope4d.module.wallet

import android.content.Intent
import android.widget.TextView
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.TransferActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    private fun tap(id: Int) {
        host.current!!.findViewById<android.view.View>(id).performClick()
        host.settle()
    }

    private fun balance() = host.current!!.findViewById<TextView>(R.id.walletBalanceTextView)

    @Test
    fun walletTabShowsHidesAndRefreshesTheBalanceAndOpensItsShortcuts() {
        host.signIn("alice", balance = 1234.5)
        host.launch(Intent(host.context, MainActivity::class.java).putExtra("OPEN_TYPE", "WALLET"))
        // 1234.5 is expected to display as "1,234.50".
        assertTrue(host.settleUntil { balance().text.toString() == "1,234.50" })

        tap(R.id.balanceVisibilityImageView)
        // The masked balance is expected to end with a space followed by five asterisks.
        assertTrue(balance().text.endsWith(" *****"))
        Thread.sleep(600)
        tap(R.id.balanceVisibilityImageView)
        assertEquals("1,234.50", balance().text.toString())

        // The balance is changed on the backend directly, so only a refresh can bring 99.00 onto
        // the screen.
        Backend.state.members.first { it.username == "alice" }.balance = 99.0
        tap(R.id.refreshImageView)
        assertTrue(host.settleUntil { balance().text.toString() == "99.00" })

        for ((card, screen) in listOf(R.id.depositMaterialCardView to DepositActivity::class.java,
            R.id.withdrawMaterialCardView to WithdrawActivity::class.java,
            R.id.transferMaterialCardView to TransferActivity::class.java,
            R.id.historyMaterialCardView to HistoryActivity::class.java)) {
            tap(card)
            assertEquals(screen, host.current!!.javaClass)
            // Finishing the opened screen and settling returns to the wallet tab before the next
            // card is tapped.
            host.current!!.finish()
            host.settle()
        }
    }
}
