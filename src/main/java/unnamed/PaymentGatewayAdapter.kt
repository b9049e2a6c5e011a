package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.PaymentGateway
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView

/**
 * The payment gateways of the deposit screen, one row each (name and limits, in the bank row
 * layout); the chosen one gets the accent colour. A tapped row's position goes out on itemClickEvent.
 */
class PaymentGatewayAdapter : SelectableListAdapter<PaymentGateway>() {

    val itemClickEvent: EventEmitter<Int> get() = clickEvents

    fun setData(list: ArrayList<PaymentGateway>) = replaceItems(list)

    fun setSelectedItem(gateway: PaymentGateway) = setSelectedPosition(items.indexOf(gateway).takeIf { it >= 0 })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.item_bank_transfer, parent, false)
        return BankViewHolder(
            BankItemBinding(
                view as LinearLayout,
                view.findViewById<TextView>(R.id.bankHolderTextView),
                view.findViewById<SimpleDraweeView>(R.id.bankImageView),
                view.findViewById<TextView>(R.id.bankTextView),
                view.findViewById<MaterialCardView>(R.id.customMaterialCardView),
            ),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder as BankViewHolder
        val gateway = items[position]
        row.binding.bankTextView.text = gateway.name
        row.binding.bankHolderTextView.text = row.itemView.context.getString(
            R.string.minimum_amount_with_value, gateway.minAmount.formatCurrency(), gateway.maxAmount.formatCurrency(),
        )
        row.binding.bankImageView.setImageURI(null as String?)
        row.binding.customMaterialCardView.setCardBackgroundColor(
            row.getColorResolver().resolveColor(R.color.color_accent, selectedPosition == position, R.color.color_tertiary),
        )
    }
}

/** The deposit options' adapter under the name the selection callback reads it by. */
typealias DepositOptionAdapter = PaymentGatewayAdapter
