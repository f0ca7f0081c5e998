/*
 * Runs BackupHost, built over the application context and a temporary folder, through backup and
 * restore under Robolectric. It checks what the host reports: the result code in br_result, the
 * preview size, the onPrepare count and the completed_count of each progress bundle. Between the
 * two calls, wipe zeroes the Secure settings, clears the settings_sp preferences and empties
 * number_lang, so every value checked afterwards must come from the file the backup wrote. The
 * other cases cover a cancelled backup, a file without backup info and a language that was never
 * set.
 */
package com.oplus.aicallassistant.translate.backup_restore

import aicall.db.AiCallDbHelper
import aicall.db.CallRecordDatabase
import aicall.db.NumberLangRecord
import aicall.util.DigestUtils
import aicall.util.SettingsPrefs
import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /**
     * JUnit needs a public rule, so the annotation goes on the Kotlin getter rather than on the
     * private backing field.
     */
    @get:Rule val folder = TemporaryFolder()
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val cr get() = ctx.contentResolver
    private val db get() = CallRecordDatabase.instance
    /**
     * Lazy, so folder.root is first read inside a test, after the rule has created the folder;
     * each test gets its own instance and so its own host.
     */
    private val host by lazy { BackupHost(ctx, folder.root) }

    /**
     * Uses commit rather than apply, so the preferences are cleared synchronously before restore
     * reads them. Zeroing ai_call_translate_switch as well means its later value of 1 can only
     * come from the file.
     */
    private fun wipe() {
        listOf("ai_call_translate_mode", "local_play_voice_speed", "ai_call_translate_switch").forEach {
            Settings.Secure.putInt(cr, it, 0)
        }
        ctx.getSharedPreferences("settings_sp", Context.MODE_PRIVATE).edit().clear().commit()
        db.writableDatabase.delete("number_lang", null, null)
    }

    @Test
    fun backupThenRestoreBringsSettingsLanguageAndRecordsBack() {
        Settings.Secure.putInt(cr, "ai_call_translate_mode", 1)
        Settings.Secure.putInt(cr, "local_play_voice_speed", 4)
        SettingsPrefs.putSetting(ctx, "TX_LANGUAGE", "en")
        AiCallDbHelper.insertOrUpdateNumberLangByNumber(db.writableDatabase, "5550100", "zh", "en")
        AiCallDbHelper.insertOrUpdateNumberLangByNumber(db.writableDatabase, "5550101", "en", "fr")
        // Snapshot taken before the backup; the restored table is compared against it.
        val records = db.getAllNumberRecords()

        assertEquals(1, host.backup().getInt("br_result"))
        // The preview size is a base of 502 plus 88 for each number record; with the two rows
        // above, 502 + 176 = 678.
        assertEquals(502L + 2 * 88, host.returned["onPreview"]!!.getLong("preview_data_size"))
        // Four progress reports, counting from 0 to 3.
        assertEquals(listOf(0, 1, 2, 3), host.progress.map { it.getInt("completed_count") })
        val text = host.file.readText()
        // Each entry is a key:value line ending in CRLF. The switch is written as 1 although this
        // test never set it. A number record holds the DigestUtils hash of the number, not the
        // number itself.
        listOf(
            "ai_call_translate_mode:1\r\n", "local_play_voice_speed:4\r\n", "TX_LANGUAGE:en\r\n",
            "ai_call_translate_switch:1\r\n", "\"backupSDKVersion\":2",
            "NUMBER_RECORD:${DigestUtils.hashString("5550100")}:zh:en\r\n"
        ).forEach { assertTrue(it, text.contains(it)) }

        wipe()
        val done = host.restore()
        // max_count is 3 here and progress runs from 1 to 3 with no 0 report. So after the backup
        // above, the host's progress list holds only this restore's bundles.
        assertEquals(3, host.returned["onPrepare"]!!.getInt("max_count"))
        assertEquals(listOf(1, 2, 3), host.progress.map { it.getInt("completed_count") })
        assertEquals(1, done.getInt("br_result"))
        assertEquals(1, Settings.Secure.getInt(cr, "ai_call_translate_mode"))
        assertEquals(4, Settings.Secure.getInt(cr, "local_play_voice_speed"))
        // wipe set the switch to 0, so this 1 comes from the backed-up line.
        assertEquals(1, Settings.Secure.getInt(cr, "ai_call_translate_switch"))
        assertEquals("en", SettingsPrefs.getSetting(ctx, "TX_LANGUAGE"))
        // Both rows come back with their plain numbers although the file held only the hash of
        // each, and a lookup by the plain number finds the first row.
        assertEquals(records, db.getAllNumberRecords())
        assertEquals(NumberLangRecord("5550100", "zh", "en"), AiCallDbHelper.queryNumberLangByNumber(db.readableDatabase, "5550100"))
        // The stored numbers stay out of the log on both ways.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { records.any { r -> it.contains(r.number) } })
    }

    @Test
    fun aCancelledBackupReportsThreeAndWritesNoFile() {
        // br_result 3 marks the cancelled run, and no file may be left behind.
        assertEquals(3, host.backup(cancel = true).getInt("br_result"))
        assertFalse(host.file.exists())
    }

    @Test
    fun restoreOfAFileWithoutBackupInfoFailsAndChangesNothing() {
        host.file.parentFile!!.mkdirs()
        // The file has begin and end markers and a setting line but no backupSDKVersion info.
        // Restore answers 2 with a fail_reason and leaves ai_call_translate_mode unset or 0.
        host.file.writeText("BEGIN:AI_CALL_ASSISTANT_DATA\r\nai_call_translate_mode:1\r\nEND:AI_CALL_ASSISTANT_DATA")
        val done = host.restore()
        assertEquals(2, done.getInt("br_result"))
        assertTrue(done.containsKey("fail_reason"))
        assertEquals(0, Settings.Secure.getInt(cr, "ai_call_translate_mode", 0))
    }

    @Test
    fun anUnsetLanguageStaysUnsetAfterRestore() {
        // Nothing was set before this backup, so restore must not give TX_LANGUAGE any value; it
        // stays null.
        host.backup()
        assertEquals(1, host.restore().getInt("br_result"))
        assertNull(SettingsPrefs.getSetting(ctx, "TX_LANGUAGE"))
    }
}
