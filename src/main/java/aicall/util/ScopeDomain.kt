/*
 * Supplies shared coroutine dispatchers, a factory for supervised coroutine scopes, and a helper
 * for resuming continuations held by a weak reference. Dispatchers are created lazily on first
 * access and kept for the process. Every scope built by createScope shares one handler that logs
 * failures.
 */
package aicall.util

import android.os.Process
import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.coroutines.resume

object ScopeDomain {
private const val TAG = "ai_call_ScopeDomain"

/**
 * Logs every uncaught coroutine exception, which goes no further.
 */
@JvmStatic
val exceptionHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { context, e -> Log.e(TAG, "uncaught in ${context[CoroutineName]}", e) }

private val mainDispatcher: CoroutineDispatcher by lazy {
    Dispatchers.Main
}

@JvmStatic
val Dispatchers.defaultDispatcher: CoroutineDispatcher by lazy {
    Dispatchers.Default
}

private val singleThreadDispatcher: CoroutineDispatcher by lazy {
    // One background-priority thread, so tasks run strictly in order; the thread is named
    // "singleUnBusy-0".
    Executors.newSingleThreadExecutor(NamedThreadFactory("singleUnBusy", Process.THREAD_PRIORITY_BACKGROUND))
        .asCoroutineDispatcher()
}

val Dispatchers.ioDispatcher: CoroutineDispatcher by lazy {
    // Borrows IO threads but runs at most one task at a time, giving serial execution without a
    // dedicated thread.
    Dispatchers.IO.limitedParallelism(1)
}

private val appLaunchDispatcher: CoroutineDispatcher by lazy {
    // Scheduled pool with four core threads at default priority.
    Executors.newScheduledThreadPool(4, NamedThreadFactory("app_launch", Process.THREAD_PRIORITY_DEFAULT))
        .asCoroutineDispatcher()
}

fun createScope(tag: String,
                dispatcher: CoroutineDispatcher): CoroutineScope {
    // SupervisorJob keeps one failing child from cancelling its siblings or the scope, and the
    // exception handler logs the failure with the scope's name.
    return CoroutineScope(
        CoroutineName(tag) + dispatcher + exceptionHandler + SupervisorJob()
    )
}

val limitedIoDispatcher: CoroutineDispatcher
    get() = Dispatchers.IO.limitedParallelism(1)

fun <T> resumeSafely(ref: WeakReference<CancellableContinuation<T>>,
    t: T,
    block: (() -> Unit)? = null
) {
    // Only a cleared reference reaches the log below; both return@apply and the return after
    // resume leave the elvis branch untaken.
    ref.get()?.apply {
        // 已取消/已完成
        if (!isActive) {
            return@apply
        }

        // 单纯continuation.resume(t)是有可能抛异常的，具体需要看看续体状态
        try {
            resume(t)
            block?.invoke()
        } catch (e: IllegalStateException) {
            // If resume throws IllegalStateException, the continuation is cancelled with that
            // exception instead, and block is skipped.
            cancel(e)
        }
        return
    } ?: run {
        Log.e(TAG, "resumeSafely, WeakReference null.")
    }
}
}
