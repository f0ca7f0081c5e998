package vellalix

import android.content.Context
import api.AudioDataListener
import com.oplus.aiunit.translation.RealTimeAsrHelper

/**
 * Speaks a tip: the digits of the content as synthesised tones in 640-byte frames, then onFinish.
 */
class StreamClient {
    @Volatile
    private var cancelled = false

    fun startTips(context: Context, content: String, listener: AudioDataListener, language: String) {
        cancelled = false
        val pcm = RealTimeAsrHelper.synth(content)
        var off = 0
        while (off < pcm.size && !cancelled) {
            val end = minOf(off + 640, pcm.size)
            listener.onAudioData(pcm.copyOfRange(off, end))
            off = end
        }
        listener.onFinish()
    }

    fun release() {
        cancelled = true
    }
}
