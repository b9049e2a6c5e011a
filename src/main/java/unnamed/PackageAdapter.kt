/*
 * Shows package ranks in a list, one text row per rank, and highlights the selected row. Each row
 * is the platform's simple list item and shows the rank's name. A row takes the accent colour only
 * when its position equals selectedPosition. Tapped positions from clickEvents go back into the
 * selection, and selectionEvents exposes that same stream.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.PackageRank

/**
 * The ranks of the package-selection dialog, one row each (its name); a tapped rank is selected
 * (accent background) and its position comes out of selectionEvents.
 */
class PackageAdapter : SelectableListAdapter<PackageRank?>() {

    class RankViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val selectionEvents: EventEmitter<Int> get() = clickEvents

    init {
        // Starting at 0 marks the first rank as chosen before any tap.
        selectedPosition = 0
        clickEvents.subscribe { setSelectedPosition(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RankViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder only creates RankViewHolder.
        val textView = (holder as RankViewHolder).textView
        textView.text = items[position]?.rankName
        val selected = selectedPosition == position
        // Every bind sets a colour, so a recycled row that was once selected turns transparent
        // again.
        textView.setBackgroundColor(textView.context.getColor(if (selected) R.color.color_accent else android.R.color.transparent))
    }
}
