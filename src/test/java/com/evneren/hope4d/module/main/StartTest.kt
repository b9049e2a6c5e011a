package com.evneren.hope4d.module.main

import com.evneren.hope4d.AppHost
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun launcherGoesThroughTheSplashToTheMainScreenAndItsTabs() {
        host.launchMain()

        assertTrue(host.current is MainActivity)
        assertTrue(host.texts().containsAll(listOf("Home", "Wallet", "Live Chat", "Profile", "Login", "Join Now")))
    }
}
