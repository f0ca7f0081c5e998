package g3

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun a(
    scope: J_2,
    context: CoroutineContext = EmptyCoroutineContext,
    start: L_2 = L_2.DEFAULT,
    block: suspend J_2.() -> Unit
): r0_2 {
    val newContext = D_2.e(scope, context)
    
    // When start.c() holds, B0_2 is built holding the block; otherwise K0_2 is built without it.
    val coroutine = if (start.c())
        B0_2(newContext, block) else
        K0_2(newContext, true)
    coroutine.L0(start, coroutine, block)
    
    return coroutine
}

suspend fun <T> c(
    context: CoroutineContext,
    block: suspend J_2.() -> T
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = D_2.d(oldContext, context)
        // Checks the combined context before any of the three branches runs the block.
        v0_2.f(newContext)
        if (newContext === oldContext) {
            // Same context: run the block directly in the caller's frame
            val coroutine = kotlinx.coroutines.internal.x_2(newContext, uCont)
            k3.b_2.b(coroutine, coroutine, block)
        } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            // Same dispatcher: run undispatched with the new thread context installed
            val coroutine = Q0_2(newContext, uCont)
            // The returned value must be restored in finally, even when the block throws.
            val oldValue = kotlinx.coroutines.internal.D_2.c(newContext, null)
            try {
                k3.b_2.b(coroutine, coroutine, block)
            } finally {
                kotlinx.coroutines.internal.D_2.a(newContext, oldValue)
            }
        } else {
            // Different dispatcher: dispatch the block and wait for its result
            val coroutine = U(newContext, uCont)
            // Unlike the other branches, the block is handed over here rather than run in the
            // caller's frame.
            k3.a_2.d(block, coroutine, coroutine, null, 4, null)
            // This value becomes the lambda's result, which suspendCoroutineUninterceptedOrReturn
            // takes as either the result or the suspension marker.
            coroutine.N0()
        }
    }
}
