package com.evneren.hope4d.module.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.AppHost
import com.evneren.hope4d.common.view.CustomSpinnerEditText

/** A user's taps and typing on the top-most window that shows the view. */
class UserActions(private val host: AppHost) {

    fun <T : View> find(id: Int): T? =
        host.rootViews().reversed().firstNotNullOfOrNull { root -> root.findViewById<T>(id)?.takeIf { it.isShown } }

    fun tap(id: Int) = tap(find<View>(id)!!)

    fun tap(view: View) = host.tap(view)

    fun type(id: Int, text: String) {
        find<CustomSpinnerEditText>(id)!!.setEditTextText(text)
        host.settle()
    }

    /** Taps the shown text [text] (or the clickable view that holds it). */
    fun tapText(text: String) = host.tap(text)

    /** The row at [position] of a list (laid out first, as the screen would). */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
