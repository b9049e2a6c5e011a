package unnamed;

import java.util.List;

public final class ClientInfo extends LiteMessage implements LiteMessageView
{
    public ClientInfo() {
        this.payload = BytesValue.EMPTY;
        this.label = "";
        this.entries = ArrayValueList.EMPTY;
        this.extras = ArrayValueList.EMPTY;
        this.items = ArrayIntValueList.EMPTY;
    }
    
    public final long getTimestamp() {
        return this.timestamp;
    }
    
    public final ValueList getEntries() {
        return this.entries;
    }
    
    public final ValueList getExtras() {
        return this.extras;
    }
    
    public final List getItemsList() {
        return new ConvertedListView(this.items, ClientInfo.CONVERTER);
    }
    
    public final boolean hasConfig() {
        return (this.bitField & 0x10) != 0x0;
    }
    
    public final ClientInfoConfig getConfig() {
        final ClientInfoConfig config = this.config;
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
        this.bitField |= 0x8;
        this.timestamp = timestamp;
    }
    
    // Dispatches on the ordinal of the requested lite-message operation
    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 2: {
                return new MessageSchemaInfo(ClientInfo.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", EnumChecks.DEFAULT_CHECK, "", "", "", "" });
            }
            case 6: {
                MessageParser parser = ClientInfo.PARSER;
                if (parser == null) {
                    synchronized (ClientInfo.class) {
                        parser = ClientInfo.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser((LiteMessage)ClientInfo.DEFAULT_INSTANCE);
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
    
    private static final ElementConverter CONVERTER;
    private static final ClientInfo DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private BytesValue payload;
    private ValueList entries;
    private ValueList extras;
    private IntValueList items;
    private ClientInfoConfig config;
    private String label;
    private boolean verified;
    private boolean trusted;
    private ClientDetails details;
    private static volatile MessageParser PARSER;
    private boolean active;
    
    static {
        CONVERTER = new ClientItemConverter();
        LiteMessage.registerDefault(ClientInfo.class, DEFAULT_INSTANCE = new ClientInfo());
    }
    
    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder)ClientInfo.DEFAULT_INSTANCE.newBuilderInstance();
    }
    
    public static ClientInfo getDefaultInstance() {
        return ClientInfo.DEFAULT_INSTANCE;
    }
    
    public final boolean hasVersion() {
        return (this.bitField & 0x1) != 0x0;
    }
    
    public final BytesValue getPayload() {
        return this.payload;
    }
    
    public final boolean isActive() {
        return this.active;
    }
    
    public final String getLabel() {
        return this.label;
    }
}
