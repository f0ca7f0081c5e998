/*
 * Loads the settings search entries once per instance and turns them into cursors for the search
 * index, or into a list of keys to hide. Both entry lists come from ServiceLoaderUtils.loadAll on
 * first use, and the load time is logged. Kotlin's default lazy is synchronized, so concurrent
 * first calls load the lists only once.
 */
package aicall.search

import android.content.Context
import android.database.MatrixCursor
import projection.SearchProjection
import settingssearch.SettingsSearchEntry
import settingssearch.SettingsSearchXmlEntry
import aicall.util.LogUtils
import aicall.util.ServiceLoaderUtils

class SearchCursorProvider {
    private val xmlDataLazy = lazy {
        val startTime = System.currentTimeMillis()
        val result = ServiceLoaderUtils.loadAll(SettingsSearchXmlEntry::class.java)
        LogUtils.debug("ai_call_search","ISearchXmlData load cost:" + (System.currentTimeMillis() - startTime))
        result
    }

    private val dataLazy = lazy {
        val startTime = System.currentTimeMillis()
        val result = ServiceLoaderUtils.loadAll(SettingsSearchEntry::class.java)
        LogUtils.debug("ai_call_search","ISearchData load cost:" + (System.currentTimeMillis() - startTime))
        result
    }

    private val dataList: List<SettingsSearchEntry>
        get() = dataLazy.value
    private val xmlDataList: List<SettingsSearchXmlEntry>
        get() = xmlDataLazy.value

    /**
     * Returns null only for a null context. Otherwise the list holds the key of every disabled
     * entry in load order, and it is empty when none are disabled.
     */
    fun getNonIndexKeys(context: Context?): ArrayList<String>? {
        if(context == null){
            return null
        }

        val nonIndexKeys = ArrayList<String>()
        dataList.forEach {
            val key = it.key
            if (!it.isEnabled) {
                nonIndexKeys.add(key)
            }
        }
        return nonIndexKeys
    }

    /**
     * The context is not used. Each row is the entry's key with ";enable" or ";disable" appended.
     */
    fun buildFlaggedCursor(context: Context?): MatrixCursor {
        val cursor = MatrixCursor(SearchProjection.FLAGGED)
        dataList.forEach {
            SearchCursorHelper.addFlaggedRow(it.key, it.isEnabled, cursor)
        }
        return cursor
    }

    /**
     * With a null context every row is skipped, and the cursor comes back empty with only its
     * columns.
     */
    fun buildDataCursor(context: Context?): MatrixCursor {
        val cursor = MatrixCursor(SearchProjection.SEARCH)
        dataList.forEach {
            SearchCursorHelper.addSearchItemRow(context, it, cursor)
        }
        return cursor
    }

    fun buildXmlDataCursor(context: Context?): MatrixCursor {
        val cursor = MatrixCursor(SearchProjection.XML)
        xmlDataList.forEach {
            SearchCursorHelper.addXmlItemRow(context, it, cursor)
        }
        return cursor
    }

}
