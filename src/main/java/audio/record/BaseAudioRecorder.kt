package audio.record

import app.audio.RecordErrorListener

/**
 * A recorder with a state (1 ready, 3 recording, 5 error) whose frames leave through
 * recycleBuffer to the listener.
 */
abstract class BaseAudioRecorder(var listener: RecordErrorListener?) {
    private var stateValue = 0
    val state: Int get() = stateValue

    protected fun setState(value: Int) {
        stateValue = value
    }

    fun isRecording(): Boolean = state == 3

    protected fun recycleBuffer(data: ByteArray) {
        listener?.onAudioData(data)
    }

    open fun prepare() {}

    abstract fun startRecording()

    abstract fun stopRecording()

    open fun release() {
        if (isRecording()) {
            stopRecording()
        }
    }
}
