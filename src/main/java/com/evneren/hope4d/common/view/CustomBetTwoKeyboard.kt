/*
 * An on-screen keypad view that types into a nullable InputConnection and reports what it does as
 * ActionEvents on the eventSubject of an AppDatabase injected through Koin. The constructor
 * inflates and adds the layout, finds each key, sends its clicks to onClick and fills keyValues
 * with the character keys' text. Clicks are ignored until setInputConnection supplies a
 * connection. Character and delete keys edit the text and then publish the field's whole extracted
 * text as a BET_TWO_KEYBOARD event, while collapse, next and paste only publish their own event
 * types. clearQuantityEditText empties the field and publishes the empty text in the same way.
 */
package com.evneren.hope4d.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.google.android.material.textview.MaterialTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.ActionType
import unnamed.AppDatabase
import android.os.VibrationEffect

class CustomBetTwoKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener, KoinComponent {

    /**
     * Resolved lazily through Koin on first use; only its eventSubject is used here.
     */
    private val eventSubscribeManager: AppDatabase by inject()
    /**
     * Null until setInputConnection is called; onClick and clearQuantityEditText do nothing while
     * it is null.
     */
    var inputConnections: InputConnection? = null
    /**
     * Only the character keys are mapped; Next, Paste, Delete and Collapse are matched by id in
     * onClick.
     */
    var keyValues = SparseArray<String>()

    init {
        // Inflated without attaching and then added as a child; the cast below expects the
        // layout's root to be a LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_bet_two_keyboard, this, false)
        addView(view)
        val rootView: LinearLayout = view as LinearLayout

        val buttonCollapse : ImageView = rootView.findViewById(R.id.keypadCollapseKeyboardImageView)
        val button1: MaterialTextView = rootView.findViewById(R.id.keypad1)
        val button2: MaterialTextView = rootView.findViewById(R.id.keypad2)
        val button3: MaterialTextView = rootView.findViewById(R.id.keypad3)
        val button4: MaterialTextView = rootView.findViewById(R.id.keypad4)
        val button5: MaterialTextView = rootView.findViewById(R.id.keypad5)
        val button6: MaterialTextView = rootView.findViewById(R.id.keypad6)
        val button7: MaterialTextView = rootView.findViewById(R.id.keypad7)
        val button8: MaterialTextView = rootView.findViewById(R.id.keypad8)
        val button9: MaterialTextView = rootView.findViewById(R.id.keypad9)
        val button0: MaterialTextView = rootView.findViewById(R.id.keypad0)
        val buttonHash: MaterialTextView = rootView.findViewById(R.id.keypadHash)
        val buttonAsterisk: MaterialTextView = rootView.findViewById(R.id.keypadAsterisk)
        val buttonPlus: MaterialTextView = rootView.findViewById(R.id.keypadPlus)
        val buttonD: MaterialTextView = rootView.findViewById(R.id.keypadD)
        val buttonNext: MaterialTextView = rootView.findViewById(R.id.keypadNext)
        val buttonPaste: MaterialTextView = rootView.findViewById(R.id.keypadPaste)
        // Delete and Collapse are ImageViews, while the other keys are MaterialTextViews; all of
        // them share this one listener.
        val buttonDelete : ImageView = rootView.findViewById(R.id.keypadDelete)
        // the back key must be in the layout, though it takes no clicks here
        rootView.findViewById<MaterialTextView>(R.id.keypadBack)!!

        button1.setOnClickListener(this)
        button2.setOnClickListener(this)
        button3.setOnClickListener(this)
        button4.setOnClickListener(this)
        button5.setOnClickListener(this)
        button6.setOnClickListener(this)
        button7.setOnClickListener(this)
        button8.setOnClickListener(this)
        button9.setOnClickListener(this)
        button0.setOnClickListener(this)
        buttonD.setOnClickListener(this)
        buttonHash.setOnClickListener(this)
        buttonAsterisk.setOnClickListener(this)
        buttonPlus.setOnClickListener(this)
        buttonNext.setOnClickListener(this)
        buttonPaste.setOnClickListener(this)
        buttonDelete.setOnClickListener(this)
        buttonCollapse.setOnClickListener(this)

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
        keyValues.put(R.id.keypadHash, "#")
        keyValues.put(R.id.keypadAsterisk, "*")
        keyValues.put(R.id.keypadPlus, "+")
    }

