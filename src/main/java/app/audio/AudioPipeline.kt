package app.audio

import android.content.Context

/**
 * Capture of the call's audio from the record service.
 */
interface AudioPipeline {
    fun addCallback(recorderCallbackWithStatus: RecordErrorListener)
    fun removeCallback(recorderCallbackWithStatus: RecordErrorListener)
    fun connect(context: Context)
    fun release()
}
