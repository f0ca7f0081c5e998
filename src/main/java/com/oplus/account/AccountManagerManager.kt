/*
 * Starts the login flow and checks login state through one AccountManager shared by every
 * instance. Calls that may block run on the IO dispatcher when made from the main thread, or in
 * place otherwise. attachLifecycle remembers the lifecycle it is given and attaches an observer on
 * the main thread. After that, each resume re-checks login, and destroy detaches the observer from
 * the lifecycle stored last.
 */
package com.oplus.account

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.account.AccountManager
import aicall.service.AiCallService
import aicall.service.ServiceCallback
import aicall.util.AppScopeConfig

class AccountManagerManager : AiCallService {

    companion object {
        /**
         * Held in the companion, so every instance uses one AccountManager, built on first access.
         */
        private val accountManager get() = accountManagerLazy.value
        private val accountManagerLazy = lazy {
            AccountManager()
        }
    }

    private val lifecycleObserver: LifecycleObserver by lazy {
        AccountLifecycleObserver()
    }

    private val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    private var lifecycle: Lifecycle? = null

    /**
     * Answers synchronously from AccountManager, without starting a login.
     */
    override fun isReady(): Boolean {
        return accountManager.isLoginSync()
    }

    override fun init(context: Context?, callback: CancellableContinuation<Boolean>?) {
        // From the main thread the work moves to an IO coroutine in the app scope, so init returns
        // before the login page call finishes.
        if (isMainThread) {
            AppScopeConfig.instance.launch(Dispatchers.IO) {
                accountManager.jumpToLoginPage(context, callback)
            }
        } else {
            accountManager.jumpToLoginPage(context, callback)
        }
    }

    override fun addListener(listener: ServiceCallback?) {
        accountManager.addListener(listener)
    }

    override fun removeListener(listener: ServiceCallback?) {
        accountManager.removeListener(listener)
    }

    fun refresh() {
        // Same thread split as init: checkLogin never runs on the main thread.
        if (isMainThread) {
            AppScopeConfig.instance.launch(Dispatchers.IO) {
                accountManager.checkLogin()
            }
        } else {
            accountManager.checkLogin()
        }
    }

    override fun attachLifecycle(lifecycleOwner: Lifecycle?) {
        this.lifecycle = lifecycleOwner
        // Observers are added on the main thread.
        if (isMainThread) {
            lifecycleOwner?.addObserver(lifecycleObserver)
        } else {
            // Off the main thread, the add is posted to the Main dispatcher and so happens later.
            AppScopeConfig.instance.launch(Dispatchers.Main) {
                lifecycleOwner?.addObserver(lifecycleObserver)
            }
        }
    }

    private fun unregisterObserver() {
        // Any exception from removal is swallowed. A null lifecycle makes this a no-op.
        runCatching { lifecycle?.removeObserver(lifecycleObserver) }
    }

    private inner class AccountLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            refresh()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            unregisterObserver()
        }
    }
}
