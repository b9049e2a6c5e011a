package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_spinner_provider_picker: the provider rows under the toolbar include.
 */
public final class ProviderPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout providerListLayout;
    public final ToolbarBinding toolbarLayout;

    /** The int argument is not used. */
    public ProviderPickerBinding(LinearLayout rootView, LinearLayout providerListLayout, ToolbarBinding toolbarLayout, int unused) {
        this.rootView = rootView;
        this.providerListLayout = providerListLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
