package unnamed;

import android.content.Context;

/**
 * The context and the component that {@link ContextProvider#get()} provides together.
 */
public final class ContextBundle {
    public final Context context;
    public final Android android;

    public ContextBundle(Context context, Android android) {
        this.context = context;
        this.android = android;
    }
}
