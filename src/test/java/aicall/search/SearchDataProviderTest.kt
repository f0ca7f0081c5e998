/*
 * Tests the app's search provider through a ContentResolver on its indexables_raw,
 * indexables_xml_res and non_indexables_key paths. rows() checks each cursor's column names
 * against the matching SearchIndexablesContract array and returns every row as strings. With
 * FakeSearchHost installed the provider returns three raw entries and three enabled keys. Without
 * it, each cursor is empty but keeps its columns.
 */
package aicall.search

import android.net.Uri
import android.provider.SearchIndexablesContract
import app.resources.ids.DrawableResIds
import com.oplus.aicallassis.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchDataProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun query(path: String) = app.contentResolver.query(
        Uri.parse("content://com.oplus.aicallassis.search.SearchDataProvider/settings/$path"), null, null, null, null)!!

    /**
     * Any path other than the first two is checked against the non-indexables columns.
     */
    private fun rows(path: String): List<List<String?>> = query(path).use { c ->
        assertEquals(path, when (path) {
            "indexables_raw" -> SearchIndexablesContract.INDEXABLES_RAW_COLUMNS.toList()
            "indexables_xml_res" -> SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS.toList()
            else -> SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS.toList()
        }, c.columnNames.toList())
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    @Test
    fun searchHostReadsOneRowPerEntryAndTheEnabledFlags() {
        FakeSearchHost.install()
        val raw = rows("indexables_raw")
        assertEquals(3, raw.size)
        // Column 12 holds the key. The asserts that follow read the title at 1, the page title at
        // 6, the icon id as text at 8, the intent action at 9, the target package at 10 and the
        // target class at 11.
        val translate = raw.single { it[12] == "key_ai_call_translate" }
        assertEquals(app.getString(R.string.ai_call_translate_title), translate[1])
        assertEquals(app.getString(R.string.ai_call_assistant_title), translate[6])
        assertEquals(DrawableResIds.defaultIcon.toString(), translate[8])
        assertEquals("oplus.intent.action.ai_call_translate_settings", translate[9])
        assertEquals(app.packageName, translate[10])
        assertEquals("com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity", translate[11])
        // No XML resource is indexed, and each non-indexable key carries a ;enable suffix.
        assertEquals(emptyList<Any>(), rows("indexables_xml_res"))
        assertEquals(listOf("key_ai_call_assistant;enable", "key_ai_call_translate;enable",
            "key_ai_call_translate_switch;enable"), rows("non_indexables_key").map { it[0] })
    }

    @Test
    fun withoutTheSearchAppEachCursorIsEmptyWithItsColumns() {
        // Clears cachedSupported so the check runs again; with no search package installed every
        // cursor is empty, while rows() still checks the columns.
        FakeSearchHost.resetSupportCache()
        for (path in listOf("indexables_raw", "indexables_xml_res", "non_indexables_key")) {
            assertArrayEquals(arrayOf<Any>(), rows(path).toTypedArray())
        }
    }
}
