@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.context

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class ContextCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once at construction and passed with every emit, so emitting a value does not
     * derive it from the context again.
     */
    private val contextState: Any = threadContextElements(context)

    // Created once and reused for every emitted value.
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        emitWithContext(context, value, contextState, emitRef)
    }
}
