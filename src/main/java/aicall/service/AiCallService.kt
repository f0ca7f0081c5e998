package aicall.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CancellableContinuation

/**
 * The account service behind the assistant, found through ServiceLoader: whether the user is
 * signed in, the sign-in page, and sign-in changes for listeners.
 */
interface AiCallService {
    fun isReady(): Boolean
    fun init(context: Context?, callback: CancellableContinuation<Boolean>?)
    fun addListener(listener: ServiceCallback?)
    fun removeListener(listener: ServiceCallback?)
    fun attachLifecycle(lifecycleOwner: Lifecycle?)
}
