/*
 * Answers the two translate requests with a Bundle holding an integer biz code and one localized
 * string stored under both the text and the tts keys. canHandle checks both method and arg, but
 * handleCall switches on arg alone, so callers are expected to check canHandle first. Each builder
 * runs an ordered chain of guards, and the first failing guard returns its code at once; some of
 * these guards also open the translate settings pager. Only when every guard passes is the
 * translate switch read and possibly written.
 */
package app.melrodex

import aicall.res.AiCallStrings
import aicall.service.AiCallService
import aicall.util.AiCallSettingUtils
import aicall.util.ServiceLoaderUtils
import ai.cyrara.MelroDexUtils
import ai.cyrara.AiUnitPluginManager
import android.os.Bundle
import app.base.AppContextHolder
import app.settings.PagerLauncher

/**
 * Handles the "open_ai_translate" / "close_ai_translate" requests of the "ai_call_scene"
 * and answers with a biz code plus the text to show and speak.
 */
class MelroDexProxy : ApiProxyHandler {
    /**
     * Loaded on first use by either builder and then reused for this proxy's lifetime.
     */
    private val aiCallService by lazy {
        ServiceLoaderUtils.loadFirst(AiCallService::class.java)
    }

    /**
     * method and params are ignored here; any other arg, including null, yields code 101 with no
     * text or tts entries.
     */
    override fun handleCall(method: String, arg: String?, params: Bundle?): Bundle {
        return when (arg) {
            "open_ai_translate" -> buildOpenResult()
            "close_ai_translate" -> buildCloseResult()
            else -> Bundle().apply { putInt("apiproxy_biz_code", 101) }
        }
    }

    /**
     * Both conditions must hold, so arg null with method "ai_call_scene" returns false even though
     * handleCall would still answer 101.
     */
    override fun canHandle(method: String, arg: String?, params: Bundle?): Boolean {
        return method == "ai_call_scene" && (arg == "open_ai_translate" || arg == "close_ai_translate")
    }

    /**
     * Guards run in this order: support 102, statement 103, state 104, service 105, plugin 106.
     * When several fail, the earliest wins; for example, statement off plus state 1 returns 103,
     * not 104.
     */
    private fun buildOpenResult(): Bundle {
        val context = AppContextHolder.getContext()

        if (!MelroDexUtils.isMelroDexSupported()) {
            val text = context.getString(AiCallStrings.translateUnsupported)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 102)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // Only the open path checks the statement first; the close path checks it later, together
        // with the switch.
        if (!AiCallSettingUtils.isStatementStateOn()) {
            PagerLauncher.launchTranslateSettings(context)
            val text = context.getString(AiCallStrings.statementNotAccepted)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 103)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // Only the value 1 blocks; every other value passes.
        if (AiCallSettingUtils.getTranslateState() == 1) {
            val text = context.getString(AiCallStrings.translateStateBlocked)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 104)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // A null service (none loaded) passes this check; only a loaded service reporting not
        // ready returns 105.
        if (aiCallService?.isReady() == false) {
            PagerLauncher.launchTranslateSettings(context)
            val text = context.getString(AiCallStrings.translateNotReady)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 105)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // Shows the same text as the 105 guard, but the distinct code lets the caller tell the two
        // cases apart.
        if (!AiUnitPluginManager.isPluginReady()) {
            PagerLauncher.launchTranslateSettings(context)
            val text = context.getString(AiCallStrings.translateNotReady)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 106)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // Repeating the open request is harmless: if the switch is already on, the code is still
        // 0, only the message changes, and nothing is written.
        val result = if (AiCallSettingUtils.isTranslateSwitchOn()) {
            context.getString(AiCallStrings.translateAlreadyOn)
        } else {
            AiCallSettingUtils.setTranslateSwitch(true)
            context.getString(AiCallStrings.translateTurnedOn)
        }
        return Bundle().apply {
            putInt("apiproxy_biz_code", 0)
            putString("apiproxy_biz_text", result)
            putString("apiproxy_biz_tts", result)
        }
    }

    /**
     * Uses the same codes as the open path for support, state, service and plugin, but has no
     * statement guard up front.
     */
    private fun buildCloseResult(): Bundle {
        val context = AppContextHolder.getContext()

        if (!MelroDexUtils.isMelroDexSupported()) {
            val text = context.getString(AiCallStrings.translateUnsupported)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 102)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        if (AiCallSettingUtils.getTranslateState() == 1) {
            val text = context.getString(AiCallStrings.translateStateBlocked)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 104)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        if (aiCallService?.isReady() == false) {
            PagerLauncher.launchTranslateSettings(context)
            val text = context.getString(AiCallStrings.translateNotReady)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 105)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        if (!AiUnitPluginManager.isPluginReady()) {
            PagerLauncher.launchTranslateSettings(context)
            val text = context.getString(AiCallStrings.translateNotReady)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 106)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        val isSwitchOn = AiCallSettingUtils.isTranslateSwitchOn()
        // Turning off needs both the statement and the switch on. For example, statement off with
        // switch on falls through to 103 and leaves the switch on.
        if (AiCallSettingUtils.isStatementStateOn() && isSwitchOn) {
            val text = context.getString(AiCallStrings.translateTurnedOff)
            AiCallSettingUtils.setTranslateSwitch(false)
            return Bundle().apply {
                putInt("apiproxy_biz_code", 0)
                putString("apiproxy_biz_text", text)
                putString("apiproxy_biz_tts", text)
            }
        }

        // 103 here means nothing was turned off, which is reused from the open path's
        // statement-not-accepted code.
        val text = context.getString(AiCallStrings.translateAlreadyOff)
        return Bundle().apply {
            putInt("apiproxy_biz_code", 103)
            putString("apiproxy_biz_text", text)
            putString("apiproxy_biz_tts", text)
        }
    }

    companion object
}
