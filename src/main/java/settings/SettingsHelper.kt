package settings

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings

/**
 * The AI-call settings store: Settings.Secure, shared with the in-call UI on a device.
 */
object SettingsHelper {
    fun getInt(cr: ContentResolver?, key: String, def: Int): Int =
        if (cr == null) def else Settings.Secure.getInt(cr, key, def)

    fun putInt(cr: ContentResolver?, key: String, value: Int) {
        if (cr != null) Settings.Secure.putInt(cr, key, value)
    }

    fun getUriFor(key: String): Uri = Settings.Secure.getUriFor(key)
}
