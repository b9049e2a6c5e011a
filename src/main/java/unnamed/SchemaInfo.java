package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

/**
 * What protobuf-javalite's schema needs to know of a message type (its package-private
 * MessageInfo): the syntax, whether it is a message set, and the default instance.
 */
public interface SchemaInfo {
    ProtoSyntax getSyntax();

    boolean isMessageSet();

    MessageLite getDefaultInstance();
}
