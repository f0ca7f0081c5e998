/*
 * Runs two real-time speech recognition and translation channels for a call through one
 * RealTimeAsrHelper: DOWN, fed by insertDownAudioData, and UP, fed by insertUpAudioData.
 * startVellaLix stores the session settings and connects each idle channel on an IO coroutine.
 * Each channel's callback then passes recognition, translation and speech audio to the
 * TranslateCallback listener. Each channel keeps a status, a record id and a pending-restart flag:
 * changing languages or the UP speech mode ends the running recognition, and the END_ASK
 * acknowledgement restarts it under a new record id. Acks whose record id no longer matches are
 * dropped, and reset tears both channels down.
 */
package app.vellalix

import android.content.Context
import app.base.LanguageCode
import app.base.RecognitionResultType
import app.base.TranslateDirection
import app.codec.PayloadCodec
import api.TranslateCallback
import model.TranslateRequest
import com.oplus.aicallassis.R
import aicall.util.AppScopeConfig
import aicall.util.LogUtils
import com.oplus.aiunit.translation.RealTimeAsrHelper
import com.oplus.aiunit.translation.callback.AsrRspCallback
import com.oplus.aiunit.translation.data.AsrAudioAck
import com.oplus.aiunit.translation.data.AsrBaseResponse
import com.oplus.aiunit.translation.data.AsrMtAck
import com.oplus.aiunit.translation.data.AsrTtsAck
import com.oplus.aiunit.translation.data.SensitiveWordFilter
import com.oplus.aiunit.translation.extend.expandparams.InitAsrExpandParamsBuilder
import com.oplus.aiunit.translation.request.StartAsrRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.ShortBuffer

class AiTransHelper {

    companion object {
        private const val TAG = "AiTransHelper"
    }

    /**
     * Channel state: 0 means idle, 1 is set when a connect or restart is issued, and 2 is set once
     * the callback sees a START_ASK result with code 0. Audio is accepted only at 2.
     */
    private var downStatus = 0
    private var upStatus = 0
    /**
     * Set by startVellaLix and cleared by reset. Every callback reaches the caller only through
     * it, so results arriving after reset go nowhere.
     */
    private var transListener: TranslateCallback? = null
    /**
     * Prefix of every record id built in startRequest.
     */
    private var sessionId: String? = null
    private var asrHelper: RealTimeAsrHelper? = null
    private var downTtsEnabled: Boolean = false
    /**
     * upTtsEnabled also decides the UP channel's language direction; see sourceLanguageFor.
     */
    private var upTtsEnabled: Boolean = false
    /**
     * Set when a running channel is ended so that it restarts. The matching END_ASK result
     * consumes the flag and starts recognition again.
     */
    private var upPendingRestart: Boolean = false
    private var downPendingRestart: Boolean = false
    /**
     * Created per channel when it connects and released on disconnect. TTS audio that arrives
     * while it is null is dropped.
     */
    private var downAudioProcessor: AudioProcessor? = null
    private var upAudioProcessor: AudioProcessor? = null
    /**
     * Chunk counters sent with each audio buffer. They restart at 0 whenever the channel is
     * restarted or disconnected.
     */
    private var downAudioId = 0
    private var upAudioId = 0
    /**
     * Id of the current recognition run per channel, regenerated by every startRequest call.
     * Callbacks ignore acks carrying any other id, which filters out replies from ended runs.
     */
    private var downRecordId = ""
    private var upRecordId = ""
    /**
     * Defaults until startVellaLix copies the request's languages. The DOWN channel always
     * translates sourceLanguage to targetLanguage; UP may swap them.
     */
    private var targetLanguage: String = LanguageCode.ZH.tag
    private var sourceLanguage: String = LanguageCode.EN.tag
    private var enableMt: Boolean = true
    private var upTimbreType: Int = 0
    private var downTimbreType: Int = 0
    /**
     * Speed grades index speedGrades and timbre types index voiceNames. Both arrays are empty
     * until startVellaLix loads them, and every index must be below the array size or the lookup
     * throws.
     */
    private var downSpeedGrade: Int = 2
    private var upSpeedGrade = 2
    private var speedGrades = arrayOf<String>()
    private var voiceNames = arrayOf<String>()


