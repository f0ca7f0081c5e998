/*
 * Encrypts strings with AES-256 in GCM mode using keys held in the Android Keystore under a
 * caller-chosen alias. encrypt asks getSecretKey for the key. getSecretKey first checks an
 * in-memory cache, then the keystore, and otherwise generates a new key from buildKeySpec; the
 * result is cached per alias. Failures along that path are logged and turned into an empty string
 * or a null key rather than thrown.
 */
package aicall.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.ArrayMap
import android.util.Base64
import java.security.KeyStore
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object AesKeyStoreUtil {
    private const val PROVIDER_ANDROID_KEY_STORE: String = "AndroidKeyStore"
    /**
     * Caches keys by alias for the life of the process. A null value is stored after a failed
     * lookup but is not treated as a hit, so the next call for that alias retries the keystore.
     */
    private val keyCache: ArrayMap<String, SecretKey?> by lazy { ArrayMap<String, SecretKey?>() }
    private const val TAG: String = "ai_call_AES256Util"
    private const val TRANSFORMATION: String = "AES/GCM/NoPadding"

    object AesParams {
        /**
         * Separator between the Base64 ciphertext and the Base64 IV in the string that encrypt
         * returns.
         */
        const val DIVISION_STRING: String = "%IV1%"
    }
    /**
     * Returns false for a null store, an empty alias or any exception from the keystore, so
     * getSecretKey falls through to generating a key.
     */
    private fun containsAlias(alias: String?, keyStore: KeyStore?): Boolean {
        return if (keyStore == null || alias.isNullOrEmpty())  { LogUtils.debug(TAG, "containsAlias null params")
            false
        } else { var containAlias = false;
            runCatching {

                containAlias = keyStore.containsAlias(alias)

            }.onFailure {
            LogUtils.debug(TAG, "containsAlias err ${it.message}")
        }
            LogUtils.debug(TAG, "containsAlias: $containAlias")
            containAlias
        }
    }
    /**
     * The output is Base64(ciphertext with GCM tag) + DIVISION_STRING + Base64(IV), and
     * Base64.DEFAULT wraps lines and ends each part with a newline. Returns an empty string for
     * empty input, a missing key or any cipher error.
     */
    fun encrypt(alias: String?, content: String?): String {
        return if (alias.isNullOrEmpty() || content.isNullOrEmpty()) { ""
        } else {
            var encryptStr: String = ""
            getSecretKey(alias)?.let {
                runCatching {
                    val cipher = Cipher.getInstance(TRANSFORMATION)
                    // No IV is passed, so the keystore creates a fresh random one on each call; it
                    // has to be read back and kept with the ciphertext.
                    cipher.init(Cipher.ENCRYPT_MODE, it)
                    val iv = cipher.iv ?: run {
                        LogUtils.debug(TAG, "encrypt error iv is null")
                        // Returns from encrypt itself, because runCatching and let are inline.
                        return ""
                    }
                    val ivString = Base64.encodeToString(iv, Base64.DEFAULT)
                    val bytes = content.toByteArray(StandardCharsets.UTF_8)
                    val encryptContent = Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT)
                    encryptStr = "$encryptContent${AesParams.DIVISION_STRING}$ivString"
                }.onFailure {
                        LogUtils.debug(TAG, "encrypt error ${it.message}")
                    }
            }

            encryptStr
        }
    }
    private fun generateKey(alias: String?): SecretKey? {
        // Generating the key also stores it in the keystore under alias, so later lookups find it
        // through containsAlias; exceptions propagate to getSecretKey's runCatching.
        return alias.takeUnless { it.isNullOrEmpty() }?.let {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER_ANDROID_KEY_STORE)
            val keySpec = buildKeySpec(it)
            keyGenerator.apply {
                init(keySpec)
            }.generateKey()
        }
    }
    private fun getSecretKey(alias: String?): SecretKey? {
        return alias.takeUnless { it.isNullOrEmpty() }?.let {
            // A cached key is returned without opening the keystore.
            keyCache[it]?.let { cached ->
                return cached
            }
            val key = runCatching {

                    val keyStore = KeyStore.getInstance(PROVIDER_ANDROID_KEY_STORE).apply { load(null) }
                    // An existing alias is loaded from its entry; an entry of another type makes
                    // the cast throw, which is caught below and yields null.
                    if (containsAlias(alias, keyStore)) {
                        (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
                    } else {
                        generateKey(alias)
                    }

                }.onFailure {
                    LogUtils.debug(TAG,"getSecretKey err ${it.message}")
                }.getOrNull()
            keyCache[it] =key
            key
        }
    }
    private fun buildKeySpec(alias: String?): KeyGenParameterSpec {
        // alias is non-null here because generateKey calls this only for a non-empty alias. The
        // key is limited to GCM with no padding, matching TRANSFORMATION.
        return KeyGenParameterSpec.Builder(alias!!, KeyProperties.PURPOSE_ENCRYPT.or(KeyProperties.PURPOSE_DECRYPT))
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
    }
}
