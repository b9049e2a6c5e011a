/*
 * Two RecyclerView adapters for the home screen, one for event product tiles and one for the
 * feature menu, built the same way. Each keeps its own copy of the rows, which submitList replaces
 * in full. Each reports taps as adapter positions through its itemClicked emitter, so a listener
 * has to index into the same list it last submitted.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.module.home.model.HomeMenuModel
import com.evneren.hope4d.server.response.EventProduct
import com.facebook.drawee.view.SimpleDraweeView

/** The home event product tiles; a tap emits the tile's position on itemClicked. */
class EventAdapter : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    /**
     * Emits the position of a tapped tile. The index refers to the list most recently passed to
     * submitList.
     */
    val itemClicked = EventEmitter<Int>()

    /**
     * The adapter's own copy of the rows. submitList copies into it, so later changes the caller
     * makes to its own list do not reach the adapter.
     */
    private val items = ArrayList<EventProduct>()

    fun submitList(list: List<EventProduct>) {
        items.clear()
        items.addAll(list)
        // The whole list is swapped without diffing, so every row is rebound and no item
        // animations run.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameTextView.text = item.name
        holder.imageView.setImageURI(item.image)
        // bindingAdapterPosition is read when the tap happens, not captured at bind time. A row
        // that moved after binding therefore reports its current index, and a row no longer in the
        // adapter reports RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { itemClicked.emit(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: SimpleDraweeView = view.findViewById(R.id.eventImageView)
        val nameTextView: TextView = view.findViewById(R.id.eventNameTextView)
    }
}

/** The home feature menu (results, referral, promotions, blog, ...); a tap emits the position. */
class FeatureMenuAdapter : RecyclerView.Adapter<FeatureMenuAdapter.ViewHolder>() {

    val itemClicked = EventEmitter<Int>()

    private val items = ArrayList<HomeMenuModel>()

    /**
     * Same full replacement as the event tiles: the list is copied in, then every row is redrawn.
     */
    fun submitList(list: List<HomeMenuModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_feature_menu, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // iconRes and titleRes are resource ids, which the views resolve themselves.
        holder.iconImageView.setImageResource(item.iconRes)
        holder.titleTextView.setText(item.titleRes)
        // The position is read at tap time, as for the event tiles.
        holder.itemView.setOnClickListener { itemClicked.emit(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImageView: ImageView = view.findViewById(R.id.menuIconImageView)
        val titleTextView: TextView = view.findViewById(R.id.menuTitleTextView)
    }
}