    /**
     * Time of the latest recognition result per channel. Translation results reuse it, so the
     * listener can pair a translation with the recognition it belongs to.
     */
    private var upTimestamp = System.currentTimeMillis()
    private var downTimestamp = System.currentTimeMillis()
    /**
     * Last code seen by downCallback.onResult; -1 marks that none has been seen this session.
     */
    private var lastResultCode = -1

    /**
     * Handles acks for the DOWN channel. Recognition and translation acks are passed on only if
     * they carry text, belong to downRecordId and have a msgId, and the listener gets true as the
     * direction flag.
     */
    private val downCallback: AsrRspCallback = object : AsrRspCallback {
        override fun onAsr(ackMessage: AsrAudioAck) {
            LogUtils.debug(TAG,
                "downCallback, onAsr ackMessage:" + ackMessage.text + ", downAsrTimestamp:" + downTimestamp + ", msgId:" + ackMessage.msgId + ", type:" + ackMessage.type + ", requestId:" + ackMessage.requestId
            )
            if (ackMessage.text.isNullOrEmpty()) {
                return
            }
            if (ackMessage.recordId != downRecordId) {
                return
            }
            if (ackMessage.msgId == null) {
                return
            }
            // Stamped before the listener call, so the following onMt for this channel reuses the
            // same time.
            downTimestamp = System.currentTimeMillis()
            // Risk words are masked first, and isFinalAck separates final from interim text.
            transListener?.onAsrResult(
                1,
                filterRiskWords(ackMessage.extend, ackMessage.text!!),
                downTimestamp,
                isFinalAck(ackMessage),
                true,
                ackMessage.msgId!!
            )
        }

        override fun onMt(ackMessage: AsrMtAck) {
            LogUtils.debug(
                TAG,
                "downCallback, onMt ackMessage:" + ackMessage.targetText + ", msgId:" + ackMessage.msgId + ", requestId:" + ackMessage.requestId + "," + "extend:" + ackMessage.extend
            )
            if (ackMessage.targetText.isNullOrEmpty()) {
                return
            }
            if (ackMessage.recordId != downRecordId) {
                return
            }
            if (ackMessage.msgId == null) {
                return
            }
            transListener?.onNmtResult(
                2,
                filterRiskWords(ackMessage.extend, ackMessage.targetText!!),
                downTimestamp,
                true,
                ackMessage.msgId!!
            )

        }

        override fun onTts(ackMessage: AsrTtsAck) {
            LogUtils.debug(TAG, "downCallback, onTts ackMessage:" + ackMessage.payload)
            handleTtsAudio(ackMessage, true)
        }


        override fun onResult(result: AsrBaseResponse) {
            val recordId = result.recordId
            LogUtils.debug(TAG, "downCallback onResult:$result,$recordId")
            //init 阶段 unit start failed 时改写为功能不支持错误码
            if (result.bizType == "INIT_ASR_ASK" && result.message == "unit start failed") {
                result.code = 100204
            }

            // A repeat of the same non-zero code is dropped, so one failure reported many times
            // gives one onState. Code 0 always passes. This check runs before the record check, so
            // the repeat can come from any record.
            if (lastResultCode == result.code) {
                if (result.code != 0) {
                    LogUtils.debug(TAG, "downCallback, same state return")
                    return
                }
            }
            lastResultCode = result.code

            //上报错误透传给外部
            if (result.code == 100201 || result.code == 100105 || result.code == 100204 || result.code == 100203) {
                transListener?.onState(result.code)
            }

            if (result.recordId != downRecordId) {
                return
            }
            // A START_ASK success opens the channel for audio.
            if (result.code == 0 && result.bizType == "START_ASK") {
                downStatus = 2
            }
            // An END_ASK success closes an ended run. With a restart pending, a new run starts at
            // once with a fresh record id, so late acks of the old run are dropped. Otherwise the
            // channel goes idle.
            if (result.code == 0 && result.bizType == "END_ASK") {
                if (downPendingRestart) {
                    downStatus = 1
                    startAsrRecognition(TranslateDirection.DOWN)
                    downPendingRestart = false
                } else {
                    downStatus = 0
                }
            }
        }

        override fun taskComplete(taskId: Int) {
        }
    }

