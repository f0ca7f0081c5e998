package g3

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    // Updated by name through handledUpdater
    @Volatile
    private var _handled: Int = if (handled) 1 else 0
    
    val isHandled: Boolean get() = _handled != 0
    
    /**
     * Only the first caller gets true; every later call returns false.
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)
    
    override fun toString(): String = "${N_2.a(this)}[$cause]"

    private companion object {
        /**
         * Bound to _handled by name, so renaming that field breaks the updater.
         */
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
