/*
 * Permission step of the statement checks. It passes the permission title, message and button
 * strings to AiUnitPluginManager.showModelUpdateToast and maps the returned Boolean to 401 when
 * true and 402 when false.
 */
package com.oplus.aicallassis.settings.statement

import aicall.resources.AiCallStrings
import ai.cyrara.AiUnitPluginManager
import android.os.Message
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import privacy.PrivacyHost

class PermissionStatementHandler : StatementHandler {
    override fun getStatementType(): Int = 3

    override fun attach(host: PrivacyHost) {}

    /**
     * 权限弹窗校验
     */
    override suspend fun checkStatus(
        activityRef: WeakReference<FragmentActivity>?,
        sourceMsg: Message?,
        previousResult: Message?
    ): Message? {
        // sourceMsg and previousResult are not used, and the weak reference is passed on as given,
        // possibly null or already cleared.
        val show = AiUnitPluginManager.showModelUpdateToast(
            activityRef,
            AiCallStrings.getPermissionTitleRes,
            AiCallStrings.getPermissionMessageRes,
            AiCallStrings.getPermissionButtonRes
        )
        return Message.obtain().apply {
            what = if (show) {
                401
            } else {
                402
            }
        }
    }
}
