package g3

/**
 * Pairs a result with the callback to invoke with the cancellation cause.
 */
data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