    /**
     * Handles acks for the UP channel the same way, with false as the direction flag. Only one
     * code is forwarded to onState, before the record check, and no repeat filter applies.
     */
    private val upCallback: AsrRspCallback = object : AsrRspCallback {

        override fun onAsr(ackMessage: AsrAudioAck) {
            LogUtils.debug(
                TAG,
                "upCallback, onAsr ackMessage:" + ackMessage.text + ", type:" + ackMessage.type + ", " + ackMessage.msgId + ", " + ackMessage.requestId + "," + ackMessage.recordId
            )
            if (ackMessage.text.isNullOrEmpty()) {
                return
            }
            if (ackMessage.recordId != upRecordId) {
                return
            }
            if (ackMessage.msgId == null) {
                return
            }

            upTimestamp = System.currentTimeMillis()
            transListener?.onAsrResult(
                1,
                filterRiskWords(ackMessage.extend, ackMessage.text!!),
                upTimestamp,
                isFinalAck(ackMessage),
                false,
                ackMessage.msgId!!
            )
        }

        override fun onMt(ackMessage: AsrMtAck) {
            LogUtils.debug(
                TAG,
                "upCallback, onMt ackMessage:" + ackMessage.targetText + ", " + ackMessage.msgId + ", " + ackMessage.requestId + ", " + ackMessage.recordId
            )
            if (ackMessage.targetText.isNullOrEmpty()) {
                return
            }
            if (ackMessage.recordId != upRecordId) {
                return
            }
            if (ackMessage.msgId == null) {
                return
            }
            transListener?.onNmtResult(
                2,
                filterRiskWords(ackMessage.extend, ackMessage.targetText!!),
                upTimestamp,
                false,
                ackMessage.msgId!!
            )
        }

        override fun onTts(ackMessage: AsrTtsAck) {
            LogUtils.debug(
                TAG,
                "upCallback onTts1:" + ackMessage.payload + ", format:" + ackMessage.format
            )
            if (ackMessage.payload == null) {
                return
            }
            handleTtsAudio(ackMessage, false)
        }

        override fun onResult(result: AsrBaseResponse) {
            LogUtils.debug(TAG, "upCallback onResult:$result")
            //init 阶段 unit start failed 时改写为功能不支持错误码
            if (result.bizType == "INIT_ASR_ASK" && result.message == "unit start failed") {
                result.code = 100205
            }

            if (result.code == 100205) {
                transListener?.onState(result.code)
            }

            if (result.recordId != upRecordId) {
                return
            }
            if (result.code == 0 && result.bizType == "START_ASK") {
                upStatus = 2
            }
            if (result.code == 0 && result.bizType == "END_ASK") {
                if (upPendingRestart) {
                    upStatus = 1
                    startAsrRecognition(TranslateDirection.UP)
                    upPendingRestart = false
                } else {
                    upStatus = 0
                }
            }
        }

        override fun taskComplete(taskId: Int) {
            LogUtils.error(TAG, "taskComplete")
        }

    }

