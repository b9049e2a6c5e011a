package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Emits on [endReached] when a downward scroll shows the last row of [adapter]: the next page is due. */
class ScrollListener(private val adapter: SelectableListAdapter<*>, private val endReached: EventEmitter<Unit>) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (dy > 0 && lastVisible >= adapter.itemCount - 1) endReached.emit(Unit)
    }
}
