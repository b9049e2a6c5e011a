/*
 * Shows lottery pool codes as tappable keys and edits the focused text field through an
 * InputConnection. setupKeyboardProvider fills the RecyclerView through viewModel and subscribes a
 * CodeCommitListener to its click positions, so a tap commits that pool's code. Code taps and the
 * delete, next and collapse buttons each publish an ActionEvent on the actionEvents stream of the
 * AppDatabase fetched lazily from Koin. Text events carry the whole field text under the "STRING"
 * extra. setInputConnection must run before any key or delete tap.
 */
package com.evneren.hope4d.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.server.response.LotteryPool
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import unnamed.ActionType
import unnamed.AppDatabase
import unnamed.CustomProviderKeyboardBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.ProviderKeyboardViewModel
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Consumer
import android.os.VibrationEffect
import unnamed.ViewFinder

class CustomProviderKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),KoinComponent {

    var binding: CustomProviderKeyboardBinding
    private val disposables = CompositeDisposable()
    /**
     * Reading this before setInputConnection, for example through a delete tap, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnections : InputConnection
    val viewModel = ProviderKeyboardViewModel()
    /**
     * The Koin lookup waits for the first event sent, so building the view never touches the
     * container.
     */
    private val subscribeManagerLazy = lazy(KoinPlatformTools.defaultLazyMode()) { getKoin().get<AppDatabase>() }

    private fun getEventSubscribeManager() : AppDatabase {
        return subscribeManagerLazy.value
    }
    init {

        // With attachToRoot false, inflate returns the layout root, which is added by hand next;
        // bindViews then receives that same root.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_custom_provider_keyboard, this, false)
        addView(v)


        binding = bindViews(v)

        binding.apply {
            // Click Listener
            collapseProviderKeyboardImageView.setOnClickListener {
                sendCollapseEvent(this@CustomProviderKeyboard)
            }
            keypadProviderDelete.setOnClickListener {
                sendKeyboardText(this@CustomProviderKeyboard)
            }

            keypadProviderNext.setOnClickListener {
                sendNextEvent(this@CustomProviderKeyboard)
            }
        }

        // Initial Vibrate
        val v1 = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26 on, and older devices use the millisecond overload;
        // both paths give one 10 ms pulse when the view is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v1.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v1.vibrate(10)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Taps stop reaching the listener, and re-attaching does not resubscribe;
        // setupKeyboardProvider has to run again.
        disposables.clear()
    }

    fun setInputConnection(inputConnection: InputConnection) {
        inputConnections = inputConnection
    }

    private fun sendKeyboardText(keyboard: CustomProviderKeyboard){
        val staticText : String

        // getSelectedText returns null or empty text when nothing is selected, and
        // TextUtils.isEmpty treats both as no selection.
        if (TextUtils.isEmpty(keyboard.inputConnections.getSelectedText(0))) {
            // no selection, so delete previous character
            keyboard.inputConnections.deleteSurroundingText(1, 0)
        } else {
            // Committing an empty string replaces the selected range, so the whole selection is
            // removed in one step.
            keyboard.inputConnections.commitText("", 1)
        }

        // The full field text after the edit is sent, for example "12" after deleting from "123|",
        // so receivers see the content rather than the key.
        staticText = keyboard.inputConnections.getExtractedText(ExtractedTextRequest(),0).text.toString()

        val eventSubscribeManager = keyboard.getEventSubscribeManager()
        val intent = Intent().apply {
            putExtra("STRING", staticText)
        }
        val event = ActionEvent()
        event.type = ActionType.PROVIDER_KEYBOARD
        event.intent = intent
        eventSubscribeManager.actionEvents.onNext(event)
    }

    /**
     * updateVisibility(false) pushes collapsed=true, hidden=true and expanded=false, then
     * refreshes; true inverts all three.
     */
    fun updateVisibility(visible: Boolean) {
        viewModel.collapsed.onNext(!visible)
        viewModel.hidden.onNext(!visible)
        viewModel.expanded.onNext(visible)
        viewModel.refresh()
    }

    private fun sendNextEvent(keyboard: CustomProviderKeyboard){
        val eventSubscribeManager = keyboard.getEventSubscribeManager()
        val event = ActionEvent()
        // Next and collapse events carry no intent, only their type.
        event.type = ActionType.PROVIDER_KEYBOARD_NEXT
        eventSubscribeManager.actionEvents.onNext(event)
    }

    private fun sendCollapseEvent(keyboard: CustomProviderKeyboard){
        val eventSubscribeManager = keyboard.getEventSubscribeManager()
        val event = ActionEvent()
        event.type = ActionType.PROVIDER_KEYBOARD_COLLAPSE
        eventSubscribeManager.actionEvents.onNext(event)
    }

    fun setupKeyboardProvider( providerList : ArrayList<LotteryPool>?) {
        // The subscription of an earlier call is dropped, so each tap commits its code once.
        disposables.clear()
        // An error from clickEvents has no handler here and ends the subscription.
        val consumer = viewModel.clickEvents.subscribe(CodeCommitListener(providerList, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(consumer)
        binding.recyclerView.adapter = viewModel
        // A null list still reaches replaceItems, and the listener then returns early on every tap
        // because providerList?.get gives null.
        viewModel.replaceItems(providerList)
    }







    /**
     * Being nested rather than inner, the listener holds the keyboard explicitly to reach its
     * private input connection and database.
     */
    class CodeCommitListener(private val providerList: ArrayList<LotteryPool>?,private val keyboard: CustomProviderKeyboard) : Consumer<Int> {

        override fun accept(t: Int) {
            var staticText: String?
            // t is a position in providerList, so the list must hold the same items passed to
            // replaceItems. An index outside the list throws; a pool without a code commits nothing.
            val codeCommit = providerList?.get(t)?.code ?: return
            // newCursorPosition 1 puts the cursor after the inserted code, so "A|" plus code "X"
            // becomes "AX|".
            keyboard.inputConnections.commitText(codeCommit, 1)
            staticText = keyboard.inputConnections.getExtractedText(ExtractedTextRequest(), 0)?.text.toString()
            val eventSubscribeManager = keyboard.getEventSubscribeManager()
            val intent = Intent().apply {
                putExtra("STRING", staticText)
            }
            val event = ActionEvent()
            event.type = ActionType.PROVIDER_KEYBOARD
            event.intent = intent
            eventSubscribeManager.actionEvents.onNext(event)
        }
    }

    companion object {
        // Looks up the required child views of the inflated layout and fails on the first missing one
        private fun bindViews(view: View): CustomProviderKeyboardBinding {
            // missingId is advanced before each lookup, so the exception names exactly the first
            // absent view; with only keypadProviderDelete absent, the message names that ID.
            var missingId = R.id.collapseProviderKeyboardImageView
            val collapseView = ViewFinder.findChildViewById(view, missingId) as ImageView?
            if (collapseView != null) {
                missingId = R.id.keypadProviderDelete
                val deleteView = ViewFinder.findChildViewById(view, missingId) as ImageView?
                if (deleteView != null) {
                    missingId = R.id.keypadProviderNext
                    val nextView = ViewFinder.findChildViewById(view, missingId) as MaterialTextView?
                    if (nextView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewFinder.findChildViewById(view, missingId) as RecyclerView?
                        if (recyclerView != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // throws ClassCastException here.
                            return CustomProviderKeyboardBinding(view as LinearLayout, collapseView, deleteView, nextView, recyclerView)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }





}
