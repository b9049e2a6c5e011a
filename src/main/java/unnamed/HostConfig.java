package unnamed;

/**
 * Unidentified library host configuration: the host of an environment, and the host in use.
 */
public abstract class HostConfig {
    public abstract String resolve(Object environment);

    public abstract String current();
}
