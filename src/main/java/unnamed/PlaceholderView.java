/*
 * A bare View built from a context, adding no drawing or behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        super(context);
    }
}
