package com.evneren.hope4d

import android.content.Intent
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): runs the app in Robolectric, its host. It launches the manifest's
 * launcher activity, or the activity named by -Dactivity (a class name, short names taken from the
 * app's package tree), with string extras from -Dextras=KEY=VALUE,KEY2=VALUE2. It idles the app
 * until it settles, prints the resumed activity's class and the texts on its screen, and saves a
 * PNG of its window as target/screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val host = AppHost()
        println("Backend stand-in at ${host.baseUrl}")
        val name = System.getProperty("activity").orEmpty()
        val activity = if (name.isBlank()) {
            host.launchMain()
        } else {
            val intent = Intent().setClassName(host.context, resolve(host, name))
            System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            host.launch(intent)
        }
        println("Resumed activity: ${host.current?.javaClass?.name ?: activity.javaClass.name}")
        host.texts().forEach { println("  text: $it") }
        host.outsideIntents.forEach { println("  started outside the app: $it") }
        println("Screenshot: ${host.screenshot(File("target/screen.png")).absolutePath}")
        host.close()
    }

    private fun resolve(host: AppHost, name: String): String {
        if ('.' in name) return name
        val info = host.context.packageManager.getPackageInfo(host.context.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
        return info.activities?.map { it.name }?.firstOrNull { it.endsWith(".$name") } ?: error("No activity $name in the manifest")
    }
}
