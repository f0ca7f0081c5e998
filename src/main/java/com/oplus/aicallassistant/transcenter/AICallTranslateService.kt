/*
 * Bound Android service whose binder lets a client start and stop call translation, change
 * languages and translation mode, and read back a number's stored languages, by driving the
 * VellaLixManager singleton. startTranslation registers transListener and initializes the call,
 * and stopTranslation resets the session and removes the listener again. settingsParams, saved by
 * startTranslation, is shared state: getLanguage, stopTranslation, onCallStateChange and the
 * listener all read its callId or fields. The listener relays recognition (ASR) and translation
 * (MT) results to the registered callback and stores each completed ASR/MT pair in
 * CallRecordDatabase.
 */
package com.oplus.aicallassistant.transcenter

import aicall.service.AiCallService
import aicall.db.CallRecordDatabase
import aicall.util.AiCallSettingUtils
import aicall.util.LogUtils
import aicall.util.ServiceLoaderUtils
import aicall.util.SettingsPrefs
import ai.cyrara.AiCyraraUtils
import ai.cyrara.AiSummaryUtils
import ai.cyrara.MelroDexUtils
import ai.cyrara.AiUnitPluginManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.base.TranslateMode
import app.vellalix2.VellaLixManager
import app.translistener.VellaLixStateListener
import app.stats.TransErrorReporter
import com.oplus.calltranslationlib.aidl.IVellaLixService
import com.oplus.calltranslationlib.aidl.ITransCallback
import com.oplus.calltranslationlib.aidl.TransData
import com.oplus.calltranslationlib.aidl.TransSettingsParams
import kotlinx.coroutines.runBlocking
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Bound service that exposes call translation to clients and forwards
 * recognition and translation results to the registered callback.
 */
