package unnamed;

import kotlin.ResultKt;

/**
 * Result checks of compiled suspend code.
 */
public final class ResultChecks {
    /** Throws the exception of a failed Result; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
