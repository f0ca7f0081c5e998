package settingssearch

import android.content.Context
import app.resources.ids.DrawableResIds

/**
 * Stores metadata about a specific piece of search content.
 *
 */
interface SettingsSearchConfig {

    val name: String

    /**
     * Nullable, so callers must handle entries without a key name.
     */
    val keyName: String?

    val filterIds: IntArray

    /**
     * Package name of this entry, the app's own package by default.
     *
     */
    fun getTargetPackage(context: Context): String = context.packageName

    /**
     * Icon resource of this entry.
     *
     */
    val icon: Int
        get() = DrawableResIds.defaultIcon
}
