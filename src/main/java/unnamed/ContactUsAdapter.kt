/*
 * A RecyclerView adapter for contact rows. replaceItems swaps in a new list and redraws every row.
 * onBindViewHolder fills a row's key and value texts and wires its tap and long tap to emit the
 * row's current position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ContactUs

/**
 * The contact list of the contact-us screen: each row shows the contact's kind and value; a tap
 * emits its position on clickEvent, a long tap on longClickEvent.
 */
class ContactUsAdapter : RecyclerView.Adapter<ContactUsAdapter.ViewHolder>() {

    val clickEvent = EventEmitter<Int>()
    val longClickEvent = EventEmitter<Int>()

    private val items = ArrayList<ContactUs?>()

    fun replaceItems(list: List<*>) {
        items.clear()
        // Each element is cast to ContactUs?, so null entries are kept. An element of another type
        // throws after the old items are already cleared.
        list.forEach { items.add(it as ContactUs?) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_us, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The first letter is capitalised, for example "email" becomes "Email". A null item or key
        // leaves the text empty.
        holder.keyTextView.text = item?.key?.replaceFirstChar { it.uppercase() }
        holder.valueTextView.text = item?.value
        // The position is read at tap time, so it stays right after rows move. It can be
        // RecyclerView.NO_POSITION while a row is being removed.
        holder.itemView.setOnClickListener { clickEvent.emit(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            longClickEvent.emit(holder.bindingAdapterPosition)
            // Returning true consumes the long press.
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val keyTextView: TextView = view.findViewById(R.id.keyTextView)
        val valueTextView: TextView = view.findViewById(R.id.valueTextView)
    }
}
