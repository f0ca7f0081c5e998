/*
 * A process-wide singleton that couples call-audio capture, the TranslateManager engine and the
 * players, and drives TranslateStateMachine with integer messages. initCall stores the call's
 * parameters and creates the machine. When the record service first reports available, the link-up
 * messages are sent and listeners hear of the start. Each captured frame is split per party and
 * fed to both engine channels, engine results go to the listeners, and synthesised PCM goes to the
 * players. resetSession tears everything down, and a reset that names a different call is ignored.
 */
package app.vellalix2

import aicall.util.AiCallSettingUtils
import aicall.util.LogUtils
import android.content.Context
import api.TranslateCallback
import app.audio.AudioPlayerManager
import app.audio.AudioRecordManager
import app.audio.RecordErrorListener
import app.audio.api.ErrorCause
import app.audio.api.PlayerListener
import app.bytes.AudioDataSplitter
import app.bytes.VoiceTranslationControl
import app.translate.TranslateStateMachine
import app.translistener.VellaLixStateListener
import audio.record.listener.RecordFailedCause
import model.TranslateRequest
import translate.TranslateManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs the translation session of one call: the call audio is captured, split into the two
 * parties and fed to the engine's up (me) and down (remote) channels; results go to the
 * listeners, synthesised speech to the players; TranslateStateMachine sequences start-up and SI.
 * Machine codes: 0/1/5 link up, 3 call active, 2 call ended, 4 error, 6 reset, 8/9 SI on/off,
 * 10 SI refresh.
 */
open class VellaLixManager protected constructor() : TranslateCallback {
    /**
     * A copy-on-write set lets the audio and engine threads iterate without a lock while listeners
     * are added or removed. Adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<VellaLixStateListener>()

    @Volatile private var callId: String? = null
    @Volatile private var number: String? = null
    @Volatile private var context: Context? = null
    @Volatile private var txLanguage: String? = null
    @Volatile private var rxLanguage: String? = null
    /**
     * Whether synthesised speech is wanted at all. upTts and downTts each also require that side's
     * play switch.
     */
    @Volatile private var playback = false
    /**
     * The SI state the user last asked for. It survives language changes so they can refresh SI,
     * and resetSession clears it.
     */
    @Volatile private var siWanted = false
    /**
     * Set once the link-up messages have been sent, so a repeated service-available event does not
     * send them again. resetSession clears it.
     */
    @Volatile private var started = false
    @Volatile private var machine: TranslateStateMachine? = null

    /**
     * Both TTS flags are re-read on each access, so a play switch changed during the call affects
     * the next request or mode change.
     */
    private val upTts get() = playback && AiCallSettingUtils.isLocalPlayVoiceSwitchOn()
    private val downTts get() = playback && AiCallSettingUtils.isOtherPlayVoiceSwitchOn()

    private val recordListener = object : RecordErrorListener {
        override fun onServiceStateChanged(serviceAvailable: Boolean) {
            // The machine starts the session on its own thread once constructed, so the link can
            // come up before initCall has stored it: the manager's lock waits for initCall.
            val m = synchronized(this@VellaLixManager) {
                // The listener stops here if the service went away, the session has already
                // started, or no machine exists yet.
                if (!serviceAvailable || started) return
                machine ?: return
            }
            started = true
            listOf(0, 1, 5).forEach { m.sendMessage(it) }
            listeners.forEach { it.onTransStartSuccess(callId) }
        }

        override fun onAudioData(data: ByteArray) {
            // The first half is my side (up), the second the remote party (down).
            val (up, down) = AudioDataSplitter.split(data, true)
            // Both halves go out under the current call id, which is null once a reset has run.
            TranslateManager.instance.sendUpAudio(callId, up)
            TranslateManager.instance.sendDownAudio(callId, down)
            // Listeners receive the whole unsplit frame, not the halves.
            listeners.forEach { it.onAudioData(data) }
        }

        override fun onRecordStart() {}
        override fun onRecordStop() {}
        override fun onRecordFinish() {}
        // A capture failure reaches the machine as error code 4, and is dropped when no session is
        // running.
        override fun onRecordFailed(recordFailedCause: RecordFailedCause) {
            LogUtils.error(TAG, "onRecordFailed $recordFailedCause")
            machine?.sendMessage(4)
        }
    }

    private val playerListener = object : PlayerListener {
        override fun onPlayerStateChange(isOn: Boolean) {
            LogUtils.debug(TAG, "onPlayerStateChange $isOn")
        }

        override fun onError(cause: ErrorCause) {
            LogUtils.error(TAG, "player error $cause")
        }
    }

    fun addTransStateListener(listener: VellaLixStateListener) {
        listeners.add(listener)
    }

