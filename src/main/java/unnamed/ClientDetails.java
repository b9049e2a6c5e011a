package unnamed;

/**
 * Stands for the generated message type of {@link ClientInfo}'s details field; only its default
 * instance is read.
 */
public final class ClientDetails {
    private static final ClientDetails DEFAULT_INSTANCE = new ClientDetails();

    public static ClientDetails defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
