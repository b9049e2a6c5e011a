/*
 * Base RecyclerView adapter that keeps its items in a list and wires each bound row to click and
 * long-click listeners carrying that row's position. It also holds a selected position and a
 * multi-select flag for subclasses. Every change calls notifyDataSetChanged, so all rows are
 * rebound.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class SelectableListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> items = new ArrayList<>();
    public final int defaultViewType = 1;
    public final EventEmitter<Integer> clickEvents = new EventEmitter<>();
    public final EventEmitter<Integer> longClickEvents = new EventEmitter<>();
    public boolean multiSelect;
    public Integer selectedPosition;

    public SelectableListAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        // Listeners capture the position at bind time; each change rebinds every row, so the
        // captured positions match the list again.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void setSelectedPosition(Integer num) {
        this.selectedPosition = num;
        notifyDataSetChanged();
    }

    public final void addItems(ArrayList<T> newItems) {
        // A null list counts as empty, yet the adapter is still notified.
        if (newItems == null) {
            newItems = new ArrayList<>();
        }
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void replaceItems(ArrayList<T> newItems) {
        // Clearing comes before the null check, so passing null empties the list.
        this.items.clear();
        if (newItems == null) {
            newItems = new ArrayList<>();
        }
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }
}
