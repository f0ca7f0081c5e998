package app.audio

import audio.record.listener.RecordFailedCause

/**
 * Events of the call-audio capture; onAudioData carries stereo PCM16 frames.
 */
interface RecordErrorListener {
    fun onServiceStateChanged(serviceAvailable: Boolean)
    fun onAudioData(data: ByteArray)
    fun onRecordStart()
    fun onRecordStop()
    fun onRecordFinish()
    fun onRecordFailed(recordFailedCause: RecordFailedCause)
}
