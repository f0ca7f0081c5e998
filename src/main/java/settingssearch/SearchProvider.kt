package settingssearch

import android.content.Context

/**
 * Sends the app's search state to the settings search, found through ServiceLoader.
 */
interface SearchProvider {
    fun load(context: Context?)
}
