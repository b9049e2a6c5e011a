package unnamed;

import android.content.Context;

/**
 * Holds the application context that {@link ContextProvider#get()} hands on.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
