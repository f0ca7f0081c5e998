/*
 * VellaLixManager forwards to its listeners through this interface: ASR and MT text, each raw
 * call-audio frame, a successful start and engine state codes with the call id.
 */
package app.translistener

/**
 * What a translation session reports to the service.
 */
interface VellaLixStateListener {
    fun onTransMt(code: Int, mtText: String, timestamp: Long, isEnd: Boolean, sourceLang: String?, targetLang: String?, msgId: String)
    fun onTransAsr(code: Int, asrText: String, timestamp: Long, isEnd: Boolean, isRx: Boolean, msgId: String)
    fun onAudioData(audio: ByteArray)
    fun onTransStartSuccess(callId: String?)
    fun onTransFail(code: Int, callId: String?)
}