    /**
     * Connects one channel with init and start combined. setEnableStart(true) with startParams
     * asks initAsr to begin recognition, so startRequest runs first and sets the record id that
     * the START_ASK ack must carry. The status is set to 1 so a later startVellaLix does not
     * connect the channel again.
     */
    private fun connectChannel(
        downOrUp: TranslateDirection, context: Context, aiCallback: AsrRspCallback
    ) {
        val initAsrExpandParams =
            InitAsrExpandParamsBuilder("call").setEnableStart(true).setStartParams(
                startRequest(downOrUp)
            ).setAppid("call").build()

        when (downOrUp) {
            TranslateDirection.UP -> {
                LogUtils.info(TAG, "connect up")
                // UP languages follow the TTS mode. With source en and target zh, TTS off gives en
                // to zh, like DOWN, and TTS on gives zh to en. They must match the languages
                // startRequest puts into the same request.
                val reverse = !upTtsEnabled
                val sourceLang: String = sourceLanguageFor(reverse)
                val targetLang: String = targetLanguageFor(reverse)

                upStatus = 1
                asrHelper?.initAsr(
                    sourceLang,
                    targetLang,
                    context.packageName,
                    downOrUp.label,
                    false,
                    initAsrExpandParams,
                    aiCallback
                )
            }

            TranslateDirection.DOWN -> {
                LogUtils.info(TAG, "connect down")
                downStatus = 1
                asrHelper?.initAsr(
                    sourceLanguage,
                    targetLanguage,
                    context.packageName,
                    downOrUp.label,
                    false,
                    initAsrExpandParams,
                    aiCallback,
                )
            }
        }
        // Created only if missing, so a reconnect keeps an existing processor.
        ensureAudioProcessor(downOrUp.label)
    }

    /**
     * Ends and then releases the channel's recognition and frees its audio processor. It does not
     * change the status; reset sets that after the call.
     */
    private fun disconnectChannel(downOrUp: String, recordId: String) {
        LogUtils.info(TAG, "disconnect.....recordId:" + recordId)
        // asrHelper is kept for the other channel; the session's stop drops it, so the next
        // startVellaLix builds a new helper.
        asrHelper?.endAsr(downOrUp, recordId)
        asrHelper?.releaseAsr(downOrUp)
        upAudioId = 0
        downAudioId = 0
        releaseAudioProcessor(downOrUp)
        upPendingRestart = false
    }

    /**
     * Masks sensitive words only when the extend map holds risk code "200003" and a list of
     * SensitiveWordFilter entries. Each non-null text is replaced everywhere, substrings included,
     * with ***. Example: "call me now" with a filter "me" becomes "call *** now". Without the map,
     * the code or the list, the text is returned unchanged.
     */
    private fun filterRiskWords(extend: MutableMap<String?, Any?>?, text: String): String {
        var filteredText = text
        if (extend != null) {
            val riskCode = extend["extend_risk_code"]
            LogUtils.debug(TAG, "filterMessage, onAsr riskCode:$riskCode")
            if ("200003" == riskCode) {
                val riskWords: MutableList<SensitiveWordFilter>? =
                    extend["extend_risk_words"] as? ArrayList<SensitiveWordFilter>
                if (riskWords != null) {
                    for (filter in riskWords) {
                        val sensitiveText = filter.text
                        if (sensitiveText != null) {
                            LogUtils.debug(
                                TAG,
                                "filterMessage, REPLACE, sensitiveText:$sensitiveText"
                            )
                            filteredText = filteredText.replace(sensitiveText, "***")
                        }
                    }
                }
                LogUtils.debug(
                    TAG,
                    "filterMessage, onAsr ackMessage.text:$filteredText"
                )
            }
        }
        return filteredText
    }

