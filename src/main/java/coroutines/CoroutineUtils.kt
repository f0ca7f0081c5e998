package coroutines

import Q2.h_2
import g3.A0_2
import g3.y_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object CoroutineUtils {
    /**
     * Runs block directly on the calling thread; completion gets the result only if block returns
     * without suspending, or the exception if it throws.
     */
    fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        val probeCompletion: Continuation<T> = h_2.a(completion)
        val result: Any? = try {
            val context: CoroutineContext = completion.context
            // The completion context's thread-local elements are installed only for the
            // synchronous part of block and restored in finally, even when block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (exception: Throwable) {
            // A synchronous exception goes to the completion, not to the caller, and nothing else
            // is resumed afterwards.
            probeCompletion.resumeWithException(exception)
            return
        }

        // When block suspends, it resumes probeCompletion itself later, so resuming here would
        // complete twice.
        if (result !== COROUTINE_SUSPENDED) {
            probeCompletion.resume(result as T)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED or the final value. The exception in a y_2 completion state is
     * rethrown to the caller.
     */
    fun <T, R> startUndispatchedOrReturn(coroutine: ScopeCoroutine<R>, receiver: T, block: suspend T.() -> R): Any? {
        val result: Any? = try {
            (block as Function2<T, Continuation<R>, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            // The wrapped exception becomes the proposed completion state below, instead of
            // escaping immediately.
            y_2(e, false)
        }

        return if (result === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            val makeCompletingOnce = coroutine.makeCompletingOnce(proposedUpdate = result)
            if (makeCompletingOnce === A0_2.b) {
                COROUTINE_SUSPENDED
            } else {
                when (makeCompletingOnce) {
                    is y_2 -> {
                        throw makeCompletingOnce.a
                    }
                    else -> A0_2.h(makeCompletingOnce)
                }
            }
        }
    }
}
