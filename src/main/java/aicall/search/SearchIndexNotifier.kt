/*
 * Sends the keys of disabled settings search entries to a system search content provider in a
 * single call. load first checks platform support. On the main thread it hands the work to an IO
 * coroutine; on other threads it does the work inline. The key list comes from a
 * SearchCursorProvider that is created on first use and kept for the notifier's lifetime.
 */
package aicall.search

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settingssearch.SearchSupportChecker
import settingssearch.SearchProvider
import aicall.util.AppScopeConfig
import aicall.util.LogUtils

class SearchIndexNotifier : SearchProvider {

    companion object


    private val providerLazy = lazy { SearchCursorProvider() }

    private val provider
        get() = providerLazy.value


    private fun notifyNonIndexKeys(context: Context?, provider: SearchCursorProvider) {
        if(context == null) {
            return
        }
        val nonIndexKeys = provider.getNonIndexKeys(context)
        if (nonIndexKeys != null) {
            val nonIndexKeysBuilder = StringBuilder()
            // Joins the keys with commas and no leading separator, so ["a", "b"] gives "a,b".
            run {
                nonIndexKeys
                    .forEach {
                        if (nonIndexKeysBuilder.isNotEmpty()) {
                            nonIndexKeysBuilder.append(",")
                            nonIndexKeysBuilder.append(it)
                        } else {
                            nonIndexKeysBuilder.append(it)
                        }
                    }
            }
            runCatching {
                val uri =
                    Uri.parse("content://com.android.settings.intelligence.OplusSearchProvider")
                val bundle = Bundle()
                var nonIndexKeysString = nonIndexKeysBuilder.toString()
                // An empty key list is sent as the placeholder "nonindexkey_null" instead of an
                // empty string.
                if (nonIndexKeysString.isEmpty()) {
                    nonIndexKeysString = "nonindexkey_null"
                }
                bundle.putString("update_authority", "com.oplus.aicallassis.search.SearchDataProvider")
                bundle.putString("nonindex_keys", nonIndexKeysString)
                // result is null when the call returns no bundle. Any exception thrown in this
                // block is caught and logged, and never rethrown to load.
                val result = context.contentResolver
                    ?.call(uri, "update_nonindex", null, bundle)?.getBoolean("update_nonindex_result")
                LogUtils.debug(
                    "ai_call_search",
                    "notifyChange, non key size: " + nonIndexKeys.size + ", " + "result: " + result
                )
            }.onFailure {
                LogUtils.error(
                    "ai_call_search",
                    "notifyChange, err " + it.message
                )
            }
        }
    }


    override fun load(context: Context?){
        // Only the application context is passed on, so the background work keeps no reference to
        // the caller's own context.
        val applicationContext = context?.applicationContext ?: return
        if (!SearchSupportChecker.isSettingsSearchSupported(applicationContext)) {
            return
        }
        // On the main thread the work, including the first entry load, moves to Dispatchers.IO. On
        // any other thread it runs synchronously in the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppScopeConfig.instance.launch(Dispatchers.IO) {
                notifyNonIndexKeys(applicationContext, provider)
            }
        } else {
            notifyNonIndexKeys(applicationContext, provider)
        }
    }
}
