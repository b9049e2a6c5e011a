package unnamed;

/**
 * Stands for the measurement component that applies the data collection setting of its host.
 */
public abstract class DataCollectionController {
    public final Object host;

    protected DataCollectionController(MeasurementHost host) {
        this.host = host;
    }

    /** Starts or stops collection to match the host's current setting. */
    public abstract void refreshCollectionState();
}
