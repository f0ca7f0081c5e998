/*
 * Stores string settings in one private SharedPreferences file, returning null or doing nothing
 * when the context, key or value is null.
 */
package aicall.util

import android.content.Context

object SettingsPrefs {

    private const val TAG_SETTINGS_SP = "settings_sp"

    @JvmStatic
    fun getSetting(context: Context?, key: String?): String? {
        context ?: return null

        key ?: return null
        return context.getSharedPreferences(TAG_SETTINGS_SP, Context.MODE_PRIVATE)
            .getString(key, null)
    }

    @JvmStatic
    fun putSetting(context: Context?, key: String?, value: String?) {
        context ?: return
        key ?: return
        value ?: return

        val settings = context.getSharedPreferences(TAG_SETTINGS_SP, Context.MODE_PRIVATE)
        with(settings.edit()) {
            putString(key, value)
            // commit writes synchronously on the calling thread; its Boolean success result is not
            // checked.
            commit()
        }
    }
}
