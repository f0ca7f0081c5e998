package g3

import java.util.concurrent.CancellationException

/**
 * The job is transient, so it is dropped when the exception is serialized.
 */
class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient @JvmField val job: r0_2
) : CancellationException(message) {
    init {
        // The cause is set only when non-null, so a null cause leaves getCause() returning null.
        if (cause != null) {
            initCause(cause)
        }
    }

    // No stack trace is recorded for this exception
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message &&
                other.job == job && other.cause == cause

    /**
     * Requires a non-null message; a null message throws here even though equals accepts it.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String =
        "${super.toString()}; job=$job"
}
