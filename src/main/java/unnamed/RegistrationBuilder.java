/*
 * Mutable holder with no logic of its own. It collects the register and unregister RemoteCalls,
 * the listener holder, the features and the autoResolve flag for one listener registration.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class RegistrationBuilder<A extends Api.AnyClient, L> {
    public RemoteCall registerMethod;
    public ListenerHolder listenerHolder;
    public RemoteCall unregisterMethod;
    public Feature[] features;
    public boolean autoResolve;
}
