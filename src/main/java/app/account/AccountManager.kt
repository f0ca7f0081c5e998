/*
 * Wraps an account SDK behind lazy setup, answers login-status checks and starts a login flow that
 * resolves a suspended caller. Every public entry point first passes through ensureSdkInitialized,
 * which sets up the SDK and then reuses a flag. Results go to registered ServiceCallback listeners
 * as Message objects: what is 0 for the setup result and 1 for login status, and obj holds a
 * Boolean. The login flow reports instead to a CancellableContinuation that is held only weakly.
 */
package app.account

import android.content.Context
import android.os.Message
import app.base.AppContextHolder
import aicall.util.AppScopeConfig
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.common.constants.AccountLoginStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import aicall.service.ServiceCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class AccountManager {

    companion object {
        private const val TAG = "ai_call_AccountManagerImpl"
        private const val TIMEOUT = 1000L
        private const val APP_ID = "YOUR_APP_ID"
        private const val APP_KEY = "YOUR_APP_KEY"
    }

    /**
     * A copy-on-write list lets notifyListeners iterate while listeners are being added or
     * removed.
     */
    private val listeners = CopyOnWriteArrayList<ServiceCallback>()
    /**
     * This is set only after AcAccountManager.init returns without throwing, so a failed attempt
     * leaves it false and the next call tries again.
     */
    private var initialized = false

    /**
     * Message 0 is sent on every setup attempt. After a failure, each later call sends another 0
     * with false. Once setup succeeds, no further message 0 is sent.
     */
    private fun ensureSdkInitialized(): Boolean {
        if (!initialized) {
            try {
                val context: Context = AppContextHolder.getContext()
                val config = AcAccountConfig.Builder().apply {
                    setAppId(APP_ID)
                    setAppKey(APP_KEY)
                    setTimeout(TIMEOUT)
                }.create()

                AcAccountManager.init(context, config)
                LogUtils.d(TAG, "initSdk success")
                initialized = true
            } catch (t: Throwable) {
                LogUtils.d(TAG, "initSdk err: ${t.message}")
                initialized = false
            }
            // message 0: result of the SDK initialisation
            notifyListeners(0, initialized)
        }
        return initialized
    }

    /**
     * The status is reported only through listeners as message 1. A failed setup or any SDK error
     * counts as logged out.
     */
    fun checkLogin() {
        val init = ensureSdkInitialized()
        val status = if (init) {
            try {
                AcAccountManager.getAccountLoginStatus() === AccountLoginStatus.LOGIN
            } catch (t: Throwable) {
                LogUtils.d(TAG, "isLogin err: ${t.message}")
                false
            }
        } else {
            LogUtils.d(TAG, "isLogin init false")
            false
        }
        // message 1: current login status
        notifyListeners(1, status)
    }

    /**
     * This does the same check as checkLogin and still broadcasts message 1, but also returns the
     * status to the caller.
     */
    fun isLoginSync(): Boolean {
        val init = ensureSdkInitialized()
        val status = if (init) {
            try {
                AcAccountManager.getAccountLoginStatus() === AccountLoginStatus.LOGIN
            } catch (t: Throwable) {
                LogUtils.d(TAG, "isLoginSync err: ${t.message}")
                false
            }
        } else {
            LogUtils.d(TAG, "isLoginSync init false")
            false
        }
        notifyListeners(1, status)
        return status
    }

    /**
     * Every early exit resumes with false: a null context, a failed setup, or an exception thrown
     * by login. Otherwise LoginCallback decides the result when the SDK answers.
     */
    fun jumpToLoginPage(context: Context?, callback: CancellableContinuation<Boolean>?) {
        // The reference is weak so the pending caller is not kept alive while the SDK holds
        // loginCallback.
        val weakCallback = callback?.let { WeakReference(it) }
        if (context == null) {
            LogUtils.d(TAG, "jumpToLoginPage context = null")
            weakCallback?.let { ScopeDomain.resumeSafely(it, false) }
            return
        }
        val init = ensureSdkInitialized()
        if (init) {
            val loginCallback = LoginCallback(weakCallback)
            try {
                LogUtils.d(TAG, "jumpToLoginPage")
                AcAccountManager.getClient(APP_ID).login(context, true, loginCallback)
            } catch (t: Throwable) {
                LogUtils.d(TAG, "jumpToLoginPage err: ${t.message}")
                weakCallback?.let { ScopeDomain.resumeSafely(it, false) }
            }
        } else {
            LogUtils.d(TAG, "jumpToLoginPage init false")
            weakCallback?.let { ScopeDomain.resumeSafely(it, false) }
        }
    }

    fun addListener(msgListener: ServiceCallback?) {
        if (msgListener == null) return
        // Duplicates, judged by equals, are skipped so that a listener receives each message once.
        if (!listeners.contains(msgListener)) listeners.add(msgListener)
    }

    fun removeListener(msgListener: ServiceCallback?) {
        if (msgListener == null) return
        listeners.remove(msgListener)
    }

    private fun notifyListeners(msgType: Int, result: Boolean) {
        // One coroutine is launched per listener on Dispatchers.Default, so handleMessage runs off
        // the caller's thread and the order between listeners is not fixed.
        listeners.forEach { callback ->
            AppScopeConfig.instance.launch(Dispatchers.Default) {
                // Each listener gets its own Message from the pool rather than a shared one.
                val msg = Message.obtain()
                msg.what = msgType
                msg.obj = result
                callback.handleMessage(msg)
            }
        }
    }

    /**
     * Bridges the SDK's login callback to the weakly held continuation.
     */
    private class LoginCallback(private val reference: WeakReference<CancellableContinuation<Boolean>>?) : AcCallback<AcApiResponse<AcAccountToken>> {
        override fun call(response: AcApiResponse<AcAccountToken>?) {
            onResponse(response)
        }

        /**
         * Any other code resumes with false, including a null response, where code is null.
         */
        fun onResponse(response: AcApiResponse<*>?) {
            val code = response?.code
            // 200: login succeeded, -200: already logged in
            if (code == 200 || code == -200) {
                LogUtils.d(TAG, "jumpToLoginPage ok")
                reference?.let { ScopeDomain.resumeSafely(it, true) }
            } else {
                LogUtils.d(TAG, "jumpToLoginPage fail ${response?.code} ${response?.msg}")
                reference?.let { ScopeDomain.resumeSafely(it, false) }
            }
        }
    }
}
