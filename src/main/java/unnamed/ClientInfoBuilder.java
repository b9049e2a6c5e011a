package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * The builder of the {@link ClientInfo} lite message (protobuf generated code).
 */
public final class ClientInfoBuilder extends GeneratedMessageLite.Builder<ClientInfo, ClientInfoBuilder> {
    public ClientInfoBuilder(ClientInfo defaultInstance) {
        super(defaultInstance);
    }
}
