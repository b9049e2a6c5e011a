package unnamed;

/**
 * Unidentified library context built by FactoryInvoker kind 0: the client, the hosts, the
 * credentials and the options it talks to its service with.
 */
public final class ServiceContext {
    public final ServiceClient client;
    public final String host;
    public final String currentHost;
    public final String primaryCredential;
    public final String secondaryCredential;
    public final Object options;

    public ServiceContext(ServiceClient client, String host, String currentHost, String primaryCredential, String secondaryCredential, Object options) {
        this.client = client;
        this.host = host;
        this.currentHost = currentHost;
        this.primaryCredential = primaryCredential;
        this.secondaryCredential = secondaryCredential;
        this.options = options;
    }
}
