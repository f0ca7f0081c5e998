/*
 * install() adds a package whose provider, under the search app's authority, sets search_mode_v2
 * in its meta-data, and registers this ContentProvider under that authority. Every call() is
 * recorded in the shared calls list and answered with update_nonindex_result true, whatever the
 * method; query and the other CRUD methods return null or 0. install() ends by clearing
 * SearchSupportChecker's cache, so the next support check sees the new package.
 */
package aicall.search

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settingssearch.SearchSupportChecker

/** Plays the system Settings search app: declares search_mode_v2 and answers update_nonindex. */
class FakeSearchHost : ContentProvider() {
    /**
     * Records method and extras before answering, so tests can read what the app sent.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        calls.add(method to extras)
        return Bundle().apply { putBoolean("update_nonindex_result", true) }
    }

    override fun onCreate() = true
    override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.android.settings.intelligence.OplusSearchProvider"
        /**
         * A CopyOnWriteArrayList, so a reader can iterate it while call() adds entries; nothing
         * here clears it, so entries accumulate across tests in one JVM.
         */
        val calls = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle?>>()

        fun install() {
            val pkg = "com.android.settings.intelligence"
            val provider = ProviderInfo().apply {
                authority = AUTHORITY; packageName = pkg; name = FakeSearchHost::class.java.name
                metaData = Bundle().apply { putBoolean("search_mode_v2", true) }
            }
            val info = PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
                providers = arrayOf(provider)
            }
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
            // Binds an instance of this class to AUTHORITY, so resolver calls to that authority
            // reach call().
            Robolectric.buildContentProvider(FakeSearchHost::class.java).create(AUTHORITY)
            resetSupportCache()
        }

        /**
         * Sets SearchSupportChecker's private static cachedSupported to null by reflection,
         * forcing a fresh check; renaming that field makes this throw NoSuchFieldException.
         */
        fun resetSupportCache() {
            SearchSupportChecker::class.java.getDeclaredField("cachedSupported").apply { isAccessible = true }.set(null, null)
        }
    }
}
