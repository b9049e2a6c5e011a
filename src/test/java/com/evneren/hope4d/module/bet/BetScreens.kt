package com.evneren.hope4d.module.bet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.AppHost
import org.robolectric.shadows.ShadowToast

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

fun AppHost.showedToast(text: String) = settleUntil { ShadowToast.showedToast(text) }

/** The positive button of the dialog on top. */
fun AppHost.confirmDialog() = tap(rootViews().last().findViewById(android.R.id.button1))
