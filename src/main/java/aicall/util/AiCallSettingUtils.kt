/*
 * Reads and writes the AI call feature's persisted preferences as integer settings through
 * SettingsHelper, and registers or removes ContentObservers so callers can react when those values
 * change. Boolean flags are stored as 1 or 0 and read back as equal to 1, so any other stored
 * value reads as off. Getters pass defaults to SettingsHelper.getInt: switches default on, the
 * statement flag off, voice speeds 2 and voice types 0. Observer methods log and swallow errors,
 * while plain reads and writes let exceptions reach the caller.
 */
package aicall.util

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import app.base.AppContextHolder
import app.base.TranslateMode
import settings.SettingsHelper

object AiCallSettingUtils {
    private const val TAG: String = "ai_call_AiCallSettingUtils"
    /**
     * Read on every use, so AppContextHolder must hold a context before any method here is
     * called.
     */
    private val context: Context
        get() = AppContextHolder.context

    /**
     * A null observer is ignored, and any exception from the resolver is logged, not thrown.
     */
    fun unregisterSettingObserver(observer: ContentObserver?) { if (observer == null) return
        runCatching {
            this.context.contentResolver?.let {
                LogUtils.debug(TAG, "unRegisterSecureSettingChange $observer")
                it.unregisterContentObserver(observer)
            }
        }.onFailure {
            LogUtils.debug(TAG, "unRegisterSecureSettingChange, err: ${it.message}")
        }
    }

    /**
     * Same as unregisterSettingObserver but without logging the successful call.
     */
    fun unregisterObserverQuietly(observer: ContentObserver?) {
        if (observer == null) return
        runCatching {
            this.context.contentResolver?.unregisterContentObserver(observer)
        }.onFailure {
            LogUtils.debug(TAG, "unRegisterSecureSettingChange, err: ${it.message}")
        }
    }

    fun getTranslateState(): Int {
        return SettingsHelper.getInt(context.contentResolver, "ai_call_translate_state", 0)
    }

    fun getLocalPlayVoiceSpeed(): Int {
        return SettingsHelper.getInt(context.contentResolver, "local_play_voice_speed", 2)
    }

    fun getLocalPlayVoiceType(): Int {
        return SettingsHelper.getInt(context.contentResolver, "local_play_voice_type", 0)
    }

    fun getOtherPlayVoiceSpeed(): Int {
        return SettingsHelper.getInt(context.contentResolver, "other_play_voice_speed", 2)
    }

    fun getOtherPlayVoiceType(): Int {
        return SettingsHelper.getInt(context.contentResolver, "other_play_voice_type", 0)
    }

    fun getTranslateMode(): Int {
        // Falls back to the value of TranslateMode.TRANSLATE_AND_PLAY when it is passed as the
        // default.
        return SettingsHelper.getInt(context.contentResolver, "ai_call_translate_mode", TranslateMode.TRANSLATE_AND_PLAY.value)
    }

    fun setTranslateMode(mode: Int) {
        SettingsHelper.putInt(context.contentResolver, "ai_call_translate_mode", mode)
    }

    /**
     * Delegates to isStatementStateOn, so acceptance is the stored statement flag itself.
     */
    fun isStatementAccepted(): Boolean {
            return isStatementStateOn()
    }
    fun isStatementStateOn(): Boolean = SettingsHelper.getInt(context.contentResolver, "ai_call_translate_statement_state", 0) == 1
    fun isTranslateSwitchOn(): Boolean = (SettingsHelper.getInt(context.contentResolver, "ai_call_translate_switch", 1)) == 1

    fun isLocalPlayVoiceSwitchOn(): Boolean = (SettingsHelper.getInt(context.contentResolver, "local_play_voice_switch", 1)) == 1
    fun isOtherPlayVoiceSwitchOn(): Boolean = (SettingsHelper.getInt(context.contentResolver, "other_play_voice_switch", 1)) == 1
    /**
     * Watches the URI that SettingsHelper gives for key. notifyForDescendants is false, so only
     * changes to that exact setting are delivered; remove it with unregisterSettingObserver.
     */
    fun registerSettingObserver(key: String?, observer: ContentObserver?) {
        if (key == null) return
        if (observer == null) return
        runCatching {
            this.context.contentResolver?.let {
                LogUtils.debug(TAG, "registerSecureSettingChange $key $observer")
                it.registerContentObserver(SettingsHelper.getUriFor(key), false, observer)
            }
        }.onFailure {
            LogUtils.debug(TAG, "registerSecureSettingChange, err: ${it.message}")
        }
    }

    /**
     * Watches the Settings.System URI for key instead of the one SettingsHelper provides. Either
     * kind of observer is removed with the unregister methods above.
     */
    fun registerSystemObserver(key: String?, observer: ContentObserver?) {
        if (key == null) return
        if (observer == null) return
        runCatching {
            this.context.contentResolver?.let {
                val uriFor = Settings.System.getUriFor(key)
                it.registerContentObserver(uriFor, false, observer)
            }
        }.onFailure {
            LogUtils.debug(TAG, "registerSecureSettingChange, err: ${it.message}")
        }
    }

    /**
     * Writes the state twice, through SettingsHelper and directly to Settings.Secure, so readers
     * of either location see the same value. The Secure write needs permission to write secure
     * settings and throws without it.
     */
    fun setTranslateState(state: Int) {
        SettingsHelper.putInt(context.contentResolver, "ai_call_translate_state", state)
        Settings.Secure.putInt(context.contentResolver, "ai_call_translate_state", state)
    }

    fun setTranslateSwitch(on: Boolean) {
        LogUtils.debug(TAG, "setAiCallTranslateSwitch: $on")
        val value = if (on) 1 else 0
        SettingsHelper.putInt(context.contentResolver, "ai_call_translate_switch", value)
    }

    fun setStatementState(value: Boolean) {
        SettingsHelper.putInt(context.contentResolver, "ai_call_translate_statement_state", if (value) 1 else 0)
    }

    fun setLocalPlayVoiceSpeed(speed: Int) {
        SettingsHelper.putInt(context.contentResolver, "local_play_voice_speed", speed)
    }

    fun setLocalPlayVoiceSwitch(on: Boolean) {
        SettingsHelper.putInt(context.contentResolver, "local_play_voice_switch", if (on) 1 else 0)
    }

    fun setLocalPlayVoiceType(type: Int) {
        SettingsHelper.putInt(context.contentResolver, "local_play_voice_type", type)
    }

    fun setOtherPlayVoiceSpeed(speed: Int) {
        SettingsHelper.putInt(context.contentResolver, "other_play_voice_speed", speed)
    }

    fun setOtherPlayVoiceSwitch(on: Boolean) {
        SettingsHelper.putInt(context.contentResolver, "other_play_voice_switch", if (on) 1 else 0)
    }

    fun setOtherPlayVoiceType(type: Int) {
        SettingsHelper.putInt(context.contentResolver, "other_play_voice_type", type)
    }

    /**
     * Only ever sets the flag to 1; nothing in this object clears it.
     */
    fun enterAiCall() {
        SettingsHelper.putInt(context.contentResolver, "ai_call_enter_state", 1)
    }

    /**
     * Marks the feature as used by writing 1. Like enterAiCall, it has no matching reset here.
     */
    fun useAiCall() {
        SettingsHelper.putInt(context.contentResolver, "ai_call_use_state", 1)
    }
}
