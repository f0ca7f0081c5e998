package flow.context

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal object EmitterHolder {
    // FlowCollector.emit as a plain function of the collector, the value and the continuation.
    @Suppress("UNCHECKED_CAST")
    private val emitter =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>

    /**
     * Returns the one cast reference this object holds, so callers never rebuild the function.
     */
    @JvmStatic
    fun getEmitter(): Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> = emitter
}