    /**
     * Passing null turns the keypad off again until another connection is set.
     */
    fun setInputConnection(inputConnection: InputConnection?) {
        inputConnections = inputConnection
    }

    /**
     * Empties the field the keyboard types into and publishes the empty text, like a key does.
     */
    fun clearQuantityEditText() {
        // With no connection it returns before clearing anything or publishing.
        val connection = inputConnections ?: return
        // If the editor gives no extracted text, the length is 0. For a field holding "abc" it is
        // 3, so the range 0..3 is selected and the empty commit below replaces it.
        val length = connection.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: 0
        connection.setSelection(0, length)
        connection.commitText("", 1)
        val event = ActionEvent()
        event.type = ActionType.BET_TWO_KEYBOARD
        event.intent = Intent().putExtra("STRING", "")
        // Same shape as a typing event, with an empty "STRING" extra, so subscribers see the
        // cleared value.
        eventSubscribeManager.eventSubject.onNext(event)
    }

    /**
     * Vibration and all key handling happen only while a connection is set.
     */
    override fun onClick(view: View) {
        val connection = inputConnections
        if (connection != null) {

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

            when(view.id) {
                R.id.keypadDelete -> {
                    // TextUtils.isEmpty treats a null and an empty selection alike; either way one
                    // character before the cursor is deleted, and otherwise the empty commit
                    // removes the selection.
                    if (TextUtils.isEmpty(connection.getSelectedText(0))) {
                        connection.deleteSurroundingText(1, 0)
                    } else {
                        connection.commitText("", 1)
                    }
                    // The whole field after the edit is published, not the key; with the cursor at
                    // the end of "123", Delete publishes "12".
                    val text = connection.getExtractedText(ExtractedTextRequest(), 0).text.toString()
                    val intent = Intent()
                    intent.putExtra("STRING", text)
                    val event = ActionEvent()
                    event.type = ActionType.BET_TWO_KEYBOARD
                    event.intent = intent
                    eventSubscribeManager.eventSubject.onNext(event)
                }
                // No text changes here; the event carries no intent, and collapsing is left to
                // subscribers.
                R.id.keypadCollapseKeyboardImageView -> {
                    val event = ActionEvent()
                    event.type = ActionType.BET_TWO_KEYBOARD_COLLAPSE
                    eventSubscribeManager.eventSubject.onNext(event)
                }
                // Unlike a character key, Next commits nothing and publishes no text, only its own
                // event type.
                R.id.keypadNext -> {
                    val event = ActionEvent()
                    event.type = ActionType.BET_TWO_KEYBOARD_NEXT
                    eventSubscribeManager.eventSubject.onNext(event)
                }
                // The clipboard is not read here; the event carries no text, and pasting is left
                // to subscribers.
                R.id.keypadPaste -> {
                    val event = ActionEvent()
                    event.type = ActionType.BET_TWO_KEYBOARD_PASTE
                    eventSubscribeManager.eventSubject.onNext(event)
                }
                else -> {
                    val selectValue = keyValues[view.id]
                    // An unmapped id yields null, so nothing is committed, but the current text is
                    // still published below.
                    if (!TextUtils.isEmpty(selectValue)) {
                        connection.commitText(selectValue, 1)
                    }
                    // With the cursor at the end of "12", pressing 7 publishes "127".
                    val text = connection.getExtractedText(ExtractedTextRequest(), 0).text.toString()
                    val intent = Intent()
                    intent.putExtra("STRING", text)
                    val event = ActionEvent()
                    event.type = ActionType.BET_TWO_KEYBOARD
                    event.intent = intent
                    eventSubscribeManager.eventSubject.onNext(event)
                }
            }
        }
    }
}
