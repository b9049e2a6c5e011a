package unnamed

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** One history row (item_history). resourceProvider() gives the context the row's colours come from. */
class HistoryViewHolder(@JvmField val binding: ItemHistoryBinding) : KoinViewHolder(binding) {
    fun resourceProvider(): ResourceHolder = getColorResolver()
}

/** The row shown in place of an item while the next page loads: a spinner. */
class PlaceholderViewHolder(view: ProgressBar) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): PlaceholderViewHolder = PlaceholderViewHolder(
            ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
        )
    }
}

/** One bank of the deposit screen (item_bank_transfer). */
class BankViewHolder(@JvmField val binding: BankItemBinding) : KoinViewHolder(binding)