    /**
     * Builds the start request for a channel and, as a side effect, a new record id of the form
     * sessionId_UP_millis or sessionId_DOWN_millis, for example s1_UP_1234 for session s1. Each
     * call therefore makes acks of the channel's previous run stale. Fields such as model, accent
     * and format are the same for both channels.
     */
    private fun startRequest(upOrDown: TranslateDirection): StartAsrRequest {
        val startAsrRequest = StartAsrRequest()
        startAsrRequest.wsChannel = upOrDown.label
        startAsrRequest.model = 1
        startAsrRequest.accent = "mandarin"
        startAsrRequest.format = "pcm"
        startAsrRequest.asrAudioTrack = 1
        when (upOrDown.label) {
            TranslateDirection.UP.label -> {
                upRecordId = sessionId + "_UP_" + System.currentTimeMillis()
                startAsrRequest.recordId = upRecordId
                // UP follows the session's enableMt; DOWN always sets it to true.
                startAsrRequest.enableMt = enableMt
                val reverse = !upTtsEnabled
                val srcLanguage = sourceLanguageFor(reverse)
                val destLanguage = targetLanguageFor(reverse)
                startAsrRequest.srcLanguage = srcLanguage
                startAsrRequest.targetLanguage = destLanguage
                LogUtils.info(
                    TAG,
                    "startAsr up----------------" + upRecordId + ", " + voiceNames[upTimbreType] + ", " + speedGrades[upSpeedGrade] + "," + srcLanguage + "->" + destLanguage + "\", " + reverse
                )
                startAsrRequest.enableTts = upTtsEnabled
                startAsrRequest.voiceName = voiceNames[upTimbreType]
                startAsrRequest.speedGrade = speedGrades[upSpeedGrade]
            }

            TranslateDirection.DOWN.label -> {
                downRecordId = sessionId + "_DOWN_" + System.currentTimeMillis()
                startAsrRequest.recordId = downRecordId
                startAsrRequest.enableMt = true
                startAsrRequest.srcLanguage = sourceLanguage
                startAsrRequest.targetLanguage = targetLanguage
                LogUtils.info(
                    TAG,
                    "startAsr down----------------" + downRecordId + "," + voiceNames[downTimbreType] + ", " + speedGrades[downSpeedGrade] + ", " + sourceLanguage + "->" + targetLanguage
                )
                startAsrRequest.enableTts = downTtsEnabled
                startAsrRequest.voiceName = voiceNames[downTimbreType]
                startAsrRequest.speedGrade = speedGrades[downSpeedGrade]
            }
        }
        return startAsrRequest
    }


    /**
     * True keeps the session direction and false swaps source and target. Callers pass
     * !upTtsEnabled.
     */
    private fun sourceLanguageFor(isReverse: Boolean): String {
        return if (isReverse) sourceLanguage else targetLanguage
    }

    private fun targetLanguageFor(isReverse: Boolean): String {
        return if (isReverse) targetLanguage else sourceLanguage
    }

    /**
     * Routes TTS audio to the listener method of the given channel. Without a processor for that
     * channel the audio is dropped.
     */
    private fun handleTtsAudio(ttsMessage: AsrTtsAck, isDown: Boolean) {
        val audioProcessor = if (isDown) downAudioProcessor else upAudioProcessor
        audioProcessor ?: return
        val audioBytes = PayloadCodec.decode(ttsMessage.payload)
        // Raw PCM is fed to the processor and handed to the listener as it is. Any other format
        // is decoded and handed to the listener.
        if ("pcm" == ttsMessage.format) {
            runCatching {
                // The !! throws inside runCatching, so a null result is logged and dropped instead
                // of escaping into the callback.
                val buffer = ShortBuffer.wrap(audioProcessor.toShortArray(audioBytes!!))
                audioProcessor.feed(buffer)
                if (isDown) transListener?.onVoiceData(audioBytes) else transListener?.onUpVoiceData(audioBytes)
            }.onFailure { error -> LogUtils.error(TAG, "onAudio(), pcm =" + error.message) }
            return
        }

        if (audioBytes == null) {
            LogUtils.error(TAG, "handleTtsData audioBytes is null")
            return
        }
        runCatching {
            // A null decode result sends nothing to the listener.
            val pcm = audioProcessor.decode(audioBytes)
            LogUtils.debug(TAG, "handleTtsData onTts size:" + pcm?.size)

            pcm?.let { output ->
                if (isDown) {
                    transListener?.onVoiceData(output)
                } else {
                    transListener?.onUpVoiceData(output)
                }
            }
        }.onFailure { error ->
            LogUtils.error(TAG, "handleTtsData, opus error:" + error.message)
        }
    }

    private fun ensureAudioProcessor(downOrUp: String) {
        if (TranslateDirection.DOWN.label == downOrUp && downAudioProcessor == null) {
            downAudioProcessor = AudioProcessor()
        } else if (TranslateDirection.UP.label == downOrUp && upAudioProcessor == null) {
            upAudioProcessor = AudioProcessor()
        }

    }

