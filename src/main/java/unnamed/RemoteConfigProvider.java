package unnamed;

/**
 * The face of the remote-config interop that the library branch of EventHandler (handle)
 * registers a rollouts subscriber with.
 */
public interface RemoteConfigProvider {
    void register(RolloutsSubscriber subscriber);
}
