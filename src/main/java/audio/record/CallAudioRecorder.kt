/*
 * Wraps a VDAudioRecord on the SIM call source and maps its outcomes onto the base recorder's
 * numeric states and the optional listener. The constructor creates the record through the linker
 * from IxneLixHelper. startRecording and stopRecording then move the state among 1 (ready), 3
 * (recording) and 5 (error), and they report failures as RecordFailedCause values. A stop that
 * passes its guard clears the record, so a later start takes the null path.
 */
package audio.record

import android.content.Context
import aicall.util.LogUtils
import audio.record.listener.RecordFailedCause
import com.oplus.vd.record.Constants
import com.oplus.vd.record.VDAudioRecord
import com.oplus.vd.record.VDException
import ixnelix.IxneLixHelper

/**
 * 使用VDAudioRecord获取外部录音paks
 */
internal class CallAudioRecorder(
    context: Context,
    listener: app.audio.RecordErrorListener?,
) : BaseAudioRecorder(listener) {

    companion object {
        private const val TAG = "CallAudioRecorder"
        private const val SOURCE_AUDIO = Constants.SOURCE_SIM_CALL
    }

    /**
     * Stays null when the linker is null or creation throws, which is why both start and stop
     * check it first.
     */
    private var audioRecord: VDAudioRecord? = null

    private val callback = object : VDAudioRecord.Callback {
        // Gives the record a new array of exactly the requested size on every call.
        override fun getBytesBuffer(size: Int): ByteArray {
            return ByteArray(size)
        }

        // Only logs; the recorder state is not changed when the record closes.
        override fun onRecordClosed(reason: Int) {
            LogUtils.debug(TAG, "onRecordClosed: $reason")
        }

        override fun returnBytesBuffer(data: ByteArray) {
            LogUtils.debug(TAG, "returnBytesBuffer: $data")
            recycleBuffer(data)
        }
    }

    /**
     * If the linker is null, nothing is set or reported, so audioRecord stays null and the state
     * is untouched.
     */
    init {
        try {
            val linker = IxneLixHelper.instance.getVDLinker()
            if (linker != null) {
                audioRecord = VDAudioRecord.createRecord(linker, SOURCE_AUDIO, callback)
                // ready
                setState(1)
                LogUtils.info(TAG, "init record")
            }
        } catch (e: VDException) {
            LogUtils.info(TAG, "init record exception: $e")
            // Only a missing permission reaches the listener, as INIT_FAILED; other VDException
            // codes are just logged.
            when (e.code) {
                VDException.ErrorCode.FAILURE_NO_PERMISSION -> {
                    listener?.onRecordFailed(RecordFailedCause.INIT_FAILED)
                }

                else -> {}
            }
        }
    }

    /**
     * Sets state 3 on success and 5 on any failure. onRecordStart fires only after a start that
     * succeeds in this call.
     */
    override fun startRecording() {
        if (audioRecord == null) {
            // error
            setState(5)
            listener?.onRecordFailed(RecordFailedCause.RECORD_FAILED)
            LogUtils.warn(TAG, "mAudioRecorder is null")
            return
        }

        runCatching {
            // A false result and a thrown exception both end in state 5 with RECORD_FAILED.
            val result = audioRecord?.startRecording() ?: false
            if (!result) {
                LogUtils.error(TAG, "startRecorder failed")
                listener?.onRecordFailed(RecordFailedCause.RECORD_FAILED)
                setState(5)
            } else {
                // recording
                setState(3)
            }
        }.onFailure {
            LogUtils.error(TAG, "start() called on illegal mState mState =$state")
            setState(5)
            listener?.onRecordFailed(RecordFailedCause.RECORD_FAILED)
        }

        // The block above always sets 3 or 5, so this check reflects only the outcome of this
        // call.
        if (state == 3) {
            listener?.onRecordStart()
        }
    }

    /**
     * Stopping needs both a record and an active recording. Otherwise STOP_FAILED is reported and
     * the state becomes 5. A stop that succeeds sets state 1 and reports onRecordStop.
     */
    override fun stopRecording() {
        val recordFlag = audioRecord != null && isRecording()
        if (!recordFlag) {
            LogUtils.error(TAG, "mAudioRecorder:$audioRecord" + "state:" + state)
            setState(5)
            listener?.onRecordFailed(RecordFailedCause.STOP_FAILED)
            return
        }

        // Exceptions thrown by stop are caught and reported as STOP_FAILED with state 5.
        runCatching {
            audioRecord?.stop()
        }.onSuccess {
            setState(1)
            listener?.onRecordStop()
        }.onFailure {
            setState(5)
            listener?.onRecordFailed(RecordFailedCause.STOP_FAILED)
        }

        // Cleared after success and failure alike, so the record is not reused and the next
        // startRecording reports RECORD_FAILED.
        audioRecord = null
    }
}
