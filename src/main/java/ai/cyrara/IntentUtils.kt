package ai.cyrara

import aicall.util.LogUtils
import android.content.Intent

/**
 * Applies the feature-support overrides a launch intent may carry. Each extra is optional; a
 * present one fixes that flag for the rest of the process.
 */
object IntentUtils {
    private const val TAG = "ai_call_IntentUtils"
    const val EXTRA_SUPPORT_AI_CALL = "extra_support_ai_call"
    const val EXTRA_SUPPORT_TRANSLATE = "extra_support_ai_call_translate"
    const val EXTRA_SUPPORT_SUMMARY = "extra_support_ai_summary"
    const val EXTRA_SUMMARY_OFFLINE = "extra_ai_summary_offline"

    @JvmStatic
    fun handleIntent(intent: Intent?) {
        intent ?: return
        runCatching {
            readFlag(intent, EXTRA_SUPPORT_AI_CALL)?.let { AiCyraraUtils.setSupportFromIntent(it) }
            readFlag(intent, EXTRA_SUPPORT_TRANSLATE)?.let { MelroDexUtils.setSupportFromIntent(it) }
            readFlag(intent, EXTRA_SUPPORT_SUMMARY)?.let { AiSummaryUtils.setSupportAiSummaryFromIntent(it) }
            readFlag(intent, EXTRA_SUMMARY_OFFLINE)?.let { AiSummaryUtils.setAiSummaryOfflineFromIntent(it) }
        }.onFailure {
            // A malformed extras bundle from another app must not take the page down.
            LogUtils.debug(TAG, "handleIntent, err $it")
        }
    }

    /** The translate-support extra, or null when the intent does not carry it. */
    @JvmStatic
    fun getTranslateSupportFlag(intent: Intent?): Boolean? =
        runCatching { intent?.let { readFlag(it, EXTRA_SUPPORT_TRANSLATE) } }.getOrNull()

    private fun readFlag(intent: Intent, key: String): Boolean? =
        if (intent.hasExtra(key)) intent.getBooleanExtra(key, false) else null
}
