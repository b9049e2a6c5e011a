package com.evneren.hope4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.hope4d.base.BaseApplication
import com.evneren.hope4d.databinding.ActivityStartupErrorBinding
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import unnamed.BaseActivity
import unnamed.LiveDataFactory
import unnamed.StartupHandler

class StartupErrorActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override val isHomeEnabled: Boolean
        get() = false
    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityStartupErrorBinding.inflate(layoutInflater)

        // Retry only leaves this screen through onBackPressed. The throttled click subscription is
        // held in disposeBag.
        LiveDataFactory.onThrottleClick(binding.retryButton, disposeBag, {
            onBackPressed()
        })

        bindLayout(binding)
    }

    /**
     * Leaving this screen runs the start-up again: the startup chain, then the restart splash in a
     * new task, which takes this screen with it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        getApp().createSubscription(StartupHandler(0, BaseApplication.remoteConfigLoaded))
        startActivity(
            Intent(this, CustomSplashScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        super.onBackPressed()
    }
}
