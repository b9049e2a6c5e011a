package unnamed;

/**
 * Stands for datatransport's TransportContext: the backend whose events one upload attempt sends.
 */
public abstract class CheckCallback {
}
