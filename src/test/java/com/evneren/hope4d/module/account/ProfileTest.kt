package com.evneren.hope4d.module.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 17-18: the Profile tab (edit profile, bank accounts, rank table) and package selection. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val host = AppHost()
    private val user = UserActions(host)

    @After
    fun tearDown() = host.close()

    private val main get() = host.current as MainActivity

    private fun member() = Backend.state.members.first { it.username == "60111" }

    /** Fills the open add-bank form: a bank from the picker, the holder and the number. */
    private fun fillBank(option: Int, number: String) {
        user.tap(R.id.bankEditText)
        user.tap(user.row(user.find(R.id.recycler_view)!!, option))
        user.type(R.id.accountNameEditText, "Bob Lee")
        user.type(R.id.accountNumberEditText, number)
        user.tap(R.id.submitButton)
    }

    @Test
    fun profileEditAndBankAccounts() {
        host.signIn("60111")
        host.launchMain()
        user.tap(main.binding.profileLayout)
        assertTrue(host.texts().containsAll(listOf("60111", "Classic")))

        user.tap(R.id.editProfileLayout)
        assertTrue(host.current is EditProfileActivity)
        user.type(R.id.nameEditText, "")
        user.tap(R.id.saveButton)
        assertTrue(host.texts().contains("Full name is required"))
        user.type(R.id.nameEditText, "Bob Lee")
        user.type(R.id.emailEditText, "bob@example.com")
        user.type(R.id.nicknameEditText, "bob")
        user.type(R.id.addressEditText, "1 Jalan Ampang")
        user.tap(R.id.saveButton)
        assertTrue(host.texts().contains("Profile updated"))
        user.tapText("OK")
        assertTrue(host.current is MainActivity)
        assertEquals("Bob Lee", member().fullName)
        assertTrue(host.settleUntil { host.texts().contains("Bob Lee") })

        user.tap(R.id.addBankButton)
        user.tap(R.id.submitButton)
        assertTrue(host.texts().contains("Bank name is required"))
        fillBank(0, "1234567890")
        user.tap(R.id.addBankButton)
        fillBank(1, "2222333344")
        assertEquals(listOf("1234567890", "2222333344"), member().banks.map { it.accountNo })

        val banks = user.find<RecyclerView>(R.id.bankRecyclerView)!!
        host.settleUntil { banks.adapter!!.itemCount == 2 }
        user.tap(user.row(banks, 0).findViewById<View>(R.id.removeImageView))
        user.tapText("Confirm")
        assertEquals(listOf("2222333344"), member().banks.map { it.accountNo })
        assertTrue(host.settleUntil { banks.adapter!!.itemCount == 1 })
    }

    @Test
    fun choosePackageThenSeeTheRankTable() {
        host.signIn("60111", packageChosen = false)
        host.launchMain()
        assertTrue(host.settleUntil { user.find<View>(R.id.proceedButton) != null })
        user.tap(R.id.proceedButton)
        user.tapText("Proceed")
        assertEquals(Backend.state.packages.keys.first(), member().packageId)
        assertNull(user.find<View>(R.id.proceedButton))

        user.tap(main.binding.profileLayout)
        user.tap(R.id.packageRankLayout)
        assertTrue(host.settleUntil { host.texts().contains("Consolation") })
    }
}
