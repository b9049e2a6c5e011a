/*
 * An on-screen keypad view that types straight into an assigned InputConnection. Its layout is
 * inflated into the view once and bound through KeypadBindings. The constructor maps each
 * character key's view id to the text it commits and sends every key's click to one handler. On
 * each click the handler gives a short vibration, then chooses by view id whether to commit the
 * key's text, delete, paste the clipboard's first item or commit nothing for the collapse key.
 * inputConnection must be assigned before the first click, because the handler reads it without a
 * check.
 */
package com.evneren.hope4d.common.view

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.hope4d.R
import unnamed.KeypadBindings
import android.os.VibrationEffect
import io.reactivex.rxjava3.core.Observable
import unnamed.throttleClick

class CustomBetThreeKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    /**
     * Lateinit, so a click that arrives before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputConnection: InputConnection
    /**
     * Lookup table for the else branch of onClick; Delete, Paste and Collapse are handled by id
     * and have no entry.
     */
    private val keyValues = SparseArray<String>()

    private val keypadBindings: KeypadBindings =
        inflate(context, R.layout.layout_custom_bet_three_keyboard, this)
            .run(KeypadBindings::bind)

    init {
        // text committed by each key
        keyValues.put(R.id.keypad1, "1")
        keyValues.put(R.id.keypad2, "2")
        keyValues.put(R.id.keypad3, "3")
        keyValues.put(R.id.keypad4, "4")
        keyValues.put(R.id.keypad5, "5")
        keyValues.put(R.id.keypad6, "6")
        keyValues.put(R.id.keypad7, "7")
        keyValues.put(R.id.keypad8, "8")
        keyValues.put(R.id.keypad9, "9")
        keyValues.put(R.id.keypad0, "0")
        keyValues.put(R.id.keypadD, "D")
        keyValues.put(R.id.keypadG, "G")
        keyValues.put(R.id.keypadN, "N")
        keyValues.put(R.id.keypadL, "L")
        keyValues.put(R.id.keypadY, "Y")
        keyValues.put(R.id.keypadHash, "#")
        keyValues.put(R.id.keypadAsterisk, "*")
        keyValues.put(R.id.keypadPlus, "+")
        // Next commits a line break through the same path as the character keys, not as a separate
        // action.
        keyValues.put(R.id.keypadNext, "\n")

        // set button click listeners
        for (button in listOf(
            keypadBindings.keypad1,
            keypadBindings.keypad2,
            keypadBindings.keypad3,
            keypadBindings.keypad4,
            keypadBindings.keypad5,
            keypadBindings.keypad6,
            keypadBindings.keypad7,
            keypadBindings.keypad8,
            keypadBindings.keypad9,
            keypadBindings.keypad0,
            keypadBindings.keypadD,
            keypadBindings.keypadG,
            keypadBindings.keypadN,
            keypadBindings.keypadL,
            keypadBindings.keypadY,
            keypadBindings.keypadHash,
            keypadBindings.keypadAsterisk,
            keypadBindings.keypadPlus,
            keypadBindings.keypadDelete,
            keypadBindings.keypadNext,
            keypadBindings.keypadPaste,
            keypadBindings.keypadCollapseKeyboardImageView
        )) {
            // One listener for all keys; onClick tells them apart only by view id.
            button.setOnClickListener(this)
        }
    }

    // clicks on the collapse button, throttled to 500 ms
    val toggleThrottleClick: Observable<Unit>
        get() = keypadBindings.keypadCollapseKeyboardImageView.throttleClick(500L)

    /**
     * The vibration runs for every key, including collapse, before any text is touched.
     */
    override fun onClick(view: View) {
        // do vibrate
        val vibratorService =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibratorService.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val pattern = VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE)
                it.vibrate(pattern)
            } else {
                //deprecated in API 26
                it.vibrate(10)
            }
        }

        // do insert value to edit text
        when (view.id) {
            R.id.keypadCollapseKeyboardImageView -> {
                // Empty text with newCursorPosition 0 adds no characters; the collapse key still
                // reaches this handler as well as toggleThrottleClick.
                inputConnection.commitText("", 0)
            }
            R.id.keypadDelete -> {
                // delete the selection, or else the character before the cursor
                if (inputConnection.getSelectedText(0)?.isNotEmpty() == true) {
                    // Committing empty text replaces the selected range, so the whole selection
                    // goes in one step.
                    inputConnection.commitText("", 1)
                } else {
                    // Removes one character before the cursor; at the start of the field there is
                    // nothing before it to remove.
                    inputConnection.deleteSurroundingText(1, 0)
                }
            }
            R.id.keypadPaste -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is used; with no clip or no text in that item the
                // result is null, and an empty string is committed.
                val pasteData = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                inputConnection.commitText(pasteData ?: "", 1)
            }
            else -> {
                // An id with no mapping yields null, so an empty string is committed instead of
                // failing.
                val text = keyValues[view.id]
                inputConnection.commitText(text ?: "", 1)
            }
        }
    }
}
