/*
 * Binds history records to rows of four text cells whose contents and colours depend on the
 * adapter's history type string. onCreateViewHolder builds an ItemHistoryBinding from the inflated
 * item_history layout, and onBindViewHolder fills its labels from one HistoryData per position.
 * Selection, click events and the backing items list come from SelectableListAdapter, and
 * getItemViewType decides whether a position gets a history row or a placeholder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.HistoryData
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * historyType picks the field mapping: user-transfer, hit, rebate, order and wallet each have
 * their own branch, and any other string falls back to idLabel and the upper-cased status.
 */
class HistoryAdapter(val historyType: String) : SelectableListAdapter<HistoryData>() {

    /** A tapped row's position. */
    val selectedEvent: EventEmitter<Int> get() = clickEvents

    /** The rows of a first page, replacing the shown ones. */
    fun setItems(list: ArrayList<HistoryData>) = replaceItems(list)

    /** Every row loaded so far (the first page and the ones after it). */
    fun setOrderHistory(list: ArrayList<HistoryData>) = replaceItems(list)

    override fun getItemViewType(position: Int): Int {
        // Only the last position while multiSelect is on gets the inherited defaultViewType; every
        // other position is type 0, the history row. Both create and bind send any type other than
        // 0 to a PlaceholderViewHolder.
        if (position == items.size - 1 && multiSelect) {
            return defaultViewType
        }

        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The superclass bind runs first, before the branch on view type.
        super.onBindViewHolder(viewHolder, position)

        when (getItemViewType(position)) {
            0 -> {
                (viewHolder as HistoryViewHolder).let {
                    // Every field read below goes through a safe call, so a null entry is still
                    // bound, mostly with "-" in its cells.
                    val positionItem = items[position]
                    val context = it.resourceProvider().context
                    var leftTopText: String? = null
                    var leftBottomText: String? = null
                    var rightTopText: String? = null

                    if (historyType == "user-transfer") {
                        leftTopText = positionItem?.targetNumber ?: "-"
                        rightTopText = positionItem?.type
                    } else if (historyType == "hit") {
                        leftTopText = positionItem?.orderId ?: "-"
                        rightTopText = positionItem?.hitNumber
                    } else if (historyType == "rebate") {
                        leftTopText = positionItem?.product ?: "-"
                        // A missing turnoverAmount shows as "-".
                        rightTopText = positionItem?.turnoverAmount.formatCurrency()
                    } else if (historyType == "order") {
                        // Example: idLabel "A1" and productType "X" give "A1 (X)"; a null
                        // productType leaves just "A1".
                        leftTopText = positionItem?.let { p ->
                            val base = p.idLabel
                            val label = p.productType
                            label?.let { "$base ($it)" } ?: base
                        }
                        // The comparison ignores case, so "Win" shows as "WIN"; any other status,
                        // such as "loss", leaves the cell empty.
                        rightTopText = if (positionItem?.status?.lowercase() == "win") {
                            positionItem?.status?.uppercase(Locale.ENGLISH)
                        } else {
                            ""
                        }
                    } else if (historyType == "wallet") {
                        leftTopText = positionItem?.transactionType ?: "-"
                        leftBottomText = positionItem?.createdAt ?: "-"
                    } else {
                         leftTopText = positionItem?.idLabel ?: "-"
                         rightTopText = positionItem?.status?.uppercase(Locale.ENGLISH)
                    }

                    it.binding.topLeftLabelTextView.text = leftTopText
                    // Wallet rows leave the top right text untouched and show the date bottom left instead
                    if (historyType == "wallet") {
                        it.binding.bottomLeftLabelTextView.text = leftBottomText
                    } else {
                        it.binding.topRightLabelTextView.text = rightTopText
                    }

                    // The colour keys off the lower-cased status for every history type, wallet
                    // included, even though wallet rows do not set this text here; a null or
                    // unlisted status uses the primary text colour, and "win" is green.
                    it.binding.topRightLabelTextView.setTextColor(
                            when (positionItem?.status?.lowercase(Locale.ENGLISH)) {
                                "active", "approved" -> context.getColor(R.color.color_green_03)
                                "pending" -> context.getColor(R.color.color_primary_text)
                                "loss", "rejected", "removed" -> context.getColor(R.color.color_error_text)
                                "win" -> {
                                    when (historyType) {
                                        "order" -> context.getColor(R.color.color_green_03)
                                        else -> context.getColor(R.color.color_green_03)
                                    }
                                }
                                else -> context.getColor(R.color.color_primary_text)
                            }
                    )

                    val dateStr = if (historyType == "wallet") {
                        positionItem?.createdAt ?: "-"
                    } else {
                        // Non-wallet rows prefer timestamp, then createdAtTimestamp, both shown
                        // with the same pattern, and "-" when neither is present.
                        positionItem?.timestamp?.formatDate("yyyy-MM-dd HH:mm:ss")
                            ?: positionItem?.createdAtTimestamp?.formatDate("yyyy-MM-dd HH:mm:ss")
                            ?: "-"
                    }
                    // This write comes after the wallet branch above, so for wallet rows the
                    // bottom left cell ends up with createdAt or "-" either way.
                    it.binding.bottomLeftLabelTextView.text = dateStr

                    // Hit rows use hitAmountDouble, order rows apiBetAmount and all other types
                    // amount.
                    val amount = if (historyType == "hit") {
                        positionItem?.hitAmountDouble
                    } else if (historyType == "order") {
                        positionItem?.apiBetAmount
                    } else {
                        positionItem?.amount
                    }

                    // A null amount shows as "-", and that text also gets any prefix.
                    val amountStr = amount.formatCurrency()
                    // Status type 0 marks a debit, any other non-negative type a credit
                    val prefix = if (historyType == "order") {
                        ""
                    } else if ((positionItem?.statusType?.toInt() ?: -1) <= -1) {
                        ""
                    } else if (positionItem?.statusType?.toInt() == 0) {
                        "-"
                    } else {
                        "+"
                    }
                    
                    // Example: statusType 1 with an amount whose formatted text is 10.00 gives
                    // "+10.00", and statusType 0 gives "-10.00"; order rows never get a sign,
                    // whatever their statusType.
                    it.binding.bottomRightLabelTextView.text = "$prefix$amountStr"

                    it.binding.bottomRightLabelTextView.setTextColor(
                            when (positionItem?.statusType?.toInt()) {
                                // Only wallet rows colour the amount: a debit (0) in the accent
                                // colour and a credit (1) in green. Other history types, and any
                                // other statusType, keep the primary text colour.
                                0 -> if (historyType == "wallet") context.getColor(R.color.color_accent) else context.getColor(R.color.color_primary_text)
                                1 -> if (historyType == "wallet") context.getColor(R.color.color_green_03) else context.getColor(R.color.color_primary_text)
                                else -> context.getColor(R.color.color_primary_text)
                            }
                    )
                }
            }
            else -> viewHolder as PlaceholderViewHolder
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The root must be a LinearLayout, because the binding is built from a cast of
                // this view.
                val view: View = ViewInflater.inflate(viewGroup, R.layout.item_history, viewGroup, false)
                // missingId always holds the view about to be looked up, so when a lookup returns
                // null the error names that view. Example: if bottomLeftLabelTextView is found but
                // bottomRightLabelTextView is not, the message names bottomRightLabelTextView.
                var missingId = R.id.bottomLeftLabelTextView
                val bottomLeftLabelTextView = ViewFinder.findChildViewById(view, R.id.bottomLeftLabelTextView) as MaterialTextView?
                if (bottomLeftLabelTextView != null) {
                    missingId = R.id.bottomRightLabelTextView
                    val bottomRightLabelTextView = ViewFinder.findChildViewById(view, R.id.bottomRightLabelTextView) as MaterialTextView?
                    if (bottomRightLabelTextView != null) {
                        missingId = R.id.topLeftLabelTextView
                        val topLeftLabelTextView = ViewFinder.findChildViewById(view, R.id.topLeftLabelTextView) as MaterialTextView?
                        if (topLeftLabelTextView != null) {
                            missingId = R.id.topRightLabelTextView
                            val topRightLabelTextView = ViewFinder.findChildViewById(view, R.id.topRightLabelTextView) as MaterialTextView?
                            if (topRightLabelTextView != null) {
                                val binding = ItemHistoryBinding(
                                        view as LinearLayout,
                                        bottomLeftLabelTextView,
                                        bottomRightLabelTextView,
                                        topLeftLabelTextView,
                                        topRightLabelTextView
                                )
                                // A holder is returned only when all four text views exist;
                                // otherwise control falls through to the failure below.
                                return HistoryViewHolder(binding)
                            }
                        }
                    }
                }
                // fail() throws; the throw after it only tells the compiler that no holder follows.
                ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
                throw NullPointerException()
            }
            else -> PlaceholderViewHolder.create(viewGroup)
        }
    }
}
