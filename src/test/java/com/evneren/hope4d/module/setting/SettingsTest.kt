/*
 * Robolectric tests of the settings screen, which is reached from the main screen by tapping the
 * drawerLayout view; they cover each row's destination, the notification switches, clearing the
 * cache, language, font and display scale, contact links, web pages and the launcher icon. Taps go
 * either by view id on the current activity or by visible text across windows(), which searches
 * the topmost window first. windows() keeps the current activity's decor view plus any root view
 * whose context unwraps to that activity, so its dialogs are searched but screens behind it are
 * not. Every tap and back call ends with host.settle(4000), so the next assertion sees the result.
 * screen() returns texts in view-tree order, and the contact test relies on that order.
 */
package com.evneren.hope4d.module.setting

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToEarnActivity
import com.evneren.hope4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.hope4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.google.android.material.slider.Slider
import com.google.firebase.messaging.MessagingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import unnamed.CmsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /** The main screen's menu button opens the settings. */
    private fun openSettings() {
        host.launchMain()
        tap(R.id.drawerLayout)
        // Fails straight away if the tap did not lead to SettingActivity, so a test never goes on
        // from the wrong screen.
        assertTrue(host.current is SettingActivity)
    }

    private fun tap(id: Int) {
        host.current!!.findViewById<View>(id).performClick()
        host.settle(4000)
    }

    /** Taps the view showing [text] (or its nearest clickable parent), on the top window first. */
    private fun tap(text: String) {
        // reversed() puts the last root view first, so a dialog over the screen wins over a
        // matching text beneath it, and first throws if no shown TextView has exactly this text.
        var view: View? = windows().reversed().flatMap { all(it) }.first { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs to the nearest clickable ancestor; if there is none, view ends as null and the !!
        // below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        host.settle(4000)
    }

    /** The current screen's window and the dialogs above it, not the screens behind it. */
    private fun windows(): List<View> = host.rootViews().filter { it === host.current!!.window.decorView || activityOf(it.context) === host.current }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found, returning null
     * once the chain reaches a context that is neither. For example, a dialog's theme wrapper
     * around the activity resolves to that activity.
     */
    private fun activityOf(context: Context): Activity? = context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let(::activityOf)

    /**
     * Depth-first, parent before children and children in index order: a group holding A (which
     * holds C) and then B gives [group, A, C, B].
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The texts the user sees: the current screen and its dialogs. */
    private fun screen(): List<String> =
        windows().flatMap { all(it) }.filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** The toolbar's up button. */
    private fun back() {
        // The first ImageButton whose parent is a Toolbar is taken as the up button, and the call
        // throws if the screen has none.
        all(host.current!!.window.decorView).first { it is ImageButton && it.parent is Toolbar }.performClick()
        host.settle(4000)
    }

    @Test
    fun eachSettingsRowOpensItsScreen() {
        host.signIn("alice")
        openSettings()
        // The signed-in settings screen is expected to show the installed version as "Version
        // 1.1.4".
        assertTrue(screen().contains("Version 1.1.4"))
        val rows = listOf(
            R.id.howToBuyLinearLayout to HowToBetActivity::class.java,
            R.id.howToEarnLinearLayout to HowToEarnActivity::class.java,
            R.id.changePasswordLinearLayout to ChangePasswordActivity::class.java,
            R.id.changeLanguageLinearLayout to ChangeLanguageActivity::class.java,
            R.id.changeDisplayLayout to ChangeDisplayFontSizeActivity::class.java,
            R.id.changeAppIconLayout to CustomAppNameAndIconActivity::class.java,
            R.id.contactUsLinearLayout to ContactUsActivity::class.java,
            R.id.termConditionLinearLayout to BaseWebViewActivity::class.java,
            R.id.privacyPolicyLinearLayout to BaseWebViewActivity::class.java,
            R.id.aboutUsLinearLayout to BaseWebViewActivity::class.java,
        )
        // Only the web-page rows carry a "URL" extra, so mapNotNull drops the null values of the
        // other rows. back() inside each step returns to SettingActivity so the next row can be
        // tapped.
        val pages = rows.mapNotNull { (row, screen) ->
            tap(row)
            assertEquals(screen, host.current!!.javaClass)
            val page = host.current!!.intent.getStringExtra("URL")
            back()
            assertTrue(host.current is SettingActivity)
            page
        }
        // The three web rows are expected to open host.baseUrl plus "page/terms", "page/privacy"
        // and "page/about-us", in row order.
        assertEquals(listOf("terms", "privacy", "about-us").map { host.baseUrl + "page/" + it }, pages)

        tap(R.id.notificationLinearLayout)
        // The notification row leaves the app, so its intent is read from the last recorded
        // outside intent.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, host.outsideIntents.last().action)
        val push = host.current!!.findViewById<CompoundButton>(R.id.pushNotificationSwitchButton)
        // Push starts switched on, and one tap must both uncheck the switch and save the choice in
        // the CmsRepository taken from Koin's GlobalContext.
        assertTrue(push.isChecked)
        tap(R.id.pushNotificationSwitchButton)
        assertFalse(push.isChecked)
        assertFalse(GlobalContext.get().get<CmsRepository>().isReceivePushNotification())

        // Troubleshooting sends the push token to the server again.
        tap(R.id.troubleshootNotificationLinearLayout)
        assertTrue(screen().contains(host.context.getString(R.string.troubleshoot_notification_alert_message)))
        tap("Confirm")
        // After Confirm, the backend member's fcmToken must equal MessagingStandIn.token.
        assertEquals(MessagingStandIn.token!!, Backend.state.members.first { it.username == "alice" }.fcmToken)

        tap(R.id.logoutLinearLayout)
        assertTrue(screen().contains("Confirm to logout?"))
        tap("Logout")
        assertTrue(host.current is MainActivity)
        // Logging out returns to MainActivity and leaves the repository with no user cover.
        assertEquals(null, GlobalContext.get().get<CmsRepository>().getUserCover())
    }

    @Test
    fun clearCacheAsksFirst() {
        host.signIn("alice")
        openSettings()
        // A marker file in cacheDir shows whether the cache was cleared: Cancel must keep it,
        // while OK must delete it and return to MainActivity.
        val file = File(host.context.cacheDir, "page.html").apply { writeText("cached") }
        tap(R.id.clearCacheLinearLayout)
        assertTrue(screen().contains(host.context.getString(R.string.confirm_to_clear_cache)))
        tap("Cancel")
        assertTrue(file.exists())
        tap(R.id.clearCacheLinearLayout)
        tap("OK")
        assertFalse(file.exists())
        assertTrue(host.current is MainActivity)
    }

    @Test
    fun malayThenEnglishChangesTheTexts() {
        openSettings()
        tap(R.id.changeLanguageLinearLayout)
        tap("Bahasa Melayu")
        // Choosing Malay is expected to retitle the language screen at once, and after back the
        // main screen's tabs and the settings title appear in Malay too.
        assertTrue(screen().contains("Tukar Bahasa"))
        back()
        assertTrue(host.current is MainActivity)
        assertTrue(screen().containsAll(listOf("Utama", "Dompet")))
        tap(R.id.drawerLayout)
        assertTrue(screen().contains("Tetapan"))
        tap(R.id.changeLanguageLinearLayout)
        tap("English")
        assertTrue(screen().contains("Change Language"))
        back()
        assertTrue(screen().containsAll(listOf("Home", "Wallet")))
    }

    @Test
    fun largerFontAndSmallerDisplayApplyAfterTheRestart() {
        openSettings()
        tap(R.id.changeDisplayLayout)
        val sample = host.current!!.findViewById<TextView>(R.id.valueTextView)
        val before = sample.textSize
        tap(R.id.increaseFontImageView)
        tap(R.id.decreaseDisplayImageView)
        // One increase tap is expected to move the font slider to 1.05, and the preview scales by
        // the same factor: a 20 px sample becomes 21 px. The display decrease is only checked
        // after saving.
        assertEquals(1.05f, host.current!!.findViewById<Slider>(R.id.fontSlider).value, 0.001f)
        assertEquals(before * 1.05f, sample.textSize, 0.01f)
        tap(R.id.saveButton)
        assertTrue(host.current is MainActivity)
        val configuration = host.current!!.resources.configuration
        assertEquals(1.05f, configuration.fontScale, 0.001f)
        // After the save restarts the main screen, density is the stable device density times
        // 0.95, truncated: 160 becomes 152.
        assertEquals((DisplayMetrics.DENSITY_DEVICE_STABLE * 0.95f).toInt(), configuration.densityDpi)
    }

    @Test
    fun contactListShowsTheContactsAndATapOpensThem() {
        openSettings()
        tap(R.id.contactUsLinearLayout)
        // The first nine visible texts in tree order are the title followed by label and value
        // pairs for each contact channel.
        assertEquals(listOf("Contact Us", "Phone", "+60312345678", "Email", "support@example.com", "Whatsapp", "60123456789", "Telegram", "hope4d_support"), screen().take(9))
        // Tapping the phone value is expected to open the dialler with a tel: URI.
        tap("+60312345678")
        assertEquals(Intent.ACTION_DIAL, host.outsideIntents.last().action)
        assertEquals("tel:+60312345678", host.outsideIntents.last().dataString)
        // Without the Telegram app the username opens as a t.me link.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Registers a browser for the https link so that it resolves, and checkActivities(true)
        // makes starting an intent with no resolving activity throw, so only the link can open.
        shadowOf(host.context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/hope4d_support")), browser)
        shadowOf(host.context as Application).checkActivities(true)
        tap("hope4d_support")
        assertEquals("https://t.me/hope4d_support", host.outsideIntents.last().dataString)
    }

    @Test
    fun webPagesLoadTheirAddress() {
        openSettings()
        tap(R.id.termConditionLinearLayout)
        val web = host.current!!.findViewById<WebView>(R.id.webView)
        // The shadow WebView records the last URL loaded, which must be the terms page under
        // host.baseUrl.
        assertEquals(host.baseUrl + "page/terms", shadowOf(web).lastLoadedUrl)
        assertTrue(screen().contains("Terms and Conditions"))
    }

    @Test
    fun appIconChoiceSwitchesTheLauncherAlias() {
        openSettings()
        tap(R.id.changeAppIconLayout)
        assertTrue(screen().containsAll(listOf("Hope4D", "Gmail", "Camera", "Candy Crush")))
        tap("Gmail")
        assertTrue(screen().contains(host.context.getString(R.string.app_will_close_once_changes_is_made_please_reopen_app_to_continue_using_out_service)))
        tap("Confirm")
        val pm = host.context.packageManager
        val gmail = ComponentName(host.context, "com.evneren.hope4d.CustomGmailLauncherActivity")
        val splash = ComponentName(host.context, "com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity")
        // Choosing an icon is expected to enable the launcher component for that choice, disable
        // the splash component and close the icon screen.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(gmail))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash))
        assertFalse(host.current is CustomAppNameAndIconActivity)
    }
}
