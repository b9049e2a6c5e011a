/*
 * Runnable that stores a new default data collection setting on the owner's MeasurementHost, logs
 * whether the call was redundant or disagrees with the actual state, and then asks the owner to
 * refresh collection state.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionUpdater implements Runnable {
    public final boolean collectionEnabled;
    public final DataCollectionController owner;

    public DataCollectionUpdater(DataCollectionController owner, boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean alreadySet;
        MeasurementHost host = (MeasurementHost) this.owner.host;
        boolean wasEnabled = host.isEnabled();
        Boolean bool = host.defaultDataCollection;
        // A null previous default counts as false, so setting false when nothing was set before is
        // still logged as already set.
        alreadySet = bool != null && host.defaultDataCollection.booleanValue();
        host.defaultDataCollection = Boolean.valueOf(this.collectionEnabled);
        if (alreadySet == this.collectionEnabled) {
            MeasurementLogger logger = host.logger;
            MeasurementHost.ensureInitialized(logger);
            logger.verbose.logWithValue(Boolean.valueOf(this.collectionEnabled), "Default data collection state already set to");
        }
        // Warns when isEnabled did not change, or when it disagrees with the new default. Example:
        // wasEnabled is true, the new default is false and isEnabled is now false; neither
        // condition holds, so nothing is logged.
        if (host.isEnabled() == wasEnabled || host.isEnabled() != (host.defaultDataCollection != null && host.defaultDataCollection.booleanValue())) {
            MeasurementLogger logger2 = host.logger;
            MeasurementHost.ensureInitialized(logger2);
            logger2.warning.logWithValues(Boolean.valueOf(this.collectionEnabled), Boolean.valueOf(wasEnabled), "Default data collection is different than actual status");
        }
        this.owner.refreshCollectionState();
    }
}
