/*
 * Mirrors stored translation settings into state flows that a settings screen can observe, using
 * -1 until a value has been read and 1 or 0 for on or off. The central path is loadSettings. It
 * registers content observers once and, when given an activity, attaches that activity's lifecycle
 * and this object as a listener to the service found through ServiceLoaderUtils. It then either
 * forces the translate state to 0 when the statement, login or plugin gate fails, or reads every
 * setting into the flows. A setting change, a login message in handleMessage, or message 403 from
 * the priority display helper each run loadSettings again. onCleared removes the listener and then
 * cancels the background scope.
 */
package aicall.translate.settings

import ai.cyrara.MelroDexUtils
import ai.cyrara.AiUnitPluginManager
import ai.cyrara.IntentUtils
import aicall.common.AiCallStrings
import aicall.service.AiCallService
import aicall.service.ServiceCallback
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import aicall.util.ServiceLoaderUtils
import aicall.util.AiCallSettingUtils
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.oplus.aicallassis.settings.statement.PriorityDisplayHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * ViewModel for the AI Call translation settings screen.
 */
class AiCallTranslateSettingsViewModel : ViewModel(), ServiceCallback {

    /**
     * Runs on Dispatchers.Default, so the flows are written from background threads; onCleared
     * cancels this scope after its last job.
     */
    private val scope = ScopeDomain.createScope(
        TAG,
        Dispatchers.Default
    )

    /**
     * Looked up on first use and null when no implementation is found; loadSettings treats null as
     * logged in.
     */
    private val repository: AiCallService? by lazy {
        ServiceLoaderUtils.loadFirst(AiCallService::class.java)
    }

    /**
     * Makes registerObservers a no-op while registered, so repeated loadSettings calls do not
     * register the observer twice.
     */
    @Volatile
    private var observing = false
    /**
     * A single observer is registered for all seven keys, so any change reloads every flow.
     */
    private val settingsObserver = SettingsObserver(this)

    /**
     * Set once the model update check has run, which limits that check to once per ViewModel.
     */
    private var aiUnitChecked = false
    private var priorityDisplayHelper: PriorityDisplayHelper? = null

    /** -1 = unknown, 0 = disabled, 1 = enabled */
    val aiCallTranslateState = MutableStateFlow(-1)
    val localPlayVoiceSwitch = MutableStateFlow(-1)
    val localPlayVoiceType = MutableStateFlow(-1)
    val otherPlayVoiceSwitch = MutableStateFlow(-1)
    val otherPlayVoiceType = MutableStateFlow(-1)
    val statementState = MutableStateFlow(-1)
    val loginState = MutableStateFlow(-1)

    /**
     * Held weakly so the ViewModel does not keep an activity alive; later loadSettings calls
     * without an activity keep the last one stored.
     */
    private var activityRef: WeakReference<FragmentActivity?>? = null

    /**
     * A null flag leaves every flow unchanged, and a false flag sets only the translate state to
     * 0, leaving the voice switches as they were.
     */
    fun onIntentReceived(intent: Intent?) {
        IntentUtils.handleIntent(intent)
        val supportFlag = IntentUtils.getTranslateSupportFlag(intent)
        if (supportFlag != null) {
            aiCallTranslateState.value = booleanToInt(supportFlag)
            if (supportFlag) {
                val localPlayVoiceSwitch =
                    AiCallSettingUtils.isLocalPlayVoiceSwitchOn()
                val otherPlayVoiceSwitch =
                    AiCallSettingUtils.isOtherPlayVoiceSwitchOn()
                this.localPlayVoiceSwitch.value =
                    booleanToInt(
                        localPlayVoiceSwitch
                    )
                this.otherPlayVoiceSwitch.value =
                    booleanToInt(
                        otherPlayVoiceSwitch
                    )
            }
        }
    }

