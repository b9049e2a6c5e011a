/*
 * Schema description of a generated lite protobuf message, holding its default instance, an
 * encoded structure string and the object table. The constructor decodes a flags integer from the
 * string's leading chars, and isMessageSet and getSyntax read that integer.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public final class ProtoRawMessageInfo implements SchemaInfo {
    public final MessageLite messageInfo;
    public final String structure;
    public final Object[] objects;
    public final int flags;

    public ProtoRawMessageInfo(GeneratedMessageLite message, String structure, Object[] objects) {
        this.messageInfo = message;
        this.structure = structure;
        this.objects = objects;
        // Flags are stored as 13-bit chunks in leading chars at or above U+D800.
        char first = structure.charAt(0);
        char surrogateStart = '\ud800';
        // A first char below U+D800 is the whole value; a char with code 3 gives flags 3, which
        // getSyntax reads as PROTO2 and isMessageSet reads as true.
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        int result = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char next = structure.charAt(index);
            // Each char at or above U+D800 adds its low 13 bits at the next 13-bit position, and
            // the first char below U+D800 ends the value and is shifted in whole. Example: 0xE000
            // then 3 gives 0 | 3 << 13 = 24576.
            if (next >= surrogateStart) {
                result |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
                surrogateStart = '\ud800';
            } else {
                this.flags = result | (next << shift);
                return;
            }
        }
    }

    @Override // unnamed.SchemaInfo
    public final boolean isMessageSet() {
        return (this.flags & 2) == 2;
    }

    @Override // unnamed.SchemaInfo
    public final MessageLite getDefaultInstance() {
        return this.messageInfo;
    }

    @Override // unnamed.SchemaInfo
    public final ProtoSyntax getSyntax() {
        int flags = this.flags;
        // Bit 1 selects PROTO2 and takes priority over bit 4, which selects EDITIONS; with neither
        // bit set the syntax is PROTO3.
        return (flags & 1) != 0 ? ProtoSyntax.PROTO2 : (flags & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
