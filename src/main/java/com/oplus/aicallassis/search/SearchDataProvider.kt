/*
 * Serves this app's rows for the settings search index. Each query first checks whether settings
 * search is supported for the provider's context. If it is, the query builds its cursor through
 * one SearchCursorProvider, created lazily. If it is not, the query returns an empty MatrixCursor
 * with the matching SearchProjection columns. The projection argument is never read.
 */
package com.oplus.aicallassis.search

import android.database.Cursor
import android.database.MatrixCursor
import projection.SearchProjection
import android.provider.SearchIndexablesProvider
import aicall.search.SearchCursorProvider
import settingssearch.SearchSupportChecker
import aicall.util.LogUtils

class SearchDataProvider : SearchIndexablesProvider() {
    private val helper: SearchCursorProvider by lazy { SearchCursorProvider() }

    override fun onCreate(): Boolean {
        LogUtils.d("ai_call_search", "SearchDataProvider, onCreate")
        // Does no setup, and the helper is only built on the first supported query.
        return true
    }

    override fun queryRawData(projection: Array<out String>?): Cursor {
        LogUtils.d("ai_call_search", "queryRawData")
        return if (SearchSupportChecker.isSettingsSearchSupported(context)) {
            helper.buildDataCursor(context)
        } else MatrixCursor(SearchProjection.SEARCH)
    }

    override fun queryXmlResources(projection: Array<out String>?): Cursor {
        LogUtils.d("ai_call_search", "queryXmlResources")
        return if (SearchSupportChecker.isSettingsSearchSupported(context)) {
            helper.buildXmlDataCursor(context)
        } else MatrixCursor(SearchProjection.XML)
    }

    override fun queryNonIndexableKeys(projection: Array<out String>?): Cursor {
        LogUtils.d("ai_call_search", "queryNonIndexableKeys")
        return if (SearchSupportChecker.isSettingsSearchSupported(context)) {
            helper.buildFlaggedCursor(context)
        } else MatrixCursor(SearchProjection.FLAGGED)
    }
}
