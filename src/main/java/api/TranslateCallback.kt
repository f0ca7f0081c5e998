package api

/**
 * Results of the engine channels. isRx is true for the down channel (remote party -> me).
 */
interface TranslateCallback {
    fun onAsrResult(code: Int, text: String, ts: Long, isFinal: Boolean, isRx: Boolean, msgId: String)
    fun onNmtResult(code: Int, text: String, ts: Long, isRx: Boolean, msgId: String)
    fun onState(code: Int)

    /** Down-channel speech (PCM). */
    fun onVoiceData(pcm: ByteArray)

    /** Up-channel speech (PCM). */
    fun onUpVoiceData(pcm: ByteArray)
}
