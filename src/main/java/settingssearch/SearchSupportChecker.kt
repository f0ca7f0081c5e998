/*
 * Checks once whether the settings search package declares the support meta-data key on its
 * provider. If it does, a SearchProvider (the one passed in, or the first found through
 * ServiceLoaderUtils) is given the application context to load. The check result is cached for the
 * process. Delayed loads go through one pending coroutine on AppScopeConfig: a new delayed request
 * cancels the previous one, so of several requests within 500 ms only the last loads.
 */
package settingssearch

import aicall.util.AppScopeConfig
import aicall.util.LogUtils
import aicall.util.ServiceLoaderUtils
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object SearchSupportChecker {
    private const val TAG = "ai_call_search"

    private const val SETTING_SEARCH_PACKAGE = "com.android.settings.intelligence"

    private const val SETTING_SUPPORT_MODE_KEY = "search_mode_v2"

    private const val SETTING_SUPPORT_PROVIDER = "$SETTING_SEARCH_PACKAGE.OplusSearchProvider"

    private const val LOAD_DELAY = 500L

    /**
     * Null means not checked yet. A null context on the first call stores false for good.
     */
    private var cachedSupported: Boolean? = null
    private var pendingJob: Job? = null

    @JvmStatic
    private fun hasMetaData(context: Context?, packageName: String, authority: String, metaDataKey: String): Boolean {
        context ?: return false
        // Any exception, such as the package not being installed, is logged and yields false.
        return runCatching {
            context.packageManager?.getPackageInfo(
                    packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            )?.providers?.firstOrNull {
                it.authority == authority
            }?.metaData?.containsKey(metaDataKey) == true
        }.getOrElse {
            LogUtils.error(TAG, "isMetaDataConfigured, err ${it.message}")
            false
        }
    }

    @JvmStatic
    fun isSettingsSearchSupported(context: Context?): Boolean {
        if (null == cachedSupported) {
            cachedSupported = hasMetaData(context?.applicationContext, SETTING_SEARCH_PACKAGE, SETTING_SUPPORT_PROVIDER, SETTING_SUPPORT_MODE_KEY)
            LogUtils.debug(TAG, "isSupportSettingsSearch: $cachedSupported")
        }
        return cachedSupported ?: false
    }

    @JvmStatic
    fun loadSearchProvider(context: Context?, provider: SearchProvider? = null, delayLoad: Boolean = false): SearchProvider? {
        val usedContext = context?.applicationContext
        usedContext ?: return null
        if (!isSettingsSearchSupported(usedContext)) {
            return null
        }
        // The provider is returned before a delayed load has run. It is null when none is passed
        // and none is found, hence the safe calls on it below.
        return (provider ?: ServiceLoaderUtils.loadFirst(SearchProvider::class.java)).apply {
            if (delayLoad) {
                // Only one delayed load may wait at a time, so an earlier one is cancelled before
                // it fires.
                pendingJob?.cancel()
                pendingJob = AppScopeConfig.instance.launch {
                    delay(LOAD_DELAY)
                    this@apply?.load(usedContext)
                    // A newer request may have stored its own job meanwhile; that one stays.
                    if (pendingJob === coroutineContext[Job]) pendingJob = null
                }
            } else {
                this?.load(usedContext)
            }

        }
    }
}
