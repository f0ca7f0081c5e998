/*
 * Robolectric tests of the call record DAO. It stores language pairs per number under a hash of
 * the number, and per-call transcript lines that are stored in non-plain form and deleted when the
 * call ends. Tests call query() as a barrier before reading rows directly with rawQuery.
 */
package aicall.db

import aicall.util.DigestUtils
import keystore.SoftwareKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallRecordDatabaseTest {
    /**
     * A getter, so each use calls CallRecordDatabase.getDao() again instead of the test holding
     * one instance.
     */
    private val dao get() = CallRecordDatabase.getDao()

    /** Waits for the DAO thread to answer a query, so every earlier DAO call has run. */
    private fun query(number: String): NumberLangRecord? {
        // got is set in the DAO callback and read only after the latch opens; await fails the test
        // if no answer comes within 5 s.
        var got: NumberLangRecord? = null
        val done = CountDownLatch(1)
        dao.queryLanguage(object : NumberLangCallback<NumberLangRecord?> {
            override fun onResult(result: NumberLangRecord?) { got = result; done.countDown() }
        }, number)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return got
    }

    /**
     * Reads origin_word for one call_id straight from the database, so the test sees the stored
     * form of each word.
     */
    private fun words(callId: String): List<String> =
        dao.readableDatabase.rawQuery("SELECT origin_word FROM translate_record WHERE call_id=?", arrayOf(callId))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun remembersANumbersLanguagesUnderItsHash() {
        // query returns the number as it was given, but the stored row's number is
        // DigestUtils.hashString of it, not the plain text.
        dao.saveLanguage("138 0013 8000", "en", "zh")
        assertEquals(NumberLangRecord("138 0013 8000", "en", "zh"), query("138 0013 8000"))
        val stored = dao.getAllNumberRecords().single()
        assertEquals(DigestUtils.hashString("138 0013 8000"), stored.number)
        assertNotEquals("138 0013 8000", stored.number)
    }

    @Test
    fun aSecondSaveUpdatesTheRowAndKeepsABlankLanguage() {
        // Saving the same number again keeps one row. The empty first language leaves en in place,
        // while fr replaces zh.
        dao.saveLanguage("5550100", "en", "zh")
        dao.saveLanguage("5550100", "", "fr")
        assertEquals(NumberLangRecord("5550100", "en", "fr"), query("5550100"))
        assertEquals(1, dao.getAllNumberRecords().size)
    }

    @Test
    fun storesACallsTranscriptEncryptedAndDeletesItWhenTheCallEnds() {
        // Installs the software key store provider before the first transcript insert.
        SoftwareKeyStoreProvider.install()
        dao.insertRecord("c1", 0, "hello", "en", "ni hao", "zh", 1L)
        dao.insertRecord("c1", 1, "zai jian", "zh", "bye", "en", 2L)
        dao.insertRecord("c2", 0, "hi", "en", "nihao", "zh", 3L)
        // The answer to query("") is not used; it only shows that the three inserts have run.
        query("")
        val stored = words("c1")
        assertEquals(2, stored.size)
        // Both c1 rows are non-empty and contain neither origin text, so the word column does not
        // hold the text as given.
        assertTrue(stored.none { it.isEmpty() || it.contains("hello") || it.contains("zai jian") })
        // finishCall removes only c1's rows, and c2's single row remains.
        dao.finishCall("c1")
        query("")
        assertEquals(0, words("c1").size)
        assertEquals(1, words("c2").size)
    }
}
