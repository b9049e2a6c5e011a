package unnamed;

import kotlin.Lazy;

/**
 * Unidentified library DI module (FactoryInvoker kind 0): the lazily built service client.
 */
public class ServiceModule {
    public final Lazy client;

    public ServiceModule(Lazy client) {
        this.client = client;
    }
}