class AICallTranslateService : Service() {
    /**
     * Binder handed out by onBind; its methods run on binder threads while transListener delivers
     * results, so both sides touch the callbacks set and the shared fields.
     */
    private val binder: IBinder = object : IVellaLixService.Stub() {

        override fun startTranslation(config: TransSettingsParams?) {
            // A rejected request returns before settingsParams is touched, so an earlier call's
            // parameters stay in place.
            if (!AiCallSettingUtils.isTranslateSwitchOn() || config == null || MelroDexUtils.isSuperPowerSavingMode(appContext)) {
                LogUtils.debug(
                    TAG,
                    "startTranslation, return for not support"
                )
                return
            }
            // Stored before the language check below, so a config missing languages or call data
            // still replaces settingsParams, although translation does not start.
            settingsParams = config
            LogUtils.debug(
                TAG,
                "receive startTranslation"
            )
            // appContext is only set in onCreate; while it is null nothing is started.
            appContext?.let {
                // app需要有选择语言的动作。才可以开始翻译
                if (config.txLanguage == null || config.rxLanguage == null || config.callId == null || config.callNumber == null) {
                    LogUtils.debug(
                        TAG,
                        "not set language"
                    )
                    return
                }
                val manager = VellaLixManager.instance()
                manager.addTransStateListener(transListener)
                // Spaces are stripped so the same number always maps to one database key, e.g. "12
                // 34 56" becomes "123456"; setLanguage and queryLanguage strip the same way.
                val number = config.callNumber!!.replace(" ", "")
                // With default display on, the client's mode wins and the saved setting is the
                // fallback; otherwise the mode is forced to TRANSLATE_ONLY. Only
                // TRANSLATE_AND_PLAY makes the last initCall argument true.
                val mode = if (MelroDexUtils.isDefaultTranslateDisplay()){
                    config.txTransMode ?: AiCallSettingUtils.getTranslateMode()
                } else {
                    TranslateMode.TRANSLATE_ONLY.value
                }
                manager.initCall(
                    config.callId,
                    number,
                    it,
                    config.txLanguage!!,
                    config.rxLanguage!!,
                    mode == TranslateMode.TRANSLATE_AND_PLAY.value
                )
                // Uses the call state carried by the config just stored in settingsParams.
                manager.updateCallState(callState = settingsParams?.callState)

                // Remembers the language pair for this number so a later getLanguage can return
                // the receive language from the database.
                CallRecordDatabase.getDao().saveLanguage(
                    number,
                    config.txLanguage,
                    config.rxLanguage
                )

                // The transmit language is kept as a single global preference, not per number;
                // getLanguage reads it back from here.
                SettingsPrefs.putSetting(it, TX_LANGUAGE, config.txLanguage)
            }
        }

        override fun registerCallback(callback: ITransCallback) {
            LogUtils.debug(
                TAG,
                "registerCallback"
            )
            // addCallback keeps at most one callback, so a new client replaces the previous one.
            addCallback(callback)
        }

        override fun unregisterCallback(callback: ITransCallback) {
            LogUtils.debug(
                TAG,
                "unregisterCallback"
            )
            // Removes every registered callback, not just this one, so results reach no client
            // until registerCallback is called again.
            clearCallbacks(callback)
        }

        override fun setLanguage(config: TransSettingsParams?) {
            LogUtils.debug(
                TAG,
                "setLanguage, " + config?.rxLanguage + ", " + config?.txLanguage
            )
            val manager = VellaLixManager.instance()
            // Both languages are read before updating, so the check below can detect a side
            // leaving the NEED_CHOOSE state.
            val rx = manager.getRxLanguage()
            val tx = manager.getTxLanguage()
            if (config != null) {
                config.rxLanguage?.let { manager.setRxLanguage(it) }
            }
            if (config != null) {
                config.txLanguage?.let {
                    manager.setTxLanguage(it)
                    SettingsPrefs.putSetting(appContext, TX_LANGUAGE, it) }
            }
            // Starts translation only on the transition to fully chosen languages. Example: rx was
            // NEED_CHOOSE and tx was "zh"; the config sets rx to "en", neither side is NEED_CHOOSE
            // now, and unless the saved mode is TRANSLATE_ONLY, startTranslate runs.
            if ((rx == LANGUAGE_NEED_CHOOSE || tx == LANGUAGE_NEED_CHOOSE)
                && manager.getRxLanguage() != LANGUAGE_NEED_CHOOSE
                && manager.getTxLanguage() != LANGUAGE_NEED_CHOOSE
                && AiCallSettingUtils.getTranslateMode() != TranslateMode.TRANSLATE_ONLY.value) {
                appContext?.let { manager.startTranslate(it) }
            }

            if (config != null) {
                config.callNumber?.let {
                    // Saves the config's values as given, so a side the client left unset is
                    // passed as null.
                    CallRecordDatabase.getDao().saveLanguage(
                        it.replace(" ", ""),
                        config.txLanguage,
                        config.rxLanguage
                    )
                }
            }
        }

        override fun getLanguage(number: String?): TransSettingsParams {
            LogUtils.debug(
                TAG,
                "getLanguage, callNumber:" + LogUtils.maskSensitive(number)
            )
            // runBlocking holds this binder thread until the database callback resumes the
            // coroutine; a null number resumes at once with null.
            val result = runBlocking { queryLanguage(number) }
            val txLanguage = SettingsPrefs.getSetting(appContext, TX_LANGUAGE)
            LogUtils.debug(
                TAG, "onResult, result:" + result + ", txlan："+txLanguage
            )

            // When a config exists, the stored settingsParams object itself is returned, so the
            // two assignments below also change its fields.
            val config: TransSettingsParams = if (settingsParams == null) {
                TransSettingsParams()
            } else settingsParams!!

            // The transmit language comes from the global preference and the receive language from
            // the number's record; with no record, rxLanguage is null.
            config.txLanguage = SettingsPrefs.getSetting(appContext, TX_LANGUAGE)

            config.rxLanguage = result?.targetLang
            return config
        }

        override fun stopTranslation() {
            LogUtils.debug(
                TAG, "stopTranslation"
            )
            // Does nothing without a prior startTranslation that carried a callId; settingsParams
            // itself is kept.
            settingsParams?.let {
                it.callId?.let { id ->
                    val manager = VellaLixManager.instance()
                    manager.resetSession(id)
                    manager.removeTransStateListener(transListener)
                }
            }
        }

        override fun isFuncEnabled(funcId: Int): Boolean {
            // Function ids 1 to 3 map to feature checks and any other id reports false. For id 3,
            // a missing AiCallService implementation counts as ready because of the ?: true
            // fallback.
            val enabled = when (funcId) {
                1 -> AiCyraraUtils.isAiCyraraOpen()
                2 -> AiSummaryUtils.isAiSummaryOpen(false)
                3 -> AiCallSettingUtils.isStatementAccepted()
                    && (ServiceLoaderUtils.loadFirst(AiCallService::class.java)?.isReady()?:true)
                    && AiUnitPluginManager.isPluginReady()
                    && AiCallSettingUtils.isTranslateSwitchOn()
                else -> false
            }
            LogUtils.debug(
                TAG,
                "isFuncEnabled, funcId:$funcId $enabled"
            )
            return enabled
        }

        override fun setTransMode(config: TransSettingsParams?) {
            val mode = config?.txTransMode
            LogUtils.debug(
                TAG,
                "setTransMode..." + mode + ", " + config?.txTransMode
            )
            if (appContext == null) {
                return
            }

            val manager = VellaLixManager.instance()
            // Only a txTransMode of 2 passes true; a null config or any other mode passes false.
            manager.onSiStateChange(config?.txTransMode == 2)
        }

        override fun setTtsSpeed(config: TransSettingsParams?) {
            // Only logs; the speed in config is not applied.
            LogUtils.debug(
                TAG, "setTtsSpeed --- "
            )
        }

        override fun setTtsGender(config: TransSettingsParams?) {
            // Only logs; the gender in config is not applied.
            LogUtils.debug(
                TAG, "setTtsGender --- "
            )
        }

        override fun onCallStateChange(callId: String, callState: Int) {
            LogUtils.debug(
                TAG,
                "onCallStateChange, callId:" + callId + ", callState:" + callState
            )
            // State changes are applied only for the call that startTranslation stored; with no
            // stored call every id mismatches and is ignored.
            if (callId != settingsParams?.callId) {
                LogUtils.debug(
                    TAG,
                    "onCallStateChange, not translate call"
                )
                return
            }
            val manager = VellaLixManager.instance()
            manager.updateCallState(callState)
            // State 10 is the only state that also marks the call finished in the database.
            if (callState == 10) {
                LogUtils.debug(
                    TAG,
                    "onCallStateChange, callId:" + callId + ", callState:" + callState
                )
                CallRecordDatabase.getDao().finishCall(callId)
            }
        }
    }
    /**
     * Set backed by a ConcurrentHashMap, so iterating it in the listener does not throw if a
     * binder thread clears or adds at the same time.
     */
    private val callbacks: MutableSet<ITransCallback> =
        Collections.newSetFromMap(
            ConcurrentHashMap<ITransCallback, Boolean>(
                8, 0.9f, 1
            )
        )

