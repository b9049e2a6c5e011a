package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import com.evneren.hope4d.databinding.ActivityStartupErrorBinding
import unnamed.BaseActivity
import unnamed.LiveDataFactory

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
        }, 2)

        bindLayout(binding)
    }
}
