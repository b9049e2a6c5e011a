package com.evneren.hope4d.util

import android.content.Context
import androidx.annotation.ColorRes
import com.evneren.hope4d.R

/**
 * What an input field shows under itself (CustomSpinnerEditText.showValidation): whether the
 * message is visible, its colour resource and its text.
 */
data class ValidateLabel(
    val isVisible: Boolean,
    @ColorRes val textColor: Int?,
    val message: String?,
) {
    companion object {
        /** The label of [model]: hidden when valid, else its message in the error colour. */
        @JvmStatic
        fun of(context: Context, model: ValidateModel): ValidateLabel {
            val message = model.message?.let { res ->
                model.messageArgument?.let { context.getString(res, it) } ?: context.getString(res)
            }
            return ValidateLabel(!model.isValid, R.color.color_error_text, message)
        }
    }
}
