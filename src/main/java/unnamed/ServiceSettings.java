package unnamed;

/**
 * Unidentified library settings that FactoryInvoker kind 0 builds a {@link ServiceContext} from.
 */
public class ServiceSettings {
    public final HostConfig hostConfig;
    public final Object environment;
    public final ServiceCredentials credentials;
    public final Object options;

    public ServiceSettings(HostConfig hostConfig, Object environment, ServiceCredentials credentials, Object options) {
        this.hostConfig = hostConfig;
        this.environment = environment;
        this.credentials = credentials;
        this.options = options;
    }
}
