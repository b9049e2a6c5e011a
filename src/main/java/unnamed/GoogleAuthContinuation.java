package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation that tracks resume state for the Google Firebase authentication suspend call.
 *
 * <p>Extends the coroutine library's {@link ContinuationImpl} resume-state base and delegates
 * back to {@link RegisterFragment#googleFirebaseAuthentication}.
 */
@DebugMetadata(
    c = "com.evneren.hope4d.module.authenticate.ui.fragment.RegisterFragment",
    f = "RegisterFragment.kt",
    l = {337},
    m = "googleFirebaseAuthentication",
    v = 2
)
public final class GoogleAuthContinuation extends ContinuationImpl {
    // May be null; it is passed back to googleFirebaseAuthentication unchanged.
    public final RegisterFragment owner;
    public Object result;
    public int label;

    public GoogleAuthContinuation(@Nullable RegisterFragment owner, @Nullable Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Called when the coroutine is resumed after suspension.
     *
     * <p>Stores the result and sets the continuation state marker before
     * delegating back to {@link RegisterFragment#googleFirebaseAuthentication}.
     *
     * @param result result passed back from the suspended coroutine
     *
     * @return result forwarded from the authentication call
     */
    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Kotlin-compiled suspend functions test this sign bit to tell a resumed call from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        // The second argument is null on resume; the call continues from the state held in this
        // continuation.
        return RegisterFragment.googleFirebaseAuthentication(this.owner, null, this);
    }
}
