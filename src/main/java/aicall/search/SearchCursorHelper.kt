/*
 * Turns settings search entries into rows of MatrixCursor objects supplied by the caller, filling
 * the search indexing columns of SearchIndexablesContract. Every public method returns without
 * writing when a required argument is null, so callers can pass entries through unchecked. Flagged
 * rows carry a single string built from the key and its enabled state. Full rows fill fixed column
 * slots and join lists of resource strings with semicolons.
 */
package aicall.search

import android.content.Context
import android.database.MatrixCursor
import android.provider.SearchIndexablesContract
import android.text.TextUtils
import projection.SearchProjection
import settingssearch.SettingsSearchEntry
import settingssearch.SettingsSearchXmlEntry

object SearchCursorHelper {
    private const val ENABLE_TEXT = "enable"
    private const val DISABLE_TEXT = "disable"

    /**
     * Also skips an empty key. Example: key "wifi" with isEnabled false adds the one-value row
     * "wifi;disable".
     */
    fun addFlaggedRow(key: String?, isEnabled: Boolean?, cursor: MatrixCursor?) {
        if (key == null || isEnabled == null || cursor == null || TextUtils.isEmpty(key)) {
            return
        }
        addPlainRow(flagKey(key, isEnabled), cursor)
    }

    /**
     * The cursor must have exactly one column, because MatrixCursor.addRow rejects an array whose
     * length differs from the column count.
     */
    fun addPlainRow(key: String?, cursor: MatrixCursor?) {
        if (key == null || cursor == null || TextUtils.isEmpty(key)) {
            return
        }
        cursor.addRow(arrayOf<Any?>(key))
    }


    /**
     * Looks up each id as a string resource and joins the results with ";" and no trailing
     * separator. Three ids give "A;B;C", and an empty array gives "". An id that is not a string
     * resource makes getString throw.
     */
    private  fun resolveTitles(context: Context, strIds: IntArray): String {
        val result = StringBuilder()
        val length = strIds.size
        strIds.forEachIndexed { index, nameId ->
            val name = context.getString(nameId)
            result.append(name)
            if (index != length - 1) {
                result.append(";")
            }
        }
        return result.toString()
    }

    private fun flagKey(key: String, isEnabled: Boolean): String {
        return if (isEnabled) "$key;$ENABLE_TEXT" else "$key;$DISABLE_TEXT"
    }

    fun addSearchItemRow(context: Context?, item: SettingsSearchEntry?, cursor: MatrixCursor?) {
        if (context == null || item == null || cursor == null) {
            return
        }
        // column positions follow SearchProjection.SEARCH
        val matrixRow = arrayOfNulls<Any>(SearchProjection.SEARCH.size)
        // Columns not set here, including the rank, stay null. The key column needs SEARCH to have
        // at least 13 columns, or this write throws.
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_KEY] = item.key
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_TITLE] = context.getString(item.title)
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_SCREEN_TITLE] = resolveTitles(context, item.filterIds)
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_ICON_RESID] = item.icon
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_ACTION] = item.name
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE] = item.getTargetPackage(context)
        matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_CLASS] = item.keyName

        item.ids.let {
            matrixRow[SearchIndexablesContract.COLUMN_INDEX_RAW_KEYWORDS] = resolveTitles(context, it)
        }
        cursor.addRow(matrixRow)
    }

    fun addXmlItemRow(context: Context?, item: SettingsSearchXmlEntry?, cursor: MatrixCursor?) {
        if (context == null || item == null || cursor == null) {
            return
        }
        // column positions follow SearchProjection.XML
        val matrixRow = arrayOfNulls<Any>(SearchProjection.XML.size)
        // Slot 0 is left null, and the array needs at least seven entries or these writes throw.
        matrixRow[1] = item.title
        matrixRow[2] = resolveTitles(context, item.filterIds)
        matrixRow[3] = item.icon
        matrixRow[4] = item.name
        matrixRow[5] = item.getTargetPackage(context)
        matrixRow[6] = item.keyName
        cursor.addRow(matrixRow)
    }

}
