/*
 * Wraps one track that is created and started in the constructor and is then fed audio through
 * send while it stays enabled. Listeners hear of each enable change and of each failed write;
 * release stops the track, after which send does nothing.
 */
package audio.voice.config

import aicall.util.LogUtils
import app.audio.api.ErrorCause
import app.audio.api.PlayerListener
import com.oplus.vd.record.VDAudioTrack
import com.oplus.vd.record.VDException
import ixnelix.IxneLixHelper

/**
 * One player on a record-service track (20 ms frames). A track that cannot be made is reported
 * to each listener as it is added. Enabled by default.
 */
class AudioConfig(private val params: AudioParams) {
    private var track: VDAudioTrack? = null
    private var enabled = true
    private val listeners = mutableListOf<PlayerListener>()

    init {
        try {
            // A missing linker becomes the same exception as a failed create, so both end in the
            // catch below and leave track null.
            val linker = IxneLixHelper.instance.getVDLinker() ?: throw VDException(VDException.ErrorCode.FAILURE_BINDER_DIED)
            track = VDAudioTrack.createTrack(linker, params.source, params.trackId, params.sampleRate, params.channelMask, 20L, params.needSmooth)
            track?.play()
        } catch (e: VDException) {
            LogUtils.error(TAG, "${params.tag} create failed: $e")
            track = null
        }
    }

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
        if (track == null) listener.onError(ErrorCause.CREATE_FAILED)
    }

    fun setEnabled(on: Boolean) {
        enabled = on
        listeners.forEach { it.onPlayerStateChange(on) }
    }

    fun send(data: ByteArray) {
        val t = track ?: return
        // While disabled, frames are dropped without any error; only a write that returns false is
        // reported, and it goes to every listener.
        if (enabled && !t.write(data, 0, data.size, false)) {
            listeners.forEach { it.onError(ErrorCause.WRITE_FAILED) }
        }
    }

    fun release() {
        track?.stop()
        track = null
    }

    private companion object {
        const val TAG = "AudioConfig"
    }
}
