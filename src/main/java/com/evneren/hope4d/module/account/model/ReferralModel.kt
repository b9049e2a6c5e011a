package com.evneren.hope4d.module.account.model

import androidx.fragment.app.Fragment

/**
 * One tab of My Referral: its page fragment, the fragment tag and the tab title.
 */
data class ReferralModel(val fragment: Fragment, val tag: String, val title: String)
