/*
 * Loads the translate voice settings into state flows for the voice page and writes the user's
 * changes back through AiCallSettingUtils. loadSettings reads every value on a background
 * coroutine. On its first call it also registers one content observer on the setting keys, and any
 * later change to those keys reloads every flow. Each save method updates its flow at once and
 * then persists the value. onCleared detaches the observer and cancels the scope.
 */
package aicall.translate.settings

import ai.cyrara.AiUnitPluginManager
import aicall.service.AiCallService
import aicall.util.AiCallSettingUtils
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import aicall.util.ServiceLoaderUtils
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * ViewModel of the voice page. Type 0 is the local (up) voice, type 1 the other party's (down)
 * voice. Every flow starts at -1 (not loaded).
 */
class TranslateViewModel : ViewModel() {

    /**
     * Background scope on Dispatchers.Default. onCleared cancels it, which also abandons a reload
     * that is still running.
     */
    private val scope = ScopeDomain.createScope(TAG, Dispatchers.Default)

    /**
     * Looked up once, on first use. A null result means no account service was found, which
     * loadSettings treats as signed in.
     */
    private val repository: AiCallService? by lazy {
        ServiceLoaderUtils.loadFirst(AiCallService::class.java)
    }

    /**
     * Keeps registration to once, because onChange calls loadSettings again and would otherwise
     * register the observer on every reload.
     */
    @Volatile
    private var observing = false
    /**
     * The same instance is registered for every key, and it alone is passed to unregister.
     */
    private val settingsObserver = SettingsObserver(this)

    /** 1 while translation can be used and is switched on; 0 closes the page. */
    val sessionStateFlow = MutableStateFlow(-1)
    /** The translate (call) state: only 0 enables the rows. */
    val enabledFlow = MutableStateFlow(-1)
    val voiceTypeFlow = MutableStateFlow(-1)
    val speedFlow = MutableStateFlow(-1)
    val secondVoiceTypeFlow = MutableStateFlow(-1)
    val secondSpeedFlow = MutableStateFlow(-1)

    fun loadSettings() {
        registerObservers()
        scope.launch {
            // Without an account service nothing can sign out, so it counts as signed in.
            val signedIn = repository?.isReady() ?: true
            // All four checks must hold for 1. For example, statement accepted, signed in and
            // plugin ready but the switch off gives 0.
            val open = AiCallSettingUtils.isStatementAccepted() && signedIn &&
                AiUnitPluginManager.isPluginReady() && AiCallSettingUtils.isTranslateSwitchOn()
            sessionStateFlow.value = if (open) 1 else 0
            // This is set after sessionStateFlow, so a collector can briefly see the new session
            // state next to old row values.
            enabledFlow.value = AiCallSettingUtils.getTranslateState()
            voiceTypeFlow.value = AiCallSettingUtils.getLocalPlayVoiceType()
            speedFlow.value = AiCallSettingUtils.getLocalPlayVoiceSpeed()
            secondVoiceTypeFlow.value = AiCallSettingUtils.getOtherPlayVoiceType()
            secondSpeedFlow.value = AiCallSettingUtils.getOtherPlayVoiceSpeed()
        }
    }

    fun saveVoiceType(type: Int) = save(voiceTypeFlow, type, AiCallSettingUtils::setLocalPlayVoiceType)

    fun saveSecondVoiceType(type: Int) = save(secondVoiceTypeFlow, type, AiCallSettingUtils::setOtherPlayVoiceType)

    fun saveSpeed(speed: Int) = save(speedFlow, speed, AiCallSettingUtils::setLocalPlayVoiceSpeed)

    fun saveSecondSpeed(speed: Int) = save(secondSpeedFlow, speed, AiCallSettingUtils::setOtherPlayVoiceSpeed)

    /**
     * The flow is set before the store, so the row shows the new value even while persisting. If
     * the setter writes an observed key, the observer then reloads every flow.
     */
    private fun save(flow: MutableStateFlow<Int>, value: Int, store: (Int) -> Unit) {
        flow.value = value
        store(value)
    }

    private fun registerObservers() {
        if (observing) return
        observing = true
        OBSERVED_KEYS.forEach { AiCallSettingUtils.registerSettingObserver(it, settingsObserver) }
    }

    /**
     * Detaches the observer only if it was registered. Then it cancels the scope, so no reload
     * writes to the flows after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        if (observing) {
            observing = false
            AiCallSettingUtils.unregisterSettingObserver(settingsObserver)
        }
        scope.cancel()
    }

    /**
     * The Handler is on the main looper, so onChange runs there, and loadSettings moves the actual
     * reads onto the scope.
     */
    private class SettingsObserver(model: TranslateViewModel) : ContentObserver(Handler(Looper.getMainLooper())) {
        /**
         * A weak reference, so the registered observer does not keep a cleared ViewModel alive.
         * Once the ViewModel is collected, onChange does nothing.
         */
        private val viewModelRef = WeakReference(model)

        override fun onChange(selfChange: Boolean) {
            LogUtils.debug(TAG, "onChange: reload")
            viewModelRef.get()?.loadSettings()
        }
    }

    companion object {
        private const val TAG = "ai_call_TranslateViewModel"
        /**
         * A change to any of these keys reloads every flow, not only the one tied to that key.
         */
        private val OBSERVED_KEYS = listOf(
            "ai_call_translate_switch",
            "ai_call_translate_statement_state",
            "ai_call_translate_state",
            "local_play_voice_type",
            "local_play_voice_speed",
            "other_play_voice_type",
            "other_play_voice_speed",
        )
    }
}
