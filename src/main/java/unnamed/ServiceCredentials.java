package unnamed;

/**
 * Unidentified library credentials: a primary and a secondary key.
 */
public abstract class ServiceCredentials {
    public abstract String primary();

    public abstract String secondary();
}
