package aicall.db

import aicall.util.AesKeyStoreUtil
import aicall.util.DigestUtils

/**
 * What the database hashes and encrypts with.
 */
object CryptoUtil {
    /** Alias of the AES-GCM key in AndroidKeyStore that encrypts the transcript words. */
    const val KEY_ALIAS: String = "ai_call_translate_record_key"

    /**
     * SHA-256 lowercase hex, null for null or empty input. Deterministic on every device, since
     * a backup carries the hashes and restore stores them as they are.
     */
    fun hashNumber(number: String?): String? = DigestUtils.hashString(number)

    /** "" when no key can be had, which makes AiCallDbHelper.insertTranslateRecord write nothing. */
    fun encrypt(content: String?): String? = AesKeyStoreUtil.encrypt(KEY_ALIAS, content)
}
