package unnamed

import android.view.View

/** A row tap of a SelectableListAdapter: emits the row's position on clickEvents. */
class ItemClickListener(private val adapter: SelectableListAdapter<*>, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) = adapter.clickEvents.emit(position)
}

/** A long press on a SelectableListAdapter row: emits the row's position on longClickEvents. */
class ItemLongClickListener(private val adapter: SelectableListAdapter<*>, private val position: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.longClickEvents.emit(position)
        return true
    }
}