    /**
     * Both FINAL and VAD_FINAL count as final; every other type is reported as interim.
     */
    private fun isFinalAck(ackMessage: AsrAudioAck): Boolean {
        return ackMessage.type == RecognitionResultType.FINAL.value || ackMessage.type == RecognitionResultType.VAD_FINAL.value
    }

    private fun releaseAudioProcessor(downOrUp: String) {
        if (TranslateDirection.DOWN.label == downOrUp) {
            downAudioProcessor?.release()
            downAudioProcessor = null
        } else if (TranslateDirection.UP.label == downOrUp) {
            upAudioProcessor?.release()
            upAudioProcessor = null
        }
    }


    /**
     * Used only for restarts after END_ASK; the first start goes through connectChannel.
     */
    private fun startAsrRecognition(upOrDown: TranslateDirection) {
        // The languages are only logged here. startRequest reads the language fields itself.
        LogUtils.info(
            TAG, "startAsr " + upOrDown + ", rx:" + sourceLanguage + ", tx:" + targetLanguage
        )
        asrHelper?.startAsr(startRequest(upOrDown))
    }

    /**
     * Returns false and drops the buffer unless the DOWN channel is started, for example while a
     * restart awaits END_ASK. Each accepted buffer is sent with the current counter as its id,
     * then the counter advances: 0, 1, 2 and so on.
     */
    fun insertDownAudioData(byteArray: ByteArray, callId: String?): Boolean {
        if (downStatus != 2) {
            LogUtils.info(TAG, "down not init")
            return false
        }
        LogUtils.info(
            TAG, "insertRxAudioData, rxAudioId:" + downAudioId + ", byteArray:" + byteArray.size
        )
        asrHelper?.processAudio(
            TranslateDirection.DOWN.label, byteArray, (downAudioId++).toString()
        )
        return true
    }

    fun insertUpAudioData(byteArray: ByteArray, callId: String?): Boolean {
        // UP also requires enableMt, because without it startVellaLix never connects the UP
        // channel.
        if (upStatus != 2 || !enableMt) {
            LogUtils.info(TAG, "up not init")
            return false
        }
        LogUtils.info(
            TAG, "insertTxAudioData, txAudioId:" + upAudioId + ", byteArray:" + byteArray.size
        )
        asrHelper?.processAudio(TranslateDirection.UP.label, byteArray, (upAudioId++).toString())
        return true
    }

    /**
     * Updates TTS enablement, voice and speed for one channel. Any channel value other than the UP
     * label is treated as DOWN. Speed and timbre must be valid indexes into the loaded arrays.
     */
    fun setRecognizeFeature(
        channel: String, enableTTS: Boolean, timbreType: Int, ttsSpeed: Int, context: Context
    ) {
        LogUtils.debug(
            TAG, "setRecognizeFeature, open:" + enableTTS + ", timbreType:" + timbreType + ", ttsSpeed:" + ttsSpeed
        )
        if (channel == TranslateDirection.UP.label) {
            upSpeedGrade = ttsSpeed
            upTimbreType = timbreType
            // Switching UP TTS changes the UP languages, so the run cannot be updated in place.
            // The old run is ended, and the END_ASK handler restarts it with the new languages and
            // voice.
            if (upTtsEnabled != enableTTS) {
                upPendingRestart = true
                upTtsEnabled = enableTTS
                // Status 0 makes insertUpAudioData refuse audio until the new run's START_ASK
                // arrives.
                upStatus = 0
                upAudioId = 0

                LogUtils.debug(TAG, "setRecognizeFeature, mode change, disconnect up channel")

                asrHelper?.endAsr(TranslateDirection.UP.label, upRecordId)
            } else {
                LogUtils.debug(TAG, "setRecognizeFeature, mode not change")
                // The mode is unchanged, so voice and speed change on the running recognition.
                asrHelper?.setRecognizeFeature(
                    channel,
                    true,
                    enableTTS,
                    voiceNames[upTimbreType],
                    speedGrades[upSpeedGrade],
                    ""
                )
            }
        } else {
            // DOWN languages do not depend on TTS, so DOWN is always updated in place.
            downTtsEnabled = enableTTS
            downSpeedGrade = ttsSpeed
            downTimbreType = timbreType
            asrHelper?.setRecognizeFeature(
                channel,
                true,
                enableTTS,
                voiceNames[downTimbreType],
                speedGrades[downSpeedGrade],
                ""
            )
        }
    }

