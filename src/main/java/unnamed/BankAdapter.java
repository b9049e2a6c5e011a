/*
 * Binds a list of Bank entries into selectable RecyclerView rows, each showing the bank's image,
 * name and holder name on a card. Data arrives through setData, which hands the list to the base
 * class's replaceItems. Selection is set by bank through setSelectedItem and kept as a nullable
 * position in the inherited selectedPosition. onCreateViewHolder builds the row binding by looking
 * up four child views, and onBindViewHolder fills them and tints the card by comparing the
 * holder's position with the selection.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.hope4d.R;
import com.evneren.hope4d.server.response.Bank;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class BankAdapter extends SelectableListAdapter<Bank> {

    /** A tapped row's position. */
    public final EventEmitter<Integer> itemClickEvent = clickEvents;

    public final void setData(java.util.ArrayList<Bank> banks) {
        replaceItems(banks);
    }

    /** Marks [bank] as the chosen one (none when it is not listed). */
    public final void setSelectedItem(Bank bank) {
        // indexOf returns -1 when the bank is not in the list, and that is mapped to null so that
        // no row is selected.
        int index = items.indexOf(bank);
        setSelectedPosition(index >= 0 ? index : null);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        BankViewHolder bank = (BankViewHolder) holder;
        // A null entry in the list leaves the image, name and holder text set to null instead of
        // failing.
        Bank bankData = items.get(position);

        bank.binding.bankImageView.setImageURI(bankData != null ? bankData.getPath() : null);
        bank.binding.bankTextView.setText(bankData != null ? bankData.getName() : null);
        bank.binding.bankHolderTextView.setText(bankData != null ? bankData.getBankHolderName() : null);

        // With no selection every row keeps the tertiary color; accent applies only when the
        // selection equals the holder's adapter position.
        Integer selected = selectedPosition;
        // Example: with selected = 2, only the row whose getBindingAdapterPosition is 2 gets
        // color_accent and every other row gets color_tertiary. The position is read from the
        // holder at bind time, not from the position parameter.
        bank.binding.customMaterialCardView.setCardBackgroundColor(bank.getColorResolver().resolveColor(
                R.color.color_accent, selected != null && bank.getBindingAdapterPosition() == selected.intValue(), R.color.color_tertiary
        ));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from item_bank_transfer without being attached to parent, because
        // RecyclerView adds rows itself.
        View view = ViewInflater.inflate(parent, R.layout.item_bank_transfer, parent, false);
        // missingId is set to each ID just before that view is looked up, so after a failed lookup
        // it still holds the ID for the error message.
        int missingId = R.id.bankHolderTextView;
        TextView bankHolderTextView = (TextView) ViewFinder.findChildViewById(view, R.id.bankHolderTextView);
        if (bankHolderTextView != null) {
            missingId = R.id.bankImageView;
            SimpleDraweeView bankImageView = (SimpleDraweeView) ViewFinder.findChildViewById(view, R.id.bankImageView);
            if (bankImageView != null) {
                missingId = R.id.bankTextView;
                TextView bankTextView = (TextView) ViewFinder.findChildViewById(view, R.id.bankTextView);
                if (bankTextView != null) {
                    missingId = R.id.customMaterialCardView;
                    MaterialCardView customMaterialCardView = (MaterialCardView) ViewFinder.findChildViewById(view, R.id.customMaterialCardView);
                    if (customMaterialCardView != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be of
                        // that type or a ClassCastException is thrown.
                        LinearLayout layout = (LinearLayout) view;
                        BankItemBinding binding = new BankItemBinding(layout, bankHolderTextView, bankImageView, bankTextView, customMaterialCardView);
                        return new BankViewHolder(binding);
                    }
                }
            }
        }
        // reports the first view that could not be found
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
