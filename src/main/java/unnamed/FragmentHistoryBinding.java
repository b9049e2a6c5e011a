package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout;

/**
 * View binding for fragment_history: the date filter include over the history list.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    public final LottieAnimatorSwipeRefreshLayout rootView;
    public final DateRangePickerLayoutBinding dateRangePicker;
    public final RecyclerView recyclerView;
    /** The search field (CallbackDispatcher2 14 writes its text). */
    public final SearchRow searchView;
    /** The same field as the form ActionConsumer2 2 validates. */
    public final SearchRow formBinding;

    public FragmentHistoryBinding(LottieAnimatorSwipeRefreshLayout rootView, DateRangePickerLayoutBinding dateRangePicker, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dateRangePicker = dateRangePicker;
        this.recyclerView = recyclerView;
        this.searchView = new SearchRow(rootView.findViewById(com.evneren.hope4d.R.id.searchInputField));
        this.formBinding = this.searchView;
    }

    @Override
    public LottieAnimatorSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    /** The search field of the screen. */
    public static final class SearchRow {
        public final CustomSpinnerEditText inputField;
        /** The same view as {@link #inputField}. */
        public final CustomSpinnerEditText inputView;

        public SearchRow(CustomSpinnerEditText inputField) {
            this.inputField = inputField;
            this.inputView = inputField;
        }
    }
}
