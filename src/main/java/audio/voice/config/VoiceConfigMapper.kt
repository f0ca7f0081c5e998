/*
 * Turns each VoiceType into a new AudioConfig built from fixed AudioParams. All three types share
 * the voice-call stream, speech content, mono 16-bit PCM at 16000 Hz and streaming transfer. They
 * differ only in usage, record source, trackId, smoothing and tag, which is the type's label.
 */
package audio.voice.config

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.oplus.vd.record.Constants

object VoiceConfigMapper {

    /**
     * label becomes the tag of the generated AudioParams.
     */
    enum class VoiceType(
        val label: String,
        private val priority: Int
    ) {
        TYPE_DOWN(
            label = "DownVoice",
            priority = 3
        ),

        TYPE_UP(
            label = "UpVoice",
            priority = 2
        ),

        /**
         * Uses the same uplink source as TYPE_UP but the trackId of TYPE_DOWN and no smoothing.
         */
        TYPE_UP_TIPS(
            label = "UpVoice_TIPS",
            priority = 2
        )
    }

    /**
     * Lets Java callers invoke this as a static method on VoiceConfigMapper.
     */
    @JvmStatic
    fun toConfig(type: VoiceType): AudioConfig {
        // The when is exhaustive over the enum without an else, so a new VoiceType will not
        // compile until it gets a branch here.
        return when (type) {

            VoiceType.TYPE_DOWN -> {
                // Mono 16-bit PCM at 16000 Hz is 2 bytes per frame, so 32000 bytes per second of
                // downlink audio.
                AudioConfig(
                    AudioParams(
                        streamType = AudioManager.STREAM_VOICE_CALL,
                        contentType = AudioAttributes.CONTENT_TYPE_SPEECH,
                        usage = AudioAttributes.USAGE_VOICE_COMMUNICATION,
                        channelMask = AudioFormat.CHANNEL_OUT_MONO,
                        encoding = AudioFormat.ENCODING_PCM_16BIT,
                        sampleRate = 16000,
                        transferMode = AudioTrack.MODE_STREAM,
                        source = Constants.SOURCE_SIM_DOWNLINK,
                        trackId = 1,
                        needSmooth = true,
                        tag = type.label
                    )
                )
            }

            VoiceType.TYPE_UP -> {
                // Besides source, trackId 2 and tag, USAGE_UNKNOWN in place of voice communication
                // is the only change from TYPE_DOWN.
                AudioConfig(
                    AudioParams(
                        streamType = AudioManager.STREAM_VOICE_CALL,
                        contentType = AudioAttributes.CONTENT_TYPE_SPEECH,
                        usage = AudioAttributes.USAGE_UNKNOWN,
                        channelMask = AudioFormat.CHANNEL_OUT_MONO,
                        encoding = AudioFormat.ENCODING_PCM_16BIT,
                        sampleRate = 16000,
                        transferMode = AudioTrack.MODE_STREAM,
                        source = Constants.SOURCE_SIM_UPLINK,
                        trackId = 2,
                        needSmooth = true,
                        tag = type.label
                    )
                )
            }

            VoiceType.TYPE_UP_TIPS -> {
                // Differs from TYPE_UP only in trackId, needSmooth and tag, so the two AudioParams
                // are never equal.
                AudioConfig(
                    AudioParams(
                        streamType = AudioManager.STREAM_VOICE_CALL,
                        contentType = AudioAttributes.CONTENT_TYPE_SPEECH,
                        usage = AudioAttributes.USAGE_UNKNOWN,
                        channelMask = AudioFormat.CHANNEL_OUT_MONO,
                        encoding = AudioFormat.ENCODING_PCM_16BIT,
                        sampleRate = 16000,
                        transferMode = AudioTrack.MODE_STREAM,
                        source = Constants.SOURCE_SIM_UPLINK,
                        trackId = 1,
                        needSmooth = false,
                        tag = type.label
                    )
                )
            }
        }
    }
}
