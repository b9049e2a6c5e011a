package com.evneren.hope4d.util

import androidx.annotation.StringRes

/**
 * The check of one input field: valid, or the string resource saying why not (with its format
 * argument, if any). The form view models emit one per field; the field shows it through
 * ValidateLabel.
 */
data class ValidateModel(
    val isValid: Boolean = true,
    @StringRes val message: Int? = null,
    val messageArgument: Any? = null,
)
