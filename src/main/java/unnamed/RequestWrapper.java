/*
 * A view holder that keeps the ViewBinding it hands to its superclass, so callers can reach the
 * bound views.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

public final class RequestWrapper extends KoinViewHolder {
    public final ViewBinding request;

    public RequestWrapper(ViewBinding request) {
        super(request);
        this.request = request;
    }
}
