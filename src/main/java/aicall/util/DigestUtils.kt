/*
 * Computes SHA-256 digests of strings or byte arrays and returns them as lowercase hex text, with
 * null standing for unusable input. hashString and hashWithSalt encode text to bytes and pass them
 * to hashBytes, which gives the algorithm name to digest, which formats the result through
 * toHexString.
 */
package aicall.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DigestUtils {

    private fun toHexString(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val sb = StringBuilder()
        for (byte in bytes) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 gives "ff" rather than a
            // sign-extended value. A one-digit result, such as 5 giving "5", gets a leading zero
            // to make "05", so a 32-byte SHA-256 hash becomes 64 characters.
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length < 2) {
                sb.append(0)
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    private fun digest(bytes: ByteArray?, algorithm: String): String? {
        if (bytes == null) return null
        val messageDigest = try {
            MessageDigest.getInstance(algorithm)
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        messageDigest.update(bytes)
        return toHexString(messageDigest.digest())
    }

    @JvmStatic
    fun hashString(str: String?): String? {
        // A null or empty string yields null rather than the hash of zero bytes; toByteArray below
        // encodes as UTF-8.
        if (str.isNullOrEmpty()) return null
        val bytes = str.toByteArray()
        return hashBytes(bytes)
    }

    @JvmStatic
    fun hashWithSalt(str: String?, salt: String?): String? {
        // A null salt adds nothing, so hashWithSalt("ab", null) equals hashString("ab").
        return hashString("$str${salt ?: ""}")
    }

    @JvmStatic
    fun hashBytes(bytes: ByteArray?): String? {
        return digest(bytes, "SHA-256")
    }
}
