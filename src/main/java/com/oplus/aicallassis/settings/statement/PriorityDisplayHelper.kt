/*
 * Runs a fixed chain of statement checkers and relays messages through one shared flow. initCheck
 * hooks the activity so each onResume runs startCheck off the main thread, and onDestroy releases
 * the checkers. startCheck feeds each checker the previous one's result, stops on 402, and adds
 * 403 after the last checker returns 401. resultFlow and scope sit in the companion, so all helper
 * instances share them.
 */
package com.oplus.aicallassis.settings.statement

import android.content.res.Configuration
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import privacy.PrivacyHost
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import java.lang.ref.WeakReference

/**
 * 首次使用检查帮助类，管理弹窗依赖
 */
class PriorityDisplayHelper : PrivacyHost {

    /**
     * Sorting by statement type sets the check order, whatever order arrayOf lists the handlers
     * in.
     */
    private val checkers: Array<StatementHandler> = arrayOf(
        StatementDialogHandler(),
        AccountStatementHandler(),
        PermissionStatementHandler(),
    ).sortedBy { it.getStatementType() }.toTypedArray()

    init {
        checkers.forEach { it.attach(this) }
    }

    override fun handleMessage(message: Message) {
        dispatchMessage(message)
    }

    /**
     * This returns the companion's flow, so every instance hands out the same stream.
     */
    override fun messageFlow(): MutableSharedFlow<Message?> {
        return resultFlow
    }

    fun initCheck(activity: FragmentActivity?) {
        if (activity == null) return
        val lifeObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                activity.lifecycleScope.launch {
                    // Each resume starts a fresh run tagged what 301. The empty collect only
                    // drives the cold flow, and the job is bound to the activity's lifecycleScope.
                    launch(Dispatchers.Default) {
                        startCheck(activity, Message.obtain().apply {
                            what = 301
                        }).collect { }
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
                // 释放所有资源
                releaseCheckers()
            }
        }
        activity.lifecycle.addObserver(lifeObserver)
    }

    fun dispatchCheckResult(key: String, value: Any?) {
        if (value == null) return
        // The first checker whose storeValue returns true takes the value, and the checkers after
        // it are skipped.
        checkers.forEach { if (it.storeValue(key, value)) return }
    }

    fun releaseCheckers() {
        checkers.forEach { it.release() }
    }

    /**
     * 执行检查
     *
     * @return 执行结果
     */
    fun startCheck(activity: FragmentActivity, msg: Message?): Flow<Message?> {
        // Only a weak reference enters the flow, so a run that lasts longer than the activity does
        // not keep the activity reachable.
        val activityRef = WeakReference(activity)
        return flow {
            var result: Message? = null
            LogUtils.debug(TAG, "startCheck count ${checkers.size}, from: ${msg?.what}")
            checkers.forEachIndexed { index, checker ->
                if (!currentCoroutineContext().isActive) {
                    LogUtils.debug(TAG, "startCheck, currentCoroutineContext not active.")
                    return@flow
                }
                result = checker.checkStatus(activityRef, msg, result)
                LogUtils.debug(
                    TAG,
                    "check order ${checker.getStatementType()}, resultCode ${result?.what}"
                )
                emit(result)
                // Example: if the checkers return 401 and then 402, the 402 is emitted and the
                // third checker never runs.
                if (result?.what == 402) {
                    return@flow
                } else if (result?.what == 401 && index == checkers.size - 1) {
                    // 全部检查完成，发送完成事件
                    Message.obtain().apply {
                        // The completion message is sent only when the last checker returns 401.
                        // If the last checker ends with any other code, no completion is sent.
                        what = 403
                    }.let {
                        emit(it)
                        resultFlow.emit(it)
                    }
                    LogUtils.debug(TAG, "startCheck, all pass.")
                }
            }
        }
    }

    companion object {
        private const val TAG = "ai_call_PriorityDisplayHelper"
        /**
         * This flow has no replay or buffer. emit suspends until the current subscribers receive
         * the message, and a message sent with no subscribers is dropped.
         */
        private val resultFlow = MutableSharedFlow<Message?>()
        private val scope = ScopeDomain.createScope(TAG, Dispatchers.Default)

        fun create(activity: FragmentActivity?): PriorityDisplayHelper {
            return PriorityDisplayHelper().apply { initCheck(activity) }
        }

        fun dispatchMessage(message: Message) {
            scope.launch { resultFlow.emit(message) }
        }

        fun dispatchConfigChange(newConfig: Configuration) {
            dispatchMessage(
                Message.obtain().apply {
                    // A configuration change travels as what 201, with the new Configuration in
                    // obj.
                    what = 201
                    obj = newConfig
                }
            )
        }
    }
}
