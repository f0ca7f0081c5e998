/*
 * Contract for one statement step: a type number, a suspending check returning a Message or null,
 * and optional storeValue and release defaults that accept nothing and do nothing.
 */
package com.oplus.aicallassis.settings.statement

import android.os.Message
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import privacy.PrivacyHost

interface StatementHandler {
    fun getStatementType(): Int

    suspend fun checkStatus(
        activityRef: WeakReference<FragmentActivity>?,
        sourceMsg: Message?,
        previousResult: Message?
    ): Message?

    fun attach(host: PrivacyHost)

    fun storeValue(key: String, value: Any): Boolean = false

    fun release() {
    }
}
