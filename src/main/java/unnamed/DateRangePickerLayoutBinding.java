/*
 * Binds the date filter include: a filter row with start and end date texts and a search button.
 * bind looks up each view under the given root and builds the binding only when all four are
 * found; the root is kept as a plain View, not cast.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.hope4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for layout_date_range_picker, the date filter include of fragment_history.
 */
public final class DateRangePickerLayoutBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout filterLayout;
    public final MaterialTextView startDate;
    public final MaterialTextView endDate;
    public final MaterialButton searchButton;

    public DateRangePickerLayoutBinding(View rootView, LinearLayout filterLayout, MaterialTextView startDate, MaterialTextView endDate, MaterialButton searchButton) {
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchButton = searchButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Finds each view by its id under rootView; a missing one throws NullPointerException naming it. */
    @NonNull
    public static DateRangePickerLayoutBinding bind(@NonNull View rootView) {
        // The starting 0 is never reported, because id is set before each lookup; whenever the
        // block is left by break, it holds the id that was not found.
        int id = 0;
        // The labelled block lets a missing view jump straight to the throw below; the return
        // inside it is reached only when all four lookups succeed.
        missingId: {
            id = R.id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.startDate;
            MaterialTextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }
            id = R.id.endDate;
            MaterialTextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }
            id = R.id.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            return new DateRangePickerLayoutBinding(rootView, filterLayout, startDate, endDate, searchButton);
        }
        // For example, with no endDate in the layout, the block breaks after that lookup, and the
        // message ends with the resource name "id/endDate".
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
