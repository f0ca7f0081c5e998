package api

/**
 * Receives synthesised tip audio, then onFinish.
 */
interface AudioDataListener {
    fun onAudioData(data: ByteArray)
    fun onFinish()
}
