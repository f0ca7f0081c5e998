/*
 * Maps the device's default locale to a short tag for policy content. For Tibetan or Uyghur
 * locales it also wraps a Context so its resources resolve as Simplified Chinese. Both functions
 * start from the same default-locale tag.
 */
package app.settings

import aicall.util.LogUtils
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object PolicyLocaleUtils {

    @JvmStatic
    fun getLanguageTag(): String {
        return Locale.getDefault().toLanguageTag().apply {
            LogUtils.debug("ai_call_PolicyUtils", "getLanguageTag $this")
        }
    }

    @JvmStatic
    fun getPolicyLanguageTag(): String {
        val languageTag = getLanguageTag()

        return when {
            // Order matters: Tibetan and Uyghur map to "cn", and Taiwan is matched before the
            // broader "zh-Hant" prefix, so "zh-Hant-TW" gives "zh-TW" while "zh-Hant-MO" gives
            // "zh-HK".
            languageTag.equals("zh-CN", true) || languageTag.startsWith("zh-Hans") || languageTag.startsWith("bo") || languageTag.startsWith("ug") -> "cn"
            languageTag.equals("zh-Hant-TW", true) || languageTag.equals("zh-TW", true) -> "zh-TW"
            languageTag.equals("zh-HK", true) || languageTag.startsWith("zh-Hant") -> "zh-HK"
            else -> "en"
        }.apply {
            LogUtils.debug("ai_call_PolicyUtils", "getPolicyLanguageTag $this")
        }
    }

    @JvmStatic
    fun wrapContext(newBase: Context): Context {
        val languageTag = getLanguageTag()
        // Any tag not starting with "bo" or "ug" returns the original Context untouched, with no
        // configuration copy.
        if (!languageTag.startsWith("bo") && !languageTag.startsWith("ug")) {
            return newBase
        }
        val configuration = Configuration(newBase.resources.configuration).apply {
            setLocale(Locale.SIMPLIFIED_CHINESE)
        }
        return newBase.createConfigurationContext(configuration)
    }
}
