package com.evneren.hope4d.module.account

import android.content.Intent
import android.view.View
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.account.ui.activity.ChangePasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 13-16: login, register with OTP, reset password, change password. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val host = AppHost()
    private val user = UserActions(host)

    @After
    fun tearDown() = host.close()

    /**
     * Read anew on each use, because taps can put another activity on top; the cast fails when the
     * top activity is not a MainActivity.
     */
    private val main get() = host.current as MainActivity

    private fun member(username: String) = Backend.state.members.first { it.username == username }

    /**
     * Each type call settles on its own, and the tap settles after the login request. Data loaded
     * after that may still be pending, so callers poll for it.
     */
    private fun logIn(username: String, password: String) {
        user.type(R.id.usernameEditText, username)
        user.type(R.id.passwordEditText, password)
        user.tap(R.id.loginButton)
    }

    @Test
    fun registerWithOtp() {
        host.launchMain()
        user.tap(main.binding.joinNowLayout)
        user.tap(R.id.registerButton)
        // An empty form must show all three field errors and create no member.
        assertTrue(host.texts().containsAll(listOf("Full name is required", "Phone number is required", "Password is required")))
        assertTrue(Backend.state.members.isEmpty())

        user.type(R.id.fullNameEditText, "Alice Tan")
        user.type(R.id.mobileEditText, "123456789")
        user.tapText("SMS Verify")
        assertEquals("The OTP has been sent", ShadowToast.getTextOfLatestToast())
        // The OTP is looked up, and the member later found, under 60 followed by the digits typed
        // into the mobile field.
        user.type(R.id.otpEditText, Backend.otpFor("60123456789")!!)
        user.type(R.id.passwordEditText, "alice123")
        // A confirmation that differs by one character must be rejected with a message on screen.
        user.type(R.id.confirmPasswordEditText, "alice124")
        user.tap(R.id.registerButton)
        assertTrue(host.texts().contains("Password is not matched"))
        user.type(R.id.confirmPasswordEditText, "alice123")
        user.tap(R.id.registerButton)

        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast())
        val alice = member("60123456789")
        assertEquals("Alice Tan" to "alice123", alice.fullName to alice.password)
        // After registering, the login form is back on screen.
        assertNotNull(user.find<View>(R.id.loginButton))
    }

    @Test
    fun loginShowsTheSignedInMainScreen() {
        Backend.addUser("60111222", "alice123", 250.0)
        host.launchMain()
        user.tap(main.binding.loginLayout)
        user.tap(R.id.loginButton)
        assertTrue(host.texts().containsAll(listOf("Username is required", "Password is required")))
        // A wrong password shows a toast and leaves the login layout visible.
        logIn("60111222", "wrong12")
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, main.binding.loginLayout.visibility)

        logIn("60111222", "alice123")
        // The balance arrives after the login tap has settled, so this polls until it shows as
        // 250.00, the 250.0 given to addUser with two decimals.
        host.settleUntil { host.texts().contains("250.00") }
        assertTrue(host.texts().contains("Balance"))
        assertTrue(main.binding.loginLayout.visibility != View.VISIBLE)
        assertNotNull(member("60111222").fcmToken)
    }

    @Test
    fun anExpiredSessionLeadsBackToLogin() {
        host.signIn("60111222")
        host.launchMain()
        assertTrue(main.binding.loginLayout.visibility != View.VISIBLE)
        Backend.state.tokens.clear()
        user.tap(main.binding.profileLayout)
        assertTrue(host.settleUntil { user.find<View>(R.id.loginButton) != null })
        assertEquals(View.VISIBLE, main.binding.loginLayout.visibility)
    }

    @Test
    fun resetPasswordFromTheLoginForm() {
        Backend.addUser("60123456789", "alice123")
        host.launchMain()
        user.tap(main.binding.loginLayout)
        user.tapText("Forgot Password?")
        assertTrue(host.current is ResetPasswordActivity)
        user.tap(R.id.resetPasswordButton)
        assertTrue(host.texts().contains("Phone number is required"))

        user.type(R.id.mobile_edit_text, "123456789")
        user.tap(R.id.resetPasswordButton)
        assertEquals("A new password has been sent to your phone", ShadowToast.getTextOfLatestToast())
        assertTrue(host.current is MainActivity)
        val sent = Backend.resetPasswordFor("60123456789")!!
        assertEquals(sent, member("60123456789").password)
        logIn("60123456789", sent)
        host.settleUntil { main.binding.loginLayout.visibility != View.VISIBLE }
    }

    @Test
    fun changePasswordFromSettings() {
        // The stored password is old12345, so the current-password field below matches it.
        host.signIn("60111222", password = "old12345")
        host.launch(Intent(host.context, SettingActivity::class.java))
        user.tapText("Change Password")
        assertTrue(host.current is ChangePasswordActivity)
        user.tap(R.id.submitButton)
        assertTrue(host.texts().containsAll(listOf("Password is required", "Confirm password is required")))
        user.type(R.id.currentPasswordEditText, "old12345")
        // Four characters is below the six-character minimum, so the stored password must stay
        // unchanged.
        user.type(R.id.newPasswordEditText, "new1")
        user.type(R.id.confirmPasswordEditText, "new1")
        user.tap(R.id.submitButton)
        assertTrue(host.texts().contains("Password must be at least 6 characters"))
        assertEquals("old12345", member("60111222").password)

        // The current-password field keeps its earlier text; only the new and confirm fields are
        // retyped.
        user.type(R.id.newPasswordEditText, "new12345")
        user.type(R.id.confirmPasswordEditText, "new12345")
        user.tap(R.id.submitButton)
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        assertEquals("new12345", member("60111222").password)
        assertTrue(host.current is MainActivity)
    }
}
