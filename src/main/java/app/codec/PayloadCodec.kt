package app.codec

import java.util.Base64

/**
 * Decodes the engine's Base64 speech payloads; null on null or bad input.
 */
object PayloadCodec {
    @JvmStatic
    fun decode(payload: String?): ByteArray? = payload?.let {
        try {
            Base64.getDecoder().decode(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