    private var settingsParams: TransSettingsParams? = null

    private var appContext: Context? = null
    /**
     * The same TransData instances are reused and overwritten for every result, so a callback sees
     * the latest values in one shared object.
     */
    private var asrData: TransData? = null
    private var mtData: TransData? = null


    private val transListener: VellaLixStateListener = object : VellaLixStateListener {

        // The isEnd parameter is used as the receive-direction flag: it is logged as isRx and
        // copied into isRx and the insert direction.
        override fun onTransMt(
            code: Int, mtText: String, timestamp: Long,
            isEnd: Boolean, sourceLang: String?, targetLang: String?, msgId: String
        ) {
            LogUtils.debug(
                TAG, "onTransMt, " +
                " mtText:" + mtText +
                ", timestamp:" + timestamp +
                ", isRx:" + isEnd +
                ", msgId:" + msgId)
            if (mtData == null) {
                mtData = TransData()
            }
            mtData?.apply {
                callId = settingsParams?.callId
                this.timestamp = timestamp
                isRx = isEnd
                isTranslation = true
                data = mtText
                this.msgId = msgId
                // A translation counts as complete only when the most recent ASR result was
                // complete, which pairs each MT with its finished ASR text.
                isComplete = asrData != null && asrData!!.isComplete
            }
            // One runCatching wraps the whole loop, so an exception from a callback ends delivery
            // for this result and is only logged.
            runCatching {
                callbacks.forEach{
                    it.onMt(mtData)
                }
            }.onFailure {
                LogUtils.debug(
                    TAG,"onTransMt, get exception " + it.message
                )
            }

            // Each missing piece (source or target language, ASR text, MT text, timestamp) returns
            // early and skips the insert.
            if (mtData != null && mtData!!.isComplete) {
                LogUtils.debug(
                    TAG,"onTransMt, insert"
                )
                val txLanguage: String = sourceLang ?: return
                val rxLanguage: String = targetLang ?: return
                val asrResult = asrData?.data ?: return
                val mtResult = mtData?.data ?: return
                val mtTimestamp = mtData?.timestamp ?: return
                // The direction column gets 0 when isEnd is true and 1 otherwise; the MT timestamp
                // is the record time.
                CallRecordDatabase.getDao().insertRecord(
                    settingsParams?.callId!!,
                    if (isEnd) 0 else 1,
                    asrResult.toString(), rxLanguage, mtResult.toString(), txLanguage, mtTimestamp
                )
            }
        }

        // Here isEnd marks the ASR text as final, which later lets onTransMt mark its MT complete
        // and store the pair.
        override fun onTransAsr(code: Int, asrText: String, timestamp: Long, isEnd: Boolean, isRx: Boolean, msgId: String) {
            LogUtils.debug(
                TAG, "onTransAsr, "+
                " asrText:" + asrText +
                ", timestamp:" + timestamp +
                ", isEnd:" + isEnd +
                ", isRx:" + isRx +
                ", msgId:" + msgId)

            if (asrData == null) {
                asrData = TransData()
            }
            asrData?.apply {
                callId = settingsParams?.callId
                this.timestamp = timestamp
                this.isRx = isRx
                isTranslation = false
                data = asrText
                isComplete = isEnd
                this.msgId = msgId
            }
            runCatching{
                for (callback in callbacks) {
                    callback.onArs(asrData)
                }
            }.onFailure {LogUtils.debug(
                TAG, "onTransAsr, get exception " + it.message
            )}

        }

        // Audio frames are ignored by this service.
        override fun onAudioData(audio: ByteArray) {}
        override fun onTransStartSuccess(callId: String?) {
            runCatching {
                for (callback in callbacks) {
                    callback.onStartSuccess(callId)
                }
            }.onFailure { LogUtils.debug(
                    TAG, "onTransStartSuccess, get exception " + it.message
                )}
        }
        override fun onTransFail(code: Int, callId: String?) {
            runCatching {
                // onError reaches every callback before the reset step below runs.
                for (callback in callbacks) {
                    LogUtils.debug(TAG, "onTransFail, $code")
                    callback.onError(code)
                }
                // For these codes the session with this call id is reset, all callbacks are
                // dropped and the error is reported. onError has already been delivered by then.
                when (code) {
                    100204,
                    2000100,
                    2000102,
                    2000104 -> {
                        VellaLixManager.instance().resetSession(callId)
                        clearCallbacks(null)
                        TransErrorReporter.report(code, appContext)
                    }
                }
            }.onFailure { LogUtils.debug(
                    TAG, "onTransFail, get exception " + it.message
                )}
        }

    }

