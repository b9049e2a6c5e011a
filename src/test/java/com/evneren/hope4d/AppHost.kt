package com.evneren.hope4d

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.server.response.UserCover
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import unnamed.CmsRepository
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of running the app under Robolectric: it starts the backend stand-in, points the
 * app's base-URL setting at it, launches activities the way Android would (following each activity
 * the app starts in its own package), and lets the main looper and the app's background work settle.
 */
class AppHost {

    val context: Context = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    val baseUrl: String = Backend.start()

    /** Intents the app started for other apps (browser, dialer, installer, ...). */
    val outsideIntents = mutableListOf<Intent>()

    /** How the user answers the system's permission dialog. */
    var grantPermissions = true

    init {
        context.getSharedPreferences("hope4d_preferences", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", baseUrl).commit()
    }

    /** The top activity that is neither finishing nor destroyed. */
    val current: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    fun launch(intent: Intent): Activity {
        start(intent)
        settle()
        return current!!
    }

    fun launchMain(): Activity = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    private fun start(intent: Intent) {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            answerPermissions(intent)
            return
        }
        val name = intent.component?.className
        if (name == null || intent.component?.packageName != context.packageName) {
            outsideIntents += intent
            return
        }
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        val previous = current
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        previous?.let { controllerOf(it)?.pause() }
        controllers += controller
        controller.setup()
        if (clearTask) {
            controllers.filter { it !== controller }.forEach { it.pause().stop().destroy() }
            controllers.retainAll(listOf(controller))
        } else {
            previous?.let { controllerOf(it)?.stop()?.let(stopped::add) }
        }
    }

    /** The system's permission dialog: the answer goes back to the activity that asked. */
    private fun answerPermissions(request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: emptyArray()
        if (grantPermissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val answer = if (grantPermissions) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { answer })
        current?.let { shadowOf(it).receiveResult(request, Activity.RESULT_OK, data) }
    }

    private fun controllerOf(activity: Activity) = controllers.firstOrNull { it.get() === activity }

    /**
     * Runs the main looper and waits for background work until nothing changes for a while: 600 ms,
     * past the 500 ms in which the app drops a repeated tap, so the next tap counts.
     */
    fun settle(maxMillis: Long = 20000) {
        val deadline = System.currentTimeMillis() + maxMillis
        var quiet = 0
        while (quiet < 12 && System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            val busy = !looper.isIdle
            looper.idle()
            var started = false
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                start(next)
                started = true
            }
            val finished = controllers.filter { it.get().isFinishing && !it.get().isDestroyed }
            finished.forEach { c ->
                c.pause().stop().destroy()
                controllers.remove(c)
                current?.let(::controllerOf)?.takeIf { stopped.remove(it) }?.restart()?.resume()
            }
            quiet = if (busy || started || finished.isNotEmpty()) 0 else quiet + 1
            Thread.sleep(50)
        }
    }

    /** Settles until [done] holds: the app may wait on the stand-in longer than one settle's quiet spell. */
    fun settleUntil(maxMillis: Long = 20000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + maxMillis
        while (true) {
            settle(maxOf(deadline - System.currentTimeMillis(), 0L))
            if (done()) return true
            if (System.currentTimeMillis() >= deadline) return false
            Thread.sleep(100)
        }
    }

    /** The texts shown on the screen's windows (activity and dialogs), in view order. */
    fun texts(): List<String> = rootViews().flatMap { root -> textsOf(root) }

    /** Taps [view] as a finger would, then settles. */
    fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Taps the shown view whose text is [text], on the top window that has one: the touch reaches its first clickable view. */
    fun tap(text: String) {
        fun find(view: View): View? = if (view is TextView && view.isShown && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var target = rootViews().reversed().firstNotNullOf { find(it) }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        tap(target)
    }

    /** The shown texts under [view], in view order. */
    fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window first, then the windows above it (dialogs, sheets). */
    fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        val views = names.mapNotNull { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View? }
        val decor = current?.window?.decorView
        return listOfNotNull(decor) + views.filter { it !== decor && it.isShown }
    }

    /** Saves a PNG of the screen: the activity's window with its dialogs drawn centred on top. */
    fun screenshot(file: File): File {
        val roots = rootViews()
        val base = roots.first()
        val bitmap = Bitmap.createBitmap(maxOf(base.width, 1), maxOf(base.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        base.draw(canvas)
        roots.drop(1).forEach { view ->
            canvas.save()
            canvas.translate((base.width - view.width) / 2f, (base.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * A user of the stand-in who has logged in before this start: the session is stored the way
     * the app's login stores it. With [packageChosen] false the app asks for a package first.
     */
    fun signIn(username: String, password: String = "secret123", balance: Double = 1000.0, packageChosen: Boolean = true): UserCover {
        Backend.addUser(username, password, balance)
        val member = Backend.state.members.first { it.username == username }
        if (packageChosen) member.packageId = Backend.state.packages.keys.first()
        val token = Backend.state.login(username, password, null)
        val cover = UserCover(token, username, member.currency, Num(balance), !packageChosen)
        GlobalContext.get().get<CmsRepository>().saveUser(cover)
        return cover
    }

    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        Backend.stop()
        // Each test's host builds a new Application, which starts Koin again.
        stopKoin()
    }
}
