/*
 * Holds one static TaggedLogger, tagged PhoneskyVerificationUtils, for shared logging.
 */
package unnamed;

public final class VerificationUtils {
    public static final TaggedLogger LOG = new TaggedLogger("PhoneskyVerificationUtils");
}