    /**
     * Each call launches another collector. collectLatest drops the handling of a message once a
     * newer one arrives, and only code 403 turns translation on and reloads.
     */
    fun injectPriorityDisplayHelper(
        priorityDisplayHelper: PriorityDisplayHelper?
    ) {
        this.priorityDisplayHelper = priorityDisplayHelper
        scope.launch {
            priorityDisplayHelper?.messageFlow()?.filterNotNull()?.collectLatest {
                LogUtils.debug(
                    TAG,
                    "injectPriorityDisplayHelper: ${it.what}=$it"
                )
                if (it.what != 403) return@collectLatest

                AiCallSettingUtils.setTranslateSwitch(
                    true
                )
                loadSettings()
            }
        }
    }

    /**
     * Checks whether MelroDex is supported, while isVoicePlaybackAvailable checks whether it is
     * available.
     */
    fun isTranslateAvailable(): Boolean =
        MelroDexUtils.isMelroDexSupported()

    fun isVoicePlaybackAvailable(): Boolean =
        MelroDexUtils.isMelroDexAvailable()

    /**
     * The context is passed to the service as given, even when it is null.
     */
    fun initRepository(context: Context?) {
        scope.launch {
            repository?.init(context, null)
        }
        syncSwitchStates()
    }

    /**
     * Reloads here only when no service exists; with a service, reloads come from its login
     * callback instead.
     */
    fun ensureRepositoryAttached() {
        scope.launch {
            if (repository == null) {
                loadSettings()
            }
        }
    }

    /**
     * Returns true when a check with code 302 has been started, with its outcome arriving later as
     * a helper message such as 403. Returns false when there is no activity or the switch is being
     * turned off.
     */
    fun bindStatementLifecycle(
        activity: FragmentActivity?,
        checked: Boolean
    ): Boolean {
        if (activity == null) return false

        return if (checked) {
            activity.lifecycleScope.launch {
                // Collecting with an empty body drives the check flow to completion; it runs in
                // the activity's lifecycleScope, so it stops when that lifecycle ends.
                launch(Dispatchers.Default) {
                    priorityDisplayHelper?.startCheck(
                        activity,
                        Message.obtain().apply {
                            what = 302
                        }
                    )?.collect {}
                }
            }
            true
        } else {
            // Writes off directly, and the registered observer then reloads the flows.
            AiCallSettingUtils.setTranslateSwitch(false)
            false
        }
    }

    fun updateLocalPlayVoice(checked: Boolean) {
        scope.launch {
            AiCallSettingUtils.setLocalPlayVoiceSwitch(checked)
        }
    }

    fun updateOtherPlayVoice(checked: Boolean) {
        scope.launch {
            AiCallSettingUtils.setOtherPlayVoiceSwitch(checked)
        }
    }

    fun syncSwitchStates() {
        scope.launch {
            AiCallSettingUtils.useAiCall()
        }
    }

    /**
     * Acts only on code 1 carrying a Boolean. For example, obj = true sets loginState to 1 and
     * reloads, which lets the login part of the gate pass.
     */
    override fun handleMessage(message: Message?) {
        if (message?.what != 1) return

        val login = message.obj as? Boolean ?: return

        loginState.value = booleanToInt(login)
        loadSettings()
    }

    private fun registerObservers() {
        if (observing) return
        observing = true

        AiCallSettingUtils.registerSettingObserver(
            "ai_call_translate_switch",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "local_play_voice_switch",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "local_play_voice_type",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "other_play_voice_switch",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "other_play_voice_type",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "ai_call_translate_statement_state",
            settingsObserver
        )
        AiCallSettingUtils.registerSettingObserver(
            "ai_call_translate_state",
            settingsObserver
        )
    }

    /**
     * One unregister call removes the shared observer from every key.
     */
    private fun unregisterObservers() {
        if (!observing) return
        observing = false
        AiCallSettingUtils.unregisterSettingObserver(
            settingsObserver
        )
    }

