package unnamed;

/**
 * Stands for the measurement service client as its inactivity task uses it.
 */
public abstract class RemoteServiceClient extends WorkerComponent {
    public Object host;

    public abstract boolean isConnected();

    public abstract void disconnect();
}
