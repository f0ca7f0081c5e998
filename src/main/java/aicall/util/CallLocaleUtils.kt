/*
 * Resolves string resources in a chosen language other than the current one, and reports once per
 * process whether the hardware name contains "qcom".
 */
package aicall.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object CallLocaleUtils {
    private val qualcommLazy: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
         Regex("qcom").containsMatchIn(Build.HARDWARE)
    }

    private fun checkQualcomm(): Boolean = qualcommLazy

    fun getLocalizedString(context: Context, resId: Int, language: String): String {
        val resources = context.resources
        val localString = resources.getString(resId)
        LogUtils.debug("VellaLixUtils", "getString local: $localString, language:$language")
        // Copies the current configuration so the app's own resources keep their locale; only the
        // copy gets the new one.
        val config = Configuration(resources.configuration)
        config.setLocale(Locale(language))
        val localizedContext = context.createConfigurationContext(config)
        val localizedResources = localizedContext.resources
        return localizedResources.getString(resId)
    }

    fun isQualcommDevice(): Boolean = checkQualcomm()
}
