/*
 * Queries the package manager for whether an app is installed and for values in an app's manifest
 * meta-data. Every method returns null or false for a null context or empty arguments. Each also
 * catches lookup failures such as an unknown package, logs them at debug level and falls back to
 * the same default.
 */
package aicall.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils

object PackageUtils {

    private const val TAG = "ai_call_PkgUtils"

    @JvmStatic
    fun getMetaData(context: Context?, packageName: String?, key: String?): String? {
        context ?: return null
        var value: String? = null

        // Meta-data values may be ints, booleans or strings, and toString turns each into text; a
        // missing key or an absent meta-data bundle gives null.
        if (!packageName.isNullOrEmpty() && !key.isNullOrEmpty()) {
            kotlin.runCatching {
                value = context.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                ).metaData?.get(key)?.toString()
            }.exceptionOrNull()?.let {
                LogUtils.debug(TAG, "getMetaData err $it")
            }
        }
        return value
    }

    @JvmStatic
    fun hasMetaData(context: Context?, packageName: String?, key: String?, value: String?): Boolean {
        context ?: return false
        var result = false

        if (!packageName.isNullOrEmpty() && !key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            kotlin.runCatching {
                context.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                ).metaData?.let { metaData ->
                    result = TextUtils.equals("${metaData.get(key)}", value)
                }
            }.exceptionOrNull()?.let {
                LogUtils.debug(TAG, "hasMetaData err $it")
            }
        }
        return result
    }

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String?): Boolean {
        context ?: return false

        if (!packageName.isNullOrEmpty()) {
            var info: PackageInfo? = null
            kotlin.runCatching {
                // getPackageInfo throws for an unknown package, leaving info null, so a missing
                // app reads as not installed rather than as an error.
                info = context.packageManager.getPackageInfo(packageName, 0)
            }.exceptionOrNull()?.let {
                LogUtils.debug(TAG, "isAppInstalled err $it")
            }
            return info != null
        }
        return false
    }
}
