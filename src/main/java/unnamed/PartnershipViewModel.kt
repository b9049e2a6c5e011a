package unnamed

import android.app.Application
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Partnership
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The partnerships popup: the partner list (partnershipListOutput; partnerships and menuListData
 * are the same relay), the partner link to open (openUrlOutput = openLink) and the close event
 * (dismissOutput = resetEvent).
 */
class PartnershipViewModel(application: Application) : BaseViewModel(application) {

    override fun getScreenName(): String = "home_partnership"

    val partnershipListOutput = ValueSubject<ArrayList<Partnership>>()

    val partnerships: ValueSubject<ArrayList<Partnership>> get() = partnershipListOutput

    val menuListData: ValueSubject<ArrayList<Partnership>> get() = partnershipListOutput

    val openUrlOutput = EventEmitter<String>()

    val openLink: EventEmitter<String> get() = openUrlOutput

    val dismissOutput = EventEmitter<Unit>()

    val resetEvent: EventEmitter<Unit> get() = dismissOutput

    /** The screen's DisposeBag relay under the popup's name. */
    val lifecycleSubject: ValueSubject<DisposeBag> get() = disposeBagRelay

    fun <T : Any> rxSubscribe(stream: Observable<T>, consumer: Consumer<in T>) = subscribe(stream, consumer)
}

/** The partner rows of the partnerships popup; a tap emits the partner's link on itemClick. */
class PartnershipAdapter : RecyclerView.Adapter<PartnershipAdapter.ViewHolder>() {

    val itemClick = EventEmitter<String>()

    private val items = ArrayList<Partnership>()

    fun setData(list: List<Partnership>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceItems(list: List<*>) = setData(list as List<Partnership>)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_partnership, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.setImageURI(item.image)
        holder.nameTextView.text = item.name
        holder.itemView.setOnClickListener { item.linkUrl?.let { itemClick.emit(it) } }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: SimpleDraweeView = view.findViewById(R.id.partnershipImageView)
        val nameTextView: TextView = view.findViewById(R.id.partnershipNameTextView)
    }
}

/** The gap below each row of a vertical list. */
class LinearLayoutSetup : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
