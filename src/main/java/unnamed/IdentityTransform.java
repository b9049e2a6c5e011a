package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class IdentityTransform extends BaseTransform {
	public IdentityTransform(Continuation continuation) {
		super(continuation);
	}

	// Returns the result unchanged once it is known not to be a failure.
	@Override
	public final Object transform(Object $result) {
		// A failure result is thrown here instead of being returned.
		ResultKt.throwOnFailure($result);
		return $result;
	}
}
