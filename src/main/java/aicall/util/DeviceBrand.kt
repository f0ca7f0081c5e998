/*
 * Reads the device brand from a system property once and lower-cases it with Locale.ROOT. Each
 * brand flag is derived lazily by comparing that value with a fixed name, so an empty or unknown
 * property makes every flag false.
 */
package aicall.util

import android.os.SystemProperties
import android.text.TextUtils
import java.util.Locale

object DeviceBrand {
    private val brandLazy: String by lazy {
        SystemProperties.get("ro.oplus.image.system_ext.brand")
            .lowercase(Locale.ROOT)
    }
    private val oppoLazy: Boolean by lazy {
        TextUtils.equals(getBrand(), "oppo")
    }
    private val onePlusLazy: Boolean by lazy {
        TextUtils.equals(getBrand(), "oneplus")
    }
    private val realmeLazy: Boolean by lazy {
        TextUtils.equals(getBrand(), "realme")
    }

    fun getBrand(): String { return readBrand() }

    private fun readBrand(): String { return brandLazy }


    fun isOnePlus(): Boolean = onePlusLazy
    fun isOppo(): Boolean = oppoLazy
    fun isRealme(): Boolean = realmeLazy
}