    fun removeTransStateListener(listener: VellaLixStateListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun initCall(callId: String?, number: String, ctx: Context, tx: String, rx: String, playback: Boolean) {
        LogUtils.debug(TAG, "initCall $callId, $tx/$rx, playback $playback")
        // A running session is torn down first. Its reset is passed a null id, so the call-id
        // guard in resetSession never skips it.
        if (machine != null) resetSession(null)
        this.callId = callId
        this.number = number
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        this.context = ctx.applicationContext ?: ctx
        this.txLanguage = tx
        this.rxLanguage = rx
        this.playback = playback
        // State 1 marks a running session, which disables the voice page's rows, since
        // TranslateViewModel enables them only at 0. resetSession sets the state back to 0.
        AiCallSettingUtils.setTranslateState(1)
        machine = TranslateStateMachine("TranslateStateMachine", this)
    }

    /**
     * Call state 3 sends the active message. State 10 sends call-ended (2) and then resets this
     * call. Any other state, or any state when there is no session, is ignored.
     */
    fun updateCallState(callState: Int?) {
        val m = machine ?: return
        when (callState) {
            3 -> m.sendMessage(3)
            10 -> {
                m.sendMessage(2)
                resetSession(callId)
            }
        }
    }

    fun getRxLanguage(): String? = rxLanguage

    fun getTxLanguage(): String? = txLanguage

    /**
     * The language is stored even when there is no session. When a session exists, the engine gets
     * the new language too, and SI, if wanted, is refreshed with code 10.
     */
    fun setRxLanguage(language: String) {
        rxLanguage = language
        if (machine != null) {
            TranslateManager.instance.setRxLanguage(language)
            if (siWanted) machine?.sendMessage(10)
        }
    }

    fun setTxLanguage(language: String) {
        txLanguage = language
        if (machine != null) {
            TranslateManager.instance.setTxLanguage(language)
            if (siWanted) machine?.sendMessage(10)
        }
    }

    /** Issues the engine request again with the current languages; running channels are kept. */
    fun startTranslate(ctx: Context) {
        // Does nothing before initCall or after a reset.
        if (machine == null) return
        TranslateManager.instance.translateRequest(ctx, request(), this)
    }

    @Synchronized
    open fun resetSession(id: String?) {
        // Skips only when both ids are known and differ. For example, with callId "b", a reset for
        // "a" returns, while a reset with a null id always runs.
        if (id != null && callId != null && id != callId) return
        LogUtils.debug(TAG, "resetSession $id")
        TranslateManager.instance.release()
        AudioRecordManager.getInstance().removeCallback(recordListener)
        AudioRecordManager.getInstance().release()
        AudioPlayerManager.manager.releasePlayers()
        AudioPlayerManager.manager.stopPlayTips()
        VoiceTranslationControl.setTransMode(false, false, false, false)
        // Sends reset (6) and then stops the machine. With no machine, only the releases above
        // run.
        machine?.let {
            it.sendMessage(6)
            it.stopMachine()
        }
        machine = null
        callId = null
        started = false
        siWanted = false
        // State 0 is written once any initCall has stored a context, including after a session has
        // ended, because context is never cleared.
        context?.let { AiCallSettingUtils.setTranslateState(0) }
    }

    /**
     * Recorded even before a session exists. With a machine, 8 turns SI on and 9 turns it off.
     */
    fun onSiStateChange(on: Boolean) {
        siWanted = on
        machine?.sendMessage(if (on) 8 else 9)
    }

    open fun startSession() {
        // Without a context, meaning before any initCall, nothing starts.
        val ctx = context ?: return
        // The callback is added before connect, so an event fired during connect is not missed.
        AudioRecordManager.getInstance().addCallback(recordListener)
        AudioRecordManager.getInstance().connect(ctx)
        AudioPlayerManager.manager.addListener(playerListener)
        AudioPlayerManager.manager.bindService(ctx)
        // setTransMode takes down TTS before up TTS, the reverse of the order used in request().
        VoiceTranslationControl.setTransMode(true, isTranslating(), downTts, upTts)
        TranslateManager.instance.translateRequest(ctx, request(), this)
    }

    /** Ends the start-up phase; the engine keeps running. */
    open fun stopTranslation() {
        AudioPlayerManager.manager.stopPlayTips()
    }

    /**
     * SI counts as running whenever the user wants it, whether or not the engine has confirmed it.
     */
    open fun isTranslating(): Boolean = siWanted

    open fun requestSiTranslate(on: Boolean) {
        VoiceTranslationControl.setTransMode(true, on, downTts, upTts)
    }

    /**
     * Null call id or languages become empty strings. The voice types and speeds are read fresh
     * from settings on each request.
     */
    private fun request() = TranslateRequest(
        callId.orEmpty(), rxLanguage.orEmpty(), txLanguage.orEmpty(), true, upTts, downTts,
        AiCallSettingUtils.getLocalPlayVoiceType(), AiCallSettingUtils.getOtherPlayVoiceType(),
        AiCallSettingUtils.getLocalPlayVoiceSpeed(), AiCallSettingUtils.getOtherPlayVoiceSpeed()
    )

    override fun onAsrResult(code: Int, text: String, ts: Long, isFinal: Boolean, isRx: Boolean, msgId: String) {
        listeners.forEach { it.onTransAsr(code, text, ts, isFinal, isRx, msgId) }
    }

    override fun onNmtResult(code: Int, text: String, ts: Long, isRx: Boolean, msgId: String) {
        // sourceLang is the MT text's language, targetLang the ASR text's; the up channel runs
        // reversed only with up TTS on.
        val reversed = !isRx && upTts
        val mtLang = if (reversed) rxLanguage else txLanguage
        val asrLang = if (reversed) txLanguage else rxLanguage
        listeners.forEach { it.onTransMt(code, text, ts, isRx, mtLang, asrLang, msgId) }
    }

    /**
     * Every engine state code is reported through onTransFail. The call id is read once, so all
     * listeners get the same id.
     */
    override fun onState(code: Int) {
        val id = callId
        listeners.forEach { it.onTransFail(code, id) }
    }

    override fun onVoiceData(pcm: ByteArray) {
        // Down-channel speech goes to the down player (isDown true), and up-channel speech goes to
        // the up player.
        AudioPlayerManager.manager.sendData(pcm, true)
    }

    override fun onUpVoiceData(pcm: ByteArray) {
        AudioPlayerManager.manager.sendData(pcm, false)
    }

    companion object {
        private const val TAG = "VellaLixManager"
        /**
         * Created once, on first access under a lock, and shared by every caller of instance().
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VellaLixManager() }

        @JvmStatic
        fun instance(): VellaLixManager = instance
    }
}
