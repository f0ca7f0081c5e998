/*
 * Keeps four state flows for the AI call settings screen, where -1 means not loaded yet and 0 or 1
 * mean off or on, and fills them in initAndLoadDatas on a background scope. That reload can start
 * from several places: the settings observer on two keys, message 1 from the service callback,
 * onComplete from AiCallSettingsUtils, and bindLifecycleOwner when no service loads.
 * bindLifecycleOwner registers the observer, attaches the service to the lifecycle and adds this
 * model as its listener. onCleared undoes these, and the scope is cancelled last.
 */
package aicall.settings

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import ai.cyrara.AiCyraraUtils
import ai.cyrara.AiCallSettingsUtils
import ai.cyrara.AiSummaryUtils
import ai.cyrara.MelroDexUtils
import ai.cyrara.AiUnitPluginManager
import ai.cyrara.IntentUtils
import aicall.service.AiCallService
import aicall.service.ServiceCallback
import aicall.util.AiCallSettingUtils
import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import aicall.util.ServiceLoaderUtils
import app.base.AppContextHolder
import app.res.StringRes
import app.settings.PagerLauncher
import com.oplus.aicallassis.settings.assistant.ui.ClickableWhenDisablePreference
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AiCallAssistantSettingsViewModel : ViewModel(), ServiceCallback, AiCallSettingsUtils.Callback{
    /**
     * All launches below run off the main thread, so the flow values are written from background
     * threads.
     */
    private val scope = ScopeDomain.createScope("ai_call_AiCallAssistantSettingsViewModel", Dispatchers.Default)
    val translateSwitchState = MutableStateFlow(-1)
    val aiCallEnabledState = MutableStateFlow(-1)
    /**
     * The first value is 1 when the summary entry is visible and the second is the switch state;
     * for example, unsupported but offline gives (1, -1).
     */
    val summaryStatePair = MutableStateFlow(Pair(-1, -1))
    /**
     * Starts at -1, so initAndLoadDatas reports the translate switch as 0 until handleMessage or a
     * missing service stores 1.
     */
    val statementAgreeState = MutableStateFlow(-1)

    /**
     * The lazy runs the loader once and caches its result, including null, so later reads of
     * service return the same instance.
     */
    private val serviceLazy = lazy {
        ServiceLoaderUtils.loadFirst<AiCallService>(AiCallService::class.java)
    }

    /**
     * Guards against double registration, because the hub fragment calls bindLifecycleOwner again
     * from onCreate when it is recreated and keeps this view model.
     */
    @Volatile
    private var attached = false
    /**
     * One instance observes both keys, so the single unregister call in unregisterObservers
     * removes both registrations.
     */
    private val observer = SettingsObserver(this)

    private fun registerObservers() {
        if (attached) return
        attached = true
        AiCallSettingUtils.registerSettingObserver(
            "ai_call_translate_switch",
            observer
        )
        AiCallSettingUtils.registerSettingObserver(
            "ai_call_translate_statement_state",
            observer
        )
    }

    private fun unregisterObservers() {
        if (!attached) return
        attached = false
        AiCallSettingUtils.unregisterSettingObserver(observer)
    }

    private val service: AiCallService?
        get() = serviceLazy.value

    fun attachContext(context: Context?) {
        scope.launch {
            service?.init(context, null)
        }
        // Both coroutines run on Dispatchers.Default, so reloadData's useAiCall may run before
        // service.init has finished.
        reloadData()
    }

    fun onPreferenceClick(clickableWhenDisablePreference: ClickableWhenDisablePreference?) {
        // With a null preference or context the click does nothing.
        val context = clickableWhenDisablePreference?.context ?: return
        // An enabled preference opens the notice guide; a disabled one opens the authorisation
        // screen through an intent built from string resources.
        if (clickableWhenDisablePreference.isEnabledState) {
            AiSummaryUtils.startNoticeGuide(context)
        } else {
            Intent().apply {
                setPackage(context.getString(StringRes.ai_auth_package))
                action = context.getString(StringRes.ai_auth_action)
            }.also {
                PagerLauncher.startActivitySafely(context, it)
            }
        }
    }

    fun initAndLoadDatas() {
        scope.launch {
            LogUtils.d(TAG, "refreshAiFeatureSwitchState")
            val aiCyraraOpen = booleanToInt(AiCyraraUtils.isAiCyraraOpen())
            aiCallEnabledState.value = aiCyraraOpen

            val isAiSummarySupported = AiSummaryUtils.isSupportAiSummary()
            val isAiSummaryOffline = AiSummaryUtils.isAiSummaryOffline()
            // The entry stays visible while the summary is offline even if it is not supported.
            val visibleEnable = booleanToInt(isAiSummarySupported || isAiSummaryOffline)
            val aiSummarySwitchOn = if (isAiSummarySupported) {
                booleanToInt(AiSummaryUtils.isAiSummaryOpen())
            } else {
                -1
            }
            summaryStatePair.value = Pair(visibleEnable, aiSummarySwitchOn)

            val isAgreeStatement = AiCallSettingUtils.isStatementAccepted()
            // All three must hold; for example, an accepted statement with statementAgreeState
            // still -1 gives a translate state of 0.
            val isStatementAgree = isAgreeStatement && (statementAgreeState.value == 1) && AiUnitPluginManager.isPluginReady()
            if (isStatementAgree) {
                val isAiCallTranslateOpen = AiCallSettingUtils.isTranslateSwitchOn()
                LogUtils.d(TAG, "initAndLoadDatas: isAiCallTranslateOpen=$isAiCallTranslateOpen")
                translateSwitchState.value = booleanToInt(isAiCallTranslateOpen)
            } else {
                LogUtils.d(TAG, "initAndLoadDatas: isStatementAgree=$isAgreeStatement")
                // Stores 0 rather than -1, so the switch reads as off instead of not loaded.
                translateSwitchState.value = 0
            }

        }
    }

    fun reloadData() {
        scope.launch {
            AiCallSettingUtils.useAiCall()
        }

    }
    /**
     * Runs after initAigcValue, which receives this model as its callback, and reloads every flow.
     */
    override fun onComplete() {
        initAndLoadDatas()
    }

    override fun handleMessage(msg: Message?) {
        // Any other message code is ignored.
        when(msg?.what) {
            // Carries the new statement state as a Boolean
            1 -> {
                // Given true while the stored state is -1, this stores 1 and reloads; a second
                // true stores 1 again but does not reload.
                val state = msg.obj as? Boolean ?: return
                val newState = booleanToInt(state)
                // The state is always stored, before the re-initialisation that reads it; that
                // only happens when the agreement actually changes.
                val changed = newState != statementAgreeState.value
                statementAgreeState.value = newState
                if (changed) {
                    initAndLoadDatas()
                    AiCallSettingsUtils.initAigcValue(AppContextHolder.context, this)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        unregisterObservers()
        // Cancelling inside the coroutine lets removeListener run first; cancelling before the
        // launch would drop it.
        scope.launch {
            service?.removeListener(this@AiCallAssistantSettingsViewModel)
            scope.cancel()
        }
    }

    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner? = null) {
        registerObservers()
        lifecycleOwner?.also {
            // Only a non-null owner triggers initAigcValue, whose completion comes back through
            // onComplete.
            AiCallSettingsUtils.initAigcValue(AppContextHolder.context, this)
        }
        scope.launch {
            // With a null owner only the observers are registered, and the service gets no
            // lifecycle and no listener.
            lifecycleOwner?.also {
                service?.attachLifecycle(it.lifecycle)
                service?.addListener(this@AiCallAssistantSettingsViewModel)
                // Without a service the statement is treated as agreed
                if (service == null) {
                    statementAgreeState.value = 1
                    initAndLoadDatas()
                }
            }
        }
    }


    /**
     * Delegates directly; the view model keeps no state from the intent.
     */
    fun handleIntent(intent: Intent?) = IntentUtils.handleIntent(intent)

    fun isAiCyraraSupported(): Boolean {
        return AiCyraraUtils.isAiCyraraSupported()
    }

    fun isAiSummaryEnabled(): Boolean {
        return AiSummaryUtils.isAiSummaryEnabled()
    }

    fun isMelroDexSupported(): Boolean {
        return MelroDexUtils.isMelroDexSupported()
    }

    fun isSatelliteConnected(context: Context): Boolean {
        return FeatureUtils.isSatelliteConnected(context)
    }

    /**
     * For example, supported, disabled and unsupported give a count of 1 and return true; two true
     * values return false.
     */
    fun isExactlyOneEnabled(): Boolean {
        return listOf(isAiCyraraSupported(), isAiSummaryEnabled(), isMelroDexSupported()).count { it } == 1
    }

    private fun booleanToInt(value: Boolean): Int {
        return if (value) 1 else 0
    }

    companion object {
        private const val TAG = "ai_call_AiCallAssistantSettingsViewModel"
    }

    /**
     * The main-looper handler delivers onChange on the main thread, and initAndLoadDatas then
     * moves the work onto the background scope.
     */
    private class SettingsObserver constructor(
        model: AiCallAssistantSettingsViewModel
    ): ContentObserver(Handler(Looper.getMainLooper())) {
        /**
         * The settings system holds this observer until it is unregistered, so the weak reference
         * does not keep the model alive; once the model is collected, onChange does nothing.
         */
        private val modelRef = WeakReference(model)

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogUtils.d(
                "ai_call_AiCallAssistantSettingsViewModel",
                "onChange: initAndLoadDatas ${modelRef.get()}"
            )
            modelRef.get()?.initAndLoadDatas()
        }
    }
}
