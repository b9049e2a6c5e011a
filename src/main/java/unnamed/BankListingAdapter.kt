/*
 * Lists WithdrawalBank rows from the base adapter's items and reports row actions as positions on
 * one Int stream. The type passed in decides the behaviour: PROFILE shows a remove icon per row,
 * and WITHDRAW subscribes once, at construction, to the base click stream to select and highlight
 * the tapped row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.WithdrawalBank

/**
 * The user's bank accounts, one row each (bank, holder, account number). On the Profile tab a row's
 * remove icon emits its position on [event]; on the withdraw screen a tapped row is selected
 * (accent background) and emits its position on [event].
 */
class BankListingAdapter(private val type: TransactionType) : SelectableListAdapter<WithdrawalBank?>() {

    class BankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bankNameTextView: TextView = view.findViewById(R.id.bankNameTextView)
        val bankHolderTextView: TextView = view.findViewById(R.id.bankHolderTextView)
        val bankAccNoTextView: TextView = view.findViewById(R.id.bankAccNoTextView)
        val removeImageView: ImageView = view.findViewById(R.id.removeImageView)
    }

    val event = EventEmitter<Int>()

    val itemClicks: EventEmitter<Int> get() = event

    /**
     * Only WITHDRAW adapters turn base clicks into a selection followed by an emit.
     */
    init {
        if (type == TransactionType.WITHDRAW) {
            clickEvents.subscribe {
                setSelectedPosition(it)
                event.emit(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_account, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder as BankViewHolder
        // Entries may be null; a null entry sets all three texts to null.
        val bank = items[position]
        row.bankNameTextView.text = bank?.bankName
        row.bankHolderTextView.text = bank?.bankHolderName
        row.bankAccNoTextView.text = bank?.bankAccNo
        row.removeImageView.visibility = if (type == TransactionType.PROFILE) View.VISIBLE else View.GONE
        // The listener is set for every type, but only PROFILE rows show the icon to tap; it emits
        // the position captured at bind time.
        row.removeImageView.setOnClickListener { event.emit(position) }
        // Every bind sets a background, so a recycled view never keeps an old highlight; with
        // selectedPosition 2, only row 2 gets the accent colour.
        val selected = type == TransactionType.WITHDRAW && selectedPosition == position
        row.itemView.setBackgroundColor(row.itemView.context.getColor(if (selected) R.color.color_accent else android.R.color.transparent))
    }

    fun setItems(list: ArrayList<WithdrawalBank?>?) = replaceItems(list)
}
