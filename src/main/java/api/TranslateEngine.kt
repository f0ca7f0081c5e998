/*
 * Describes the translation engine. Callers set the two languages, stream each channel's call
 * audio tagged with its call id, connect a channel with its TTS, voice and speed choices, request
 * translation or synthesised tip speech, and finally release it.
 */
package api

import android.content.Context
import model.TranslateRequest

/**
 * The translation engine's entry: two channels, "down" (remote -> me) and "up" (me -> remote).
 */
interface TranslateEngine {
    fun setRxLanguage(rxLanguage: String)
    fun setTxLanguage(txLanguage: String)
    fun sendDownAudio(callId: String?, byteArray: ByteArray)
    fun sendUpAudio(callId: String?, byteArray: ByteArray)
    fun startTips(context: Context, content: String, listener: AudioDataListener, rxLanguage: String)
    fun translateRequest(context: Context, translateRequest: TranslateRequest, transListener: TranslateCallback)
    fun connectChannel(channel: String, enableTts: Boolean, timbreType: Int, speedGrade: Int, context: Context)
    fun release()
}
