/*
 * Signals cancellation of a coroutine Job, keeping the job and an optional cause. It skips
 * stack-trace capture, and two instances are equal when message, job and cause all match.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

class JobCancellationException(message: String, cause: Throwable?, @Transient @JvmField val job: Job) :
    CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    // Skips capturing the stack trace.
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray<StackTraceElement>()
        return this
    }

    /**
     * The !! cannot fail, because the constructor always sets a non-null message.
     */
    override fun hashCode(): Int = (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)
    override fun toString(): String = super.toString() + "; job=" + job
}