    /**
     * Must run before the other methods, since it loads the voice and speed arrays that
     * startRequest indexes. An existing helper is reused. Each channel connects on its own IO
     * coroutine and only while idle, and UP connects only with enableMt.
     */
    fun startVellaLix(
        context: Context, translateRequest: TranslateRequest, transListener: TranslateCallback
    ) {
        LogUtils.debug(TAG, "startVellaLix:" + translateRequest)
        if (asrHelper == null) {
            asrHelper = RealTimeAsrHelper(context)
        }

        targetLanguage = translateRequest.targetLanguage
        sourceLanguage = translateRequest.sourceLanguage
        enableMt = translateRequest.enableMt
        upTtsEnabled = translateRequest.upTtsEnabled
        downTtsEnabled = translateRequest.downTtsEnabled
        upTimbreType = translateRequest.upTimbreType
        downTimbreType = translateRequest.downTimbreType
        downSpeedGrade = translateRequest.downSpeedGrade
        upSpeedGrade = translateRequest.upSpeedGrade

        this.transListener = transListener
        this.sessionId = translateRequest.sessionId
        speedGrades = context.resources.getStringArray(R.array.speed_grades)
        voiceNames = context.resources.getStringArray(R.array.voice_names)
        // Clears the repeat filter so that the first error of this session is reported.
        lastResultCode = -1


        //源语言待选择且目标语言为英文时，源语言默认为中文
        if (sourceLanguage == "NEED_CHOOSE" && LanguageCode.EN.tag == targetLanguage) {
            sourceLanguage = LanguageCode.ZH.tag
        }
        AppScopeConfig.instance.launch(Dispatchers.IO)
        {
            if (downStatus == 0) connectChannel(TranslateDirection.DOWN, context, downCallback)
        }

        AppScopeConfig.instance.launch(Dispatchers.IO)
        {
            if (upStatus == 0 && enableMt) connectChannel(TranslateDirection.UP, context, upCallback)
        }
    }

    /**
     * Ends every channel that is not idle and clears the session. Afterwards, acks carrying old
     * record ids no longer match and transListener is null, so nothing reaches the previous
     * listener. The next startVellaLix creates a new helper.
     */
    fun reset() {
        if (upStatus != 0) {
            disconnectChannel(TranslateDirection.UP.label, upRecordId)
            upStatus = 0
        }
        if (downStatus != 0) {
            disconnectChannel(TranslateDirection.DOWN.label, downRecordId)
            downStatus = 0
        }

        transListener = null
        asrHelper = null
        upRecordId = ""
        downRecordId = ""
        lastResultCode = -1
    }

    /**
     * A DOWN channel value changes sourceLanguage and anything else changes targetLanguage. Both
     * channels read both fields, so each running channel is ended and flagged for restart, and its
     * END_ASK handler starts it again. Example: with source en and target zh, changeLanguage(DOWN,
     * ja) restarts DOWN as ja to zh, and UP as ja to zh or zh to ja, depending on its TTS mode.
     */
    fun changeLanguage(channel: String, language: String) {
        LogUtils.debug(TAG, "changeLanguage, language:$language")
        if (channel == TranslateDirection.DOWN.label) {
            sourceLanguage = language
        } else {
            targetLanguage = language
        }

        // Idle channels only keep the new value, which they use on their next connect.
        if (downStatus != 0) {
            downPendingRestart = true
            downStatus = 0
            downAudioId = 0

            asrHelper?.endAsr(TranslateDirection.DOWN.label, downRecordId)
        }
        if (upStatus != 0) {
            upPendingRestart = true
            upStatus = 0
            upAudioId = 0

            asrHelper?.endAsr(TranslateDirection.UP.label, upRecordId)
        }
    }
}
