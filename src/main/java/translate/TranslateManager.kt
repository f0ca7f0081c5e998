/*
 * Acts as a process-wide translation engine that passes caller commands (language changes, audio
 * chunks, channel setup, translation start, spoken tips) to an AiTransHelper or a StreamClient,
 * and relays voice, state, ASR and NMT callbacks back to the caller's listener. Every public
 * method only launches a coroutine in the AppScopeConfig scope on the service dispatcher, so it
 * returns before the work runs. translateRequest must come first for results to reach anyone, and
 * release clears the listeners.
 */
package translate

import android.content.Context
import app.base.TranslateDirection
import app.vellalix.AiTransHelper
import vellalix.StreamClient
import aicall.util.AppScopeConfig
import aicall.util.ScopeDomain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.AudioDataListener
import api.TranslateCallback
import api.TranslateEngine
import model.TranslateRequest

/**
 * 翻译引擎入口，所有调用与回调都在同一个调度器上执行
 */
internal class TranslateManager : TranslateEngine, TranslateCallback {
    companion object {

        /**
         * SYNCHRONIZED mode makes concurrent first reads of instance create a single manager.
         */
        private val instanceHolder : Lazy<TranslateEngine> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            TranslateManager()
        }

        /**
         * Exposed as TranslateEngine, so holders of instance do not see the callback methods
         * through this type.
         */
        val instance: TranslateEngine
            get() = instanceHolder.value
    }

    /**
     * Set by translateRequest and cleared by release; callbacks that run while it is null are
     * dropped by the safe calls.
     */
    private var transListener: TranslateCallback? = null

    private var tipsListener: AudioDataListener? = null

    private var channelClient = AiTransHelper()

    private var streamClient = StreamClient()

    /**
     * Resolved on first use and shared by every launch in this class.
     */
    private val service: CoroutineDispatcher by lazy{
        ScopeDomain.limitedIoDispatcher
    }

    override fun setRxLanguage(rxLanguage: String) {
        // The receive-side language is applied to the DOWN direction.
        AppScopeConfig.instance.launch(service) {
            channelClient.changeLanguage(TranslateDirection.DOWN.label, rxLanguage)
        }
    }

    /**
     * Receive-side audio goes to the DOWN direction, matching setRxLanguage. sendUpAudio feeds the
     * UP direction.
     */
    override fun sendDownAudio(callId: String?, byteArray: ByteArray) {
        AppScopeConfig.instance.launch(service) {
            channelClient.insertDownAudioData(byteArray = byteArray, callId)
        }
    }

    override fun startTips(
        context: Context,
        content: String,
        listener: AudioDataListener,
        rxLanguage: String
    ) {
        AppScopeConfig.instance.launch(service) {
            // The listener is stored on the service dispatcher, while StreamClient.startTips is
            // handed on to the main dispatcher through a second launch.
            tipsListener = listener
            AppScopeConfig.instance.launch(Dispatchers.Main) {
                streamClient.startTips(context, content, listener, rxLanguage)
            }
        }
    }

    override fun translateRequest(
        context: Context,
        translateRequest: TranslateRequest,
        transListener: TranslateCallback
    ) {
        AppScopeConfig.instance.launch(service) {
            // channelClient gets this manager, not the caller's listener, so every result passes
            // through the relay methods below.
            this@TranslateManager.transListener = transListener
            channelClient.startVellaLix(context,translateRequest, transListener = this@TranslateManager)
        }
    }

    override fun onVoiceData(byteArray: ByteArray) {
        AppScopeConfig.instance.launch(service){
            transListener?.onVoiceData(byteArray)
        }
    }

    override fun onUpVoiceData(byteArray: ByteArray) {
        AppScopeConfig.instance.launch(service){
            transListener?.onUpVoiceData(byteArray)
        }
    }

    /**
     * The same client instances are kept after reset, so a later translateRequest reuses them.
     */
    override fun release() {
        AppScopeConfig.instance.launch(service) {
            channelClient.reset()
            streamClient.release()
            transListener = null
            tipsListener = null
        }
    }

    /**
     * The state code is passed through unchanged.
     */
    override fun onState(state: Int) {
        AppScopeConfig.instance.launch(service) {

            transListener?.onState(state)
        }
    }


    override fun connectChannel(
        channel: String,
        enableTts: Boolean,
        timbreType: Int,
        speedGrade: Int,
        context: Context
    ) {
        AppScopeConfig.instance.launch(service) {
            channelClient.setRecognizeFeature(channel,enableTts,timbreType, speedGrade,context)
        }
    }

    override fun sendUpAudio(callId: String?, byteArray: ByteArray) {
        AppScopeConfig.instance.launch(service) {
            channelClient.insertUpAudioData(byteArray, callId)
        }
    }

    override fun onAsrResult(
        resultCode: Int,
        asrText: String,
        timestamp: Long,
        isFinal: Boolean,
        isRx: Boolean,
        msgId: String
    ) {
        // isRx and msgId are forwarded as-is, letting the listener tell the two directions and
        // messages apart.
        AppScopeConfig.instance.launch(service) {

            transListener?.onAsrResult(resultCode, asrText, timestamp, isFinal,isRx, msgId)
        }
    }

    override fun onNmtResult(
        resultCode: Int,
        nmtText: String,
        timestamp: Long,
        isRx: Boolean,
        msgId: String
    ) {
        AppScopeConfig.instance.launch(service) {


            transListener?.onNmtResult(resultCode, nmtText, timestamp, isRx, msgId)
        }
    }

    override fun setTxLanguage(txLanguage: String) {
        AppScopeConfig.instance.launch(service){
            // The transmit-side language goes to the UP direction, the same one that sendUpAudio
            // feeds.
            channelClient.changeLanguage(TranslateDirection.UP.label, txLanguage)

        }
    }
}
