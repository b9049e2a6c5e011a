package unnamed;

/**
 * The connection to the remote service of one ServiceClient, and whether it is still connecting.
 */
public class RemoteServiceConnection {
    public final ServiceClient client;
    public boolean connecting;

    public RemoteServiceConnection(ServiceClient client) {
        this.client = client;
    }
}
