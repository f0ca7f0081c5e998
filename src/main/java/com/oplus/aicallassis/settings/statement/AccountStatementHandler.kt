/*
 * Decides whether the account statement step passes and answers with a Message whose what is 401
 * or 402. storeValue supplies the service that runs the account prompt and a login-state flow, and
 * checkStatus reads both. If neither was stored, checkStatus returns 401 whenever the activity is
 * still alive.
 */
package com.oplus.aicallassis.settings.statement

import aicall.service.AiCallService
import android.os.Message
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import privacy.PrivacyHost

class AccountStatementHandler : StatementHandler {
    override fun getStatementType(): Int = 2

    private var accountHandler: AiCallService? = null

    //登录状态监听器
    private var loginFlow: StateFlow<Int>? = null

    override suspend fun checkStatus(
        activityRef: WeakReference<FragmentActivity>?,
        sourceMsg: Message?,
        previousResult: Message?
    ): Message {
        //登录状态为1时直接返回，不展示账号声明弹窗
        if (loginFlow?.value == 1) {
            return Message.obtain().apply {
                what = 401
            }
        }

        //宿主为空时直接返回
        val host = activityRef?.get() ?: return Message.obtain().apply {
            what = 402
        }

        //正常账号声明弹框检测
        val isAlwaysShow = (previousResult?.obj as? Boolean) ?: false
        // Only a Boolean true in previousResult adds the 400 ms wait; any other obj counts as false.
        if (isAlwaysShow) {
            delay(400L)
        }
        // Suspends until the service resumes cont with a Boolean. When accountHandler is null, the
        // elvis branch resumes with true at once, which yields 401. Cancelling the calling
        // coroutine ends this wait.
        val result = suspendCancellableCoroutine<Boolean> { cont ->
            accountHandler?.init(host, cont) ?: cont.resume(true)
        }
        return Message.obtain().apply {
            what = if (result) {
                401
            } else {
                402
            }
        }
    }

    /**
     * Both known keys return true even when the cast fails, and a failed cast clears the field to
     * null. Any other key goes to the interface default, which returns false.
     */
    override fun storeValue(key: String, value: Any): Boolean = when (key) {
        "key_account_IMPL" -> {
            accountHandler = value as? AiCallService
            true
        }

        "key_login_flow" -> {
            // as? only checks that the value is a StateFlow, because the Int element type is
            // erased at runtime.
            loginFlow = value as? StateFlow<Int>
            true
        }

        else -> super.storeValue(key, value)
    }

    override fun attach(host: PrivacyHost) {
    }
}
