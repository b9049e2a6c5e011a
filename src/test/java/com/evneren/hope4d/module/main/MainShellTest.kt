/*
 * Robolectric tests of MainActivity's shell: the bottom tabs, the opening tab chosen by intent,
 * the toolbar buttons and the push message popup. Each test launches the main screen, signed in or
 * as a guest. It then reads which fragment fills the container and which tab layout is selected.
 * The push test builds a RemoteMessage from a bundle and hands it straight to the messaging
 * service, then looks for the popup on the main screen.
 */
package com.evneren.hope4d.module.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.R
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppFirebaseMessagingService
import unnamed.HomeFragment
import unnamed.LoginFragment
import unnamed.RegisterFragment
import unnamed.NotificationDialogFragment
import unnamed.ProfileFragment
import unnamed.WalletFragment

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Read again on each use, so it fails once another activity is on top.
     */
    private val main get() = host.current as MainActivity

    /**
     * The fragment now in the main container, which is what each tab swaps.
     */
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout)

    private fun tap(view: View) = host.tap(view)

    @Test
    fun eachTabShowsItsFragmentAndIsMarked() {
        host.signIn("alice")
        host.launchMain()
        // The binding holds the tab layouts, one per tab.
        val tabs = main.binding

        assertTrue(shown() is HomeFragment)
        // Home is marked on start, and each tap moves the mark to the tapped tab only.
        assertTrue(tabs.homeLayout.isSelected)
        tap(tabs.walletLayout)
        assertTrue(shown() is WalletFragment)
        assertTrue(tabs.walletLayout.isSelected && !tabs.homeLayout.isSelected)
        tap(tabs.profileLayout)
        assertTrue(shown() is ProfileFragment)
        assertTrue(tabs.profileLayout.isSelected && !tabs.walletLayout.isSelected)
        tap(tabs.homeLayout)
        assertTrue(shown() is HomeFragment)
        // The guest tabs are gone for a signed-in user.
        assertFalse(tabs.loginLayout.isShown)
    }

    @Test
    fun guestTabsShowLoginAndRegisterAndMemberTabsAskToLogIn() {
        host.launchMain()
        val tabs = main.binding

        tap(tabs.joinNowLayout)
        // Guests see the join and login tabs, and join opens the register fragment.
        assertTrue(shown() is RegisterFragment)
        assertTrue(tabs.joinNowLayout.isSelected)
        tap(tabs.loginLayout)
        assertTrue(shown() is LoginFragment)
        tap(tabs.homeLayout)
        // Wallet needs a member, so a guest gets the login fragment, and the login tab is marked
        // instead of wallet.
        tap(tabs.walletLayout)
        assertTrue(shown() is LoginFragment)
        assertTrue(tabs.loginLayout.isSelected && !tabs.walletLayout.isSelected)
    }

    @Test
    fun openTypeOpensItsTab() {
        host.signIn("alice")
        // OPEN_TYPE set to WALLET opens on the wallet tab instead of home.
        host.launch(Intent(host.context, MainActivity::class.java).putExtra("OPEN_TYPE", "WALLET"))

        assertTrue(shown() is WalletFragment)
        assertTrue(main.binding.walletLayout.isSelected)
    }

    @Test
    fun menuButtonOpensSettingsAndLiveChatOpensItsLink() {
        host.launchMain()

        tap(main.binding.liveChatLayout)
        // Live chat sends exactly one view intent out to a web link and leaves the home tab in
        // place.
        val chat = host.outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.dataString!!.startsWith("http"))
        assertTrue(shown() is HomeFragment)

        // The drawer button in the toolbar opens the settings screen.
        tap(main.binding.toolbarLayout.drawerLayout)
        assertTrue(host.current is SettingActivity)
    }

    @Test
    fun pushMessageShowsThePopupAndOkClosesIt() {
        host.launchMain()

        // The message data carries title, body and type keys.
        val message = RemoteMessage(Bundle().apply {
            putString("title", "Deposit approved")
            putString("body", "Your deposit of 50.00 is in your wallet.")
            putString("type", "deposit_approved")
        })
        // Robolectric creates the service, and its message handler is called directly.
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onMessageReceived(message)
        host.settle()

        val popup = main.supportFragmentManager.fragments.filterIsInstance<NotificationDialogFragment>().single()
        assertTrue(host.texts().containsAll(listOf("Deposit approved", "Your deposit of 50.00 is in your wallet.")))
        // The popup's positive button removes it and leaves the main screen on top.
        tap(popup.requireView().findViewById(R.id.positiveButton))
        assertTrue(main.supportFragmentManager.fragments.none { it is NotificationDialogFragment })
        assertTrue(host.current is MainActivity)
    }
}
