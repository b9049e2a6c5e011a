/*
 * Robolectric tests of two background jobs: the error reporter and the analytics event sent when
 * the order history opens. The reporter queues logs in shared preferences and sends them to the
 * backend. startUp runs the app's start-up job again after pointing the config at Backend, then
 * waits until the reporter uses that URL. The error test calls it once, stops the backend so an
 * entry stays queued, and calls it again after a restart to flush the queue. The analytics test
 * swaps in the AppsFlyerEvents shadow, which collects events in a static list.
 */
package com.evneren.hope4d.module.main

import android.content.Context
import android.content.Intent
import backend.Backend
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.base.BaseApplication
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.google.firebase.remoteconfig.RemoteConfigStandIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ErrorLogStorage
import unnamed.ErrorManager
import unnamed.ErrorReportConfig
import unnamed.StartupHandler

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * The app's start-up job (BaseApplication.onCreate's), which sets the tracker up from the startup config.
     * onCreate's own run read the endpoint before the backend was up, so it lands first and this run last.
     */
    private fun startUp() {
        // Waits until the log storage has been set up with the same preferences object the test
        // reads below.
        host.settleUntil { ErrorLogStorage.initialized && ErrorLogStorage.prefs === prefs() }
        // Points the config's error log endpoint at this backend before the job reads it.
        RemoteConfigStandIn.setErrorLogEndpoint(Backend.baseUrl)
        val app = host.context as BaseApplication
        app.createSubscription(StartupHandler(0, BaseApplication.remoteConfigLoaded))
        // Start-up is done once the reporter's base URL matches the backend.
        host.settleUntil { ErrorReportConfig.baseUrl == Backend.baseUrl }
    }

    /**
     * The app's preferences, named after its package.
     */
    private fun prefs() = host.context.getSharedPreferences(host.context.packageName, Context.MODE_PRIVATE)

    /**
     * The queued logs as a JSON array string; a missing key reads as empty.
     */
    private fun queued() = prefs().getString("error_log_list", "").orEmpty()

    @Test
    fun loggedErrorReachesLogPhpAndWaitsInTheQueueWhileTheServerIsDown() {
        startUp()
        ErrorManager.log(IllegalStateException("Balance view missing"))
        // An empty array means the queued log has been sent.
        host.settleUntil { queued() == "[]" }

        val sent = Backend.errorLogs().single()["body"] as JsonObject
        assertEquals("com.evneren.hope4d", sent["package_id"].asString)
        assertEquals("1.1.4 (14)", sent["app_version"].asString)
        assertEquals("hope4d-error-log", sent["credential"].asString)
        assertEquals("java.lang.IllegalStateException: Balance view missing", sent["error_message"].asString)
        // The exception was created in this test, so its stack trace names this class.
        assertTrue(sent["stack_trace"].asString.contains("BackgroundTest"))
        assertTrue(sent["created_at"].asString.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("[]", queued())

        Backend.stop()
        ErrorManager.log(IllegalStateException("Offline failure"))
        host.settle()
        // With the backend down, the entry stays in the queue.
        assertTrue(queued().contains("Offline failure"))

        Backend.start()
        // Running start-up again after the restart sends the queued entry.
        startUp()
        host.settleUntil { queued() == "[]" }
        assertEquals("java.lang.IllegalStateException: Offline failure", (Backend.errorLogs().single()["body"] as JsonObject)["error_message"].asString)
        assertEquals("[]", queued())
    }

    @Test
    @Config(shadows = [AppsFlyerEvents::class])
    fun orderHistoryEventCarriesTheUserAndTheFilter() {
        // The event list is static, so it is cleared before this test.
        AppsFlyerEvents.events.clear()
        host.signIn("alice")
        // An order is placed first so the history screen has one to show.
        Backend.state.placeBetTwo(Backend.state.members.first { it.username == "alice" }, "M\n1234#1#1", emptyList())
        host.launch(Intent(host.context, HistoryActivity::class.java))
        // Waits up to 10 seconds for the first event.
        host.settleUntil(10000) { AppsFlyerEvents.events.isNotEmpty() }

        val values = AppsFlyerEvents.events.first { it.first == "order_history" }.second
        assertEquals("alice", values["hope4d_username"])
        assertEquals("order", values["hope4d_order_type"])
        // Both dates are filled, not the text null.
        assertTrue(values["hope4d_from_date"] != "null" && values["hope4d_to_date"] != "null")
    }
}
