package g3

private data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: l_2? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {    
    /**
     * Cancelled exactly when a cancel cause has been recorded.
     */
    val isCancelled: Boolean get() = cancelCause != null
    
    
    /**
     * Runs the cancel handler first, then onCancellation, each only when set.
     */
    public fun invokeHandlers(cont: o_2<*>, cause: Throwable) {
        cancelHandler?.let { cont.o(it, cause) }
        onCancellation?.let { cont.q(it, cause) }
    }
}
