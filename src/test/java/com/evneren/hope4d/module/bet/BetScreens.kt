package com.evneren.hope4d.module.bet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.AppHost
import org.robolectric.shadows.ShadowToast

/** A user's taps and reads on the bet screens. */
fun AppHost.tap(view: View) {
    view.performClick()
    settle()
}

/** A finger down and up on [view] (the bet rows take their focus from the touch). */
fun AppHost.touch(view: View) {
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
    settle()
}

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** The texts of the top activity's own window, in view order. */
fun AppHost.screen(): List<String> = textsOf(current!!.window.decorView)

private fun textsOf(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

fun AppHost.showedToast(text: String) = settleUntil { ShadowToast.showedToast(text) }

/** The positive button of the dialog on top. */
fun AppHost.confirmDialog() = tap(rootViews().last().findViewById(android.R.id.button1))
