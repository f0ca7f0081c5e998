/*
 * Thin wrappers over the android.util.Log levels, plus a masking helper that hides most of a
 * sensitive string before it is logged.
 */
package aicall.util

import android.util.Log

object LogUtils {

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * for sensitive information
     */
    @JvmStatic
    fun maskSensitive(str: String?): String {
        return mask(str)
    }

    private fun mask(str: String?): String {
        if (str.isNullOrEmpty()) return "EMPTY"

        val chars = str.toCharArray()
        return when {
            // Keeps a few end characters and stars out the rest: "abcdef" becomes "ab****ef", "ab"
            // or "a" becomes the first character plus "*", and a length of 3 or 4, such as "abcd",
            // becomes "a**d". Null or empty input returns "EMPTY" above.
            chars.size > 4 -> "${chars.first()}${chars[1]}****${chars[chars.size - 2]}${chars.last()}"
            chars.size < 3 -> "${chars.first()}*"
            else -> "${chars.first()}**${chars.last()}"
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