    /**
     * A callback already present is kept as is; any other callback first clears the set, so it
     * never holds more than one entry.
     */
    fun addCallback(iTransCallback: ITransCallback) {
        if (!callbacks.contains(iTransCallback)) {
            callbacks.clear()
            LogUtils.debug(
                TAG,
                "addTransCallback"
            )
            callbacks.add(iTransCallback)
        }
    }

    fun clearCallbacks(iTransCallback: ITransCallback?) {
        // Empties the set regardless of the argument; used both by unregisterCallback and by the
        // fatal-error path in onTransFail.
        callbacks.clear()
    }

    override fun onBind(
        intent: Intent?
    ): IBinder? {
        LogUtils.debug(TAG, "onBind")
        return binder
    }

    override fun onCreate() {
        LogUtils.debug(TAG, "onCreate")
        super.onCreate()
        // Set after super.onCreate; binder methods check appContext for null before using it.
        appContext = applicationContext
    }

    override fun onDestroy() {
        LogUtils.debug(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.debug(TAG, "onStartCommand")
        // Keeps the default restart behaviour; the service works through binding.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.debug( TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    companion object{
        private const val  TAG = "AICallTranslateService"
        /**
         * Preference key under which the global transmit language is saved and read.
         */
        private const val TX_LANGUAGE = "TX_LANGUAGE"
        /**
         * Language value meaning no choice yet; setLanguage compares against it to decide when to
         * start translating.
         */
        private const val LANGUAGE_NEED_CHOOSE = "NEED_CHOOSE"
    }

}
