package unnamed;

/**
 * Stands for the generated message type of {@link ClientInfo}'s config field; only its default
 * instance is read.
 */
public final class ClientInfoConfig {
    private static final ClientInfoConfig DEFAULT_INSTANCE = new ClientInfoConfig();

    public static ClientInfoConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
