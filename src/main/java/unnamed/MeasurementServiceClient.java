package unnamed;

/**
 * Client of the measurement service: the runtime it logs through, the bound service (null until
 * connected) and the time of its last use.
 */
public class MeasurementServiceClient {
    public Object appMeasurement;
    public ServiceProxy service;
    public long lastActivityMillis;

    public MeasurementServiceClient(AppMeasurementImpl appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    // Marks the connection as just used, which keeps it from being closed as idle.
    public void flush() {
        this.lastActivityMillis = android.os.SystemClock.elapsedRealtime();
    }
}
