package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Mutable holder. Every field stays null or false until a caller sets it.
 */
public final class RegistrationBuilder<A extends ApiDefinition.Client, L> {
    public RemoteRegisterCall registerMethod;
    public ListenerHandle listenerHolder;
    public RemoteUnregisterCall unregisterMethod;
    public Feature[] features;
    public boolean autoResolve;
}
