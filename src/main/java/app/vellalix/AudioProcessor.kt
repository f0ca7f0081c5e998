package app.vellalix

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/**
 * Speech of one channel: PCM16 conversion and the samples fed so far. Compressed payloads have no
 * decoder here, so decode gives null.
 */
class AudioProcessor {
    @Volatile
    var fedSamples = 0L
        private set

    fun toShortArray(bytes: ByteArray): ShortArray {
        val out = ShortArray(bytes.size / 2)
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out)
        return out
    }

    fun feed(buffer: ShortBuffer) {
        fedSamples += buffer.remaining()
    }

    fun decode(data: ByteArray): ByteArray? = null

    fun release() {
        fedSamples = 0
    }
}
