/*
 * Robolectric tests that drive app startup through an AppHost while steering the Backend between
 * steps: a normal launch ending on the signed-out main screen, a direct splash restart, the
 * maintenance screen when the server is closed, the error screen when the backend is stopped, and
 * optional or forced update dialogs. Backend switches are set before launchMain so that startup
 * sees them, and recovery is tested by changing the Backend and then tapping retry.
 * host.settleUntil returns whether its condition came true, so each call is wrapped in assertTrue
 * to turn a timeout into a failure.
 */
package com.evneren.hope4d.module.main

import android.content.Context
import android.content.Intent
import android.provider.OpenableColumns
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.MaintenanceActivity
import com.evneren.hope4d.module.main.ui.activity.StartupErrorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppUpdateDialogFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own host, and
     * tearDown releases it.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun launcherGoesThroughTheSplashToTheMainScreenAndItsTabs() {
        host.launchMain()

        assertTrue(host.current is MainActivity)
        // No signIn precedes this test, so Login and Join Now are expected next to the four tab
        // labels.
        assertTrue(host.texts().containsAll(listOf("Home", "Wallet", "Live Chat", "Profile", "Login", "Join Now")))
    }

    @Test
    fun restartSplashEndsInTheMainScreen() {
        // Starts at the splash by intent instead of through launchMain, then waits because the
        // move on to MainActivity does not happen within the launch call.
        host.launch(Intent(host.context, CustomSplashScreenActivity::class.java))

        assertTrue(host.settleUntil { host.current is MainActivity })
    }

    @Test
    fun closedServerShowsMaintenanceAndRetryRestartsOnceItIsOpen() {
        Backend.setClosed(true)
        host.launchMain()

        // Waits for the closed message held in the Backend state before checking which activity
        // shows it.
        assertTrue(host.settleUntil { Backend.state.closedMessage in host.texts() })
        assertTrue(host.current is MaintenanceActivity)

        // The server is reopened before retry, so the restarted startup is expected to pass
        // through to the main screen.
        Backend.setClosed(false)
        tapRetry()
        assertTrue(host.settleUntil { host.current is MainActivity })
    }

    @Test
    fun failedStartShowsTheErrorScreenAndRetryStartsAgain() {
        Backend.stop()
        host.launchMain()

        assertTrue(host.settleUntil { host.current is StartupErrorActivity })

        // Backend.start returns the new base address, and commit writes it synchronously under
        // API_BASE_URL so it is stored before retry starts up again.
        val base = Backend.start()
        host.context.getSharedPreferences("hope4d_preferences", Context.MODE_PRIVATE).edit().putString("API_BASE_URL", base).commit()
        tapRetry()
        assertTrue(host.settleUntil { host.current is MainActivity })
    }

    @Test
    fun newerVersionShowsTheUpdateDialogThatCanBePutOff() {
        Backend.setLatestVersion("1.2.0", false)
        host.launchMain()

        val dialog = updateDialog()
        assertTrue(host.texts().contains(host.context.getString(R.string.app_update_title)))
        dialog.findViewById<View>(R.id.cancelButton).performClick()
        assertTrue(host.settleUntil { host.current is MainActivity })
    }

    @Test
    fun forcedUpdateHasNoWayOutButTheDownloadThatGoesToTheInstaller() {
        Backend.setLatestVersion("2.0.0", true)
        host.launchMain()

        val dialog = updateDialog()
        // With the forced flag set, the cancel button is not shown, so download is the only way
        // forward.
        assertFalse(dialog.findViewById<View>(R.id.cancelButton).isShown)
        dialog.findViewById<View>(R.id.downloadButton).performClick()
        // outsideIntents collects the intents that leave the app, and the installer intent is
        // expected there once the download completes.
        assertTrue(host.settleUntil { host.outsideIntents.isNotEmpty() })

        val install = host.outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.evneren.hope4d.fileprovider", install.data!!.authority)
        // Queries the file's size through the content resolver: 256 * 1024 is 262144 bytes.
        val size = host.context.contentResolver.query(install.data!!, arrayOf(OpenableColumns.SIZE), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        assertEquals(256 * 1024L, size)
    }

    /**
     * The retry button is looked up on whichever activity is current, so one helper serves both
     * MaintenanceActivity and StartupErrorActivity.
     */
    private fun tapRetry() = host.current!!.findViewById<View>(R.id.retryButton).performClick()

    /** The update dialog's view, once the splash's version check has shown it. */
    private fun updateDialog(): View {
        // Yields null when the current activity is not a FragmentActivity or when it holds zero or
        // several AppUpdateDialogFragments, because singleOrNull returns null in both cases.
        fun dialog() = (host.current as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<AppUpdateDialogFragment>()?.singleOrNull()?.view
        assertTrue(host.settleUntil { dialog() != null })
        return dialog()!!
    }
}
