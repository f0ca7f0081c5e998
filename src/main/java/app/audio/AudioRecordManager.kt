/*
 * Process-wide audio capture: connect starts a service link, and each time the link reports the
 * service available, a CallAudioRecorder is created if needed, prepared and started. The recorder
 * reports into one internal listener that fans every event out to the registered callbacks.
 * Availability changes reach the same callbacks after any start. release tears down the recorder
 * and stops the link, and both connect and release do their work as coroutines on the limited IO
 * dispatcher.
 */
package app.audio

import aicall.util.AppScopeConfig
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import android.content.Context
import kotlinx.coroutines.launch
import ixnelix.IxneLixHelper
import audio.record.CallAudioRecorder
import audio.record.listener.RecordFailedCause
import servicestate.ServiceStateCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class AudioRecordManager: AudioPipeline {
    companion object {
        /**
         * Created once, on first access under a lock; callers only ever see the AudioPipeline
         * interface.
         */
        private val instanceHolder: AudioPipeline by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioRecordManager()
        }

        fun getInstance() = instanceHolder
    }

    private var callRecorder: CallAudioRecorder? = null
    private val scope by lazy {
        ScopeDomain.limitedIoDispatcher
    }

    /**
     * Concurrent set, so listeners can be added or removed while a dispatch loop iterates without
     * a ConcurrentModificationException; a listener added twice is kept once.
     */
    private val callbacks = Collections.newSetFromMap(ConcurrentHashMap<RecordErrorListener, Boolean>(8, 0.9f,1))

    // Forwards every recorder event to all registered callbacks.
    private val recorderCallbackWithStatus = object : RecordErrorListener {
        override fun onServiceStateChanged(serviceAvailable: Boolean) {
            callbacks.forEach { it.onServiceStateChanged(serviceAvailable) }
        }

        override fun onAudioData(data: ByteArray) {
            callbacks.forEach { it.onAudioData(data) }
        }

        override fun onRecordStart() {
            callbacks.forEach { it.onRecordStart() }
        }

        override fun onRecordStop() {
            callbacks.forEach { it.onRecordStop() }
        }

        override fun onRecordFinish() {
            callbacks.forEach { it.onRecordFinish() }
        }

        override fun onRecordFailed(recordFailedCause: RecordFailedCause) {
            callbacks.forEach { it.onRecordFailed(recordFailedCause) }
        }
    }

    override fun addCallback(recorderCallbackWithStatus: RecordErrorListener) {
        if (!callbacks.contains(recorderCallbackWithStatus)) {
            callbacks.add(recorderCallbackWithStatus)
        }
    }

    override fun removeCallback(recorderCallbackWithStatus: RecordErrorListener) {
        if (callbacks.contains(recorderCallbackWithStatus)) {
            callbacks.remove(recorderCallbackWithStatus)
        }
    }

    override fun connect(context: Context) {
        AppScopeConfig.instance.launch(scope) {
            IxneLixHelper.instance.startLink(context, object : ServiceStateCallback {
                override fun onAvailabilityChanged(serviceAvailable: Boolean) {
                    LogUtils.debug("AudioRecordManager", "onVDLinkServiceStateChange: $serviceAvailable")
                    AppScopeConfig.instance.launch(scope) {
                        if (serviceAvailable) {
                            // Kept across availability flips, so a later available report reuses
                            // the same recorder and only prepares and starts it again; an
                            // unavailable report leaves it in place until release.
                            if (callRecorder == null) {
                                callRecorder = CallAudioRecorder(context, recorderCallbackWithStatus)
                            }
                            callRecorder?.apply {
                                prepare()
                                startRecording()
                            }
                        }
                        // Sent for both true and false, after any recording start.
                        recorderCallbackWithStatus.onServiceStateChanged(serviceAvailable)
                    }
                }

            })
        }
    }

    override fun release() {
        AppScopeConfig.instance.launch(scope) {
            callRecorder?.release()
            // Cleared so the first available report after a new connect builds a fresh recorder.
            callRecorder = null
            IxneLixHelper.instance.stopLink()
        }
    }
}
