/*
 * Shows a list of icon-and-name choices from a private copy of its items, and redraws every row
 * when that list or the selection changes, so the row at selectedPosition shows as selected and
 * the others do not.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CustomAppNameAndIcon

/** The launcher choices: icon and name, the one in use selected; a tap emits its position on clickEvent. */
class CustomAppNameAndIconAdapter : RecyclerView.Adapter<CustomAppNameAndIconAdapter.ViewHolder>() {

    val clickEvent = EventEmitter<Int>()

    private val items = ArrayList<CustomAppNameAndIcon>()

    /**
     * Every row is redrawn, because the previously selected row must also be rebound to lose its
     * selected state; the value is not range-checked, so an index outside the list selects no row.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(list: ArrayList<CustomAppNameAndIcon>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_custom_app_name_and_icon, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.iconImageView.setImageResource(items[position].iconId)
        holder.nameTextView.setText(items[position].nameId)
        holder.itemView.isSelected = position == selectedPosition
        // The position is read when the tap happens rather than when the row is bound, so a row
        // that has moved since then reports its current index.
        holder.itemView.setOnClickListener { clickEvent.emit(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
        val nameTextView: TextView = view.findViewById(R.id.nameTextView)
    }
}
