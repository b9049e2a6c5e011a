package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Stands for Kotlin's internal ContinuationImpl: a compiled suspend step that turns the result it
 * resumes with into its own result.
 */
public abstract class BaseTransform {
    public final Continuation completion;

    public BaseTransform(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object transform(Object result);
}
