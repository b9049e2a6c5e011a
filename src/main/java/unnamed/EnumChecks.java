package unnamed;

import com.google.protobuf.Internal;

/**
 * Enum verifiers named in lite message schemas.
 */
public final class EnumChecks {
    /** Accepts every enum number. */
    public static final Internal.EnumVerifier DEFAULT_CHECK = number -> true;
}