    /**
     * Observers are unregistered synchronously first, so no change triggers a reload after
     * clearing; cancel runs inside the scope's own job, after the listener is removed.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterObservers()
        scope.launch {
            repository?.removeListener(this@AiCallTranslateSettingsViewModel)
            scope.cancel()
        }
    }

    fun loadSettings(activity: FragmentActivity? = null) {
        registerObservers()
        scope.launch {
            // The attach, listener and dispatch steps run only when an activity is passed in.
            activity?.also {
                activityRef = WeakReference(it)
            }?.run {
                repository?.attachLifecycle(lifecycle)
                repository?.addListener(
                    this@AiCallTranslateSettingsViewModel
                )
                // With no service there is no login callback, so login is assumed and the gate
                // then depends only on the statement and the plugin.
                if (repository == null) {
                    loginState.value =
                        booleanToInt(true)
                }

                priorityDisplayHelper?.dispatchCheckResult(
                    "key_account_IMPL",
                    repository
                )
                priorityDisplayHelper?.dispatchCheckResult(
                    "key_login_flow",
                    loginState
                )
            }

            // All three conditions must hold. For example, with the statement accepted and the
            // plugin ready but loginState still -1, the translate state becomes 0 and the other
            // flows keep their earlier values.
            if (
                !AiCallSettingUtils.isStatementAccepted()
                || loginState.value != booleanToInt(true)
                || !AiUnitPluginManager.isPluginReady()
            ) {
                aiCallTranslateState.value = booleanToInt(
                    false
                )
                return@launch
            }

            val callTranslate =
                AiCallSettingUtils.isTranslateSwitchOn()
            val localPlayVoiceSwitch =
                AiCallSettingUtils.isLocalPlayVoiceSwitchOn()
            val localPlayVoiceType =
                AiCallSettingUtils.getLocalPlayVoiceType()
            val otherPlayVoiceSwitch =
                AiCallSettingUtils.isOtherPlayVoiceSwitchOn()
            val otherPlayVoiceType =
                AiCallSettingUtils.getOtherPlayVoiceType()
            val statementState =
                AiCallSettingUtils.getTranslateState()

            aiCallTranslateState.value = booleanToInt(callTranslate)
            this@AiCallTranslateSettingsViewModel.localPlayVoiceSwitch.value =
                booleanToInt(localPlayVoiceSwitch)
            this@AiCallTranslateSettingsViewModel.localPlayVoiceType.value =
                localPlayVoiceType
            this@AiCallTranslateSettingsViewModel.otherPlayVoiceSwitch.value =
                booleanToInt(otherPlayVoiceSwitch)
            this@AiCallTranslateSettingsViewModel.otherPlayVoiceType.value =
                otherPlayVoiceType
            this@AiCallTranslateSettingsViewModel.statementState.value = statementState

            // Uses the stored field, which may come from an earlier call with an activity.
            checkAiUnitUpdate(activityRef)
        }
    }

    private suspend fun checkAiUnitUpdate(
        activityRef: WeakReference<FragmentActivity?>?
    ) {
        // The flag stays unset here, so a later call with a live activity can still run the check.
        // A cleared reference passes this test, because get() returns null and null compared with
        // true is false.
        if (activityRef == null || activityRef.get()?.isDestroyed == true) {
            LogUtils.debug(TAG, "checkAiUnitUpdate, null or isDestroyed.")
            return
        }
        if (aiUnitChecked) return

        aiUnitChecked = true
        LogUtils.debug(TAG, "checkAiUnitUpdate")
        AiUnitPluginManager.checkModelUpdate(
            AiCallStrings.AI_UNIT_ID,
            AiCallStrings.AI_UNIT_SCENE
        )
    }

    /**
     * The main-looper Handler delivers onChange on the main thread, and the weak reference lets
     * the ViewModel be collected while it is still registered; after that, onChange does nothing.
     */
    private class SettingsObserver(
        model: AiCallTranslateSettingsViewModel
    ) : ContentObserver(Handler(Looper.getMainLooper())) {
        private val viewModelRef = WeakReference(model)
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogUtils.debug(TAG, "onChange: initAndLoadDatas ${viewModelRef.get()}")
            viewModelRef.get()?.loadSettings()
        }
    }

    /**
     * Produces the 1 or 0 encoding that every state flow uses.
     */
    private fun booleanToInt(value: Boolean): Int = if (value) 1 else 0

    companion object {
        private const val TAG = "ai_call_AiCallTranslateSettingsViewModel"
    }
}
