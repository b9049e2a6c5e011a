package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain list of text rows, one per item ([label] of the item, by default its text). Taps come
 * out of clickEvents by position.
 */
class HomeListAdapter(private val label: (Any?) -> CharSequence? = { it?.toString() }) : SelectableListAdapter<Any?>() {

    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TextViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as TextViewHolder).textView.text = label(items[position])
    }

    fun setItems(list: List<*>?) = replaceItems(ArrayList<Any?>(list.orEmpty()))
}
