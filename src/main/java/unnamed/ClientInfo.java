/*
 * An immutable protobuf-lite message holding a timestamp, a byte payload, a label, two repeated
 * message lists, a repeated int list, an optional config and details, and three boolean flags.
 * Presence of optional fields is tracked as bits in bitField, and the getters for message-typed
 * fields fall back to default instances instead of null. Instances come from newBuilder or from
 * parsing. The protobuf runtime reaches the schema, builder and parser through dynamicMethod, and
 * the static block registers the shared default instance they start from.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfoBuilder> implements MessageLiteOrBuilder
{
    /**
     * Fields start as empty bytes, an empty string and empty lists, so a fresh instance reads as
     * empty rather than null.
     */
    public ClientInfo() {
        this.payload = ByteString.EMPTY;
        this.label = "";
        this.entries = GeneratedMessageLite.emptyProtobufList();
        this.extras = GeneratedMessageLite.emptyProtobufList();
        this.items = GeneratedMessageLite.emptyIntList();
    }
    
    public final long getTimestamp() {
        return this.timestamp;
    }
    
    public final Internal.ProtobufList getEntries() {
        return this.entries;
    }
    
    public final Internal.ProtobufList getExtras() {
        return this.extras;
    }
    
    public final List getItemsList() {
        // Each call wraps the stored ints in a new list view, which converts every element through
        // CONVERTER as it is read.
        return new Internal.ListAdapter(this.items, ClientInfo.CONVERTER);
    }
    
    public final boolean hasConfig() {
        // Bit 0x10 of bitField marks config as set.
        return (this.bitField & 0x10) != 0x0;
    }
    
    public final ClientInfoConfig getConfig() {
        final ClientInfoConfig config = this.config;
        // An unset config reads as the default instance.
        return (config == null) ? ClientInfoConfig.defaultInstance() : config;
    }
    
    public final boolean isVerified() {
        return this.verified;
    }
    
    public final boolean isTrusted() {
        return this.trusted;
    }
    
    public final ClientDetails getDetails() {
        final ClientDetails details = this.details;
        return (details == null) ? ClientDetails.defaultInstance() : details;
    }
    
    public final void setTimestamp(final long timestamp) {
        // Bit 0x8 marks timestamp as present, separately from its value.
        this.bitField |= 0x8;
        this.timestamp = timestamp;
    }
    
    // Dispatches on the ordinal of the requested lite-message operation
    @Override
    public final Object dynamicMethod(final MethodToInvoke n, final Object arg0, final Object arg1) {
        // Ordinal 0 answers byte 1, and ordinal 2 returns the schema info built over
        // DEFAULT_INSTANCE. Ordinal 3 returns a new empty instance, 4 a builder seeded with the
        // default, 5 the default itself, and 6 the shared parser.
        switch (n.ordinal()) {
            default: {
                throw null;
            }
            case 2: {
                return GeneratedMessageLite.newMessageInfo(ClientInfo.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", EnumChecks.DEFAULT_CHECK, "", "", "", "" });
            }
            case 6: {
                // This is double-checked locking. The volatile PARSER is read without a lock, then
                // checked again under the class lock, so only one parser is created and other
                // threads see it fully built.
                Parser parser = ClientInfo.PARSER;
                if (parser == null) {
                    synchronized (ClientInfo.class) {
                        parser = ClientInfo.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(ClientInfo.DEFAULT_INSTANCE);
                            ClientInfo.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return ClientInfo.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ClientInfoBuilder(ClientInfo.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ClientInfo();
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    private static final Internal.ListAdapter.Converter CONVERTER;
    private static final ClientInfo DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private ByteString payload;
    private Internal.ProtobufList entries;
    private Internal.ProtobufList extras;
    private Internal.IntList items;
    private ClientInfoConfig config;
    private String label;
    private boolean verified;
    private boolean trusted;
    private ClientDetails details;
    private static volatile Parser PARSER;
    private boolean active;
    
    static {
        CONVERTER = new ClientItemConverter();
        // Registering the default instance lets the protobuf runtime look it up by class when it
        // parses or creates builders.
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE = new ClientInfo());
    }
    
    public static ClientInfoBuilder newBuilder() {
        // The builder starts from the shared default, so fields that are never set keep their
        // empty values.
        return (ClientInfoBuilder)ClientInfo.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ClientInfo getDefaultInstance() {
        return ClientInfo.DEFAULT_INSTANCE;
    }
    
    public final boolean hasVersion() {
        // Bit 0x1 of bitField records whether the version field was set.
        return (this.bitField & 0x1) != 0x0;
    }
    
    public final ByteString getPayload() {
        return this.payload;
    }
    
    public final boolean isActive() {
        return this.active;
    }
    
    public final String getLabel() {
        return this.label;
    }
}
