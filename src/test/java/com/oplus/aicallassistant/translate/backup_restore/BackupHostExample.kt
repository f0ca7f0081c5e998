package com.oplus.aicallassistant.translate.backup_restore

import aicall.db.AiCallDbHelper
import aicall.db.CallRecordDatabase
import aicall.util.SettingsPrefs
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Plays the backup host as the backup SDK does: one engine config whose backup and restore roots
 * are [root], a handler that keeps a copy of every progress bundle (the plug-ins reuse one), and
 * the plug-ins' call sequences. What each call returned is kept under its name.
 */
class BackupHost(private val context: Context, root: File) {
    val config = BREngineConfig(root.path, root.path)
    val file = File(root, "AiCallAssistant/ai_call_assistant.xml")
    val progress = ArrayList<Bundle>()
    val returned = LinkedHashMap<String, Bundle>()
    private val handler = BRPluginHandler { progress.add(Bundle(it)) }

    /** onCreate, onPreview, onPrepare, (onCancel), onBackup, onDestroy; returns onDestroy's bundle. */
    fun backup(cancel: Boolean = false): Bundle {
        progress.clear(); returned.clear()
        val plugin = AiCallBackupPlugin()
        plugin.onCreate(context, handler, config)
        returned["onPreview"] = plugin.onPreview(Bundle())
        returned["onPrepare"] = plugin.onPrepare(Bundle())
        if (cancel) plugin.onCancel(Bundle())
        plugin.onBackup(Bundle())
        return plugin.onDestroy(Bundle()).also { returned["onDestroy"] = it }
    }

    /** onCreate, onPrepare, (onCancel), onRestore, onDestroy; returns onDestroy's bundle. */
    fun restore(cancel: Boolean = false): Bundle {
        progress.clear(); returned.clear()
        val plugin = AiCallRestorePlugin()
        plugin.onCreate(context, handler, config)
        returned["onPrepare"] = plugin.onPrepare(Bundle())
        if (cancel) plugin.onCancel(Bundle())
        plugin.onRestore(Bundle())
        return plugin.onDestroy(Bundle()).also { returned["onDestroy"] = it }
    }
}

fun Bundle.text(): String = keySet().sorted().joinToString(", ", "{", "}") { "$it=${get(it)}" }

/**
 * The backup host example (not part of the test suite): seeds two settings, the translation
 * language and one number record, backs them up into a folder (default target/backup-example,
 * or -Dbackup.dir=...), wipes them, restores them and prints what the host saw.
 *
 *     mvn -B test -Dtest=BackupHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class BackupHostExample {
    @Test
    fun run() {
        val ctx = RuntimeEnvironment.getApplication()
        val cr = ctx.contentResolver
        val db = CallRecordDatabase.instance
        Settings.Secure.putInt(cr, "ai_call_translate_mode", 1)
        Settings.Secure.putInt(cr, "local_play_voice_speed", 4)
        SettingsPrefs.putSetting(ctx, "TX_LANGUAGE", "en")
        AiCallDbHelper.insertOrUpdateNumberLangByNumber(db.writableDatabase, "5550100", "zh", "en")
        val host = BackupHost(ctx, File(System.getProperty("backup.dir", "target/backup-example")).absoluteFile)

        println("== backup into ${host.config.backupRootPath}")
        host.backup()
        report(host)
        println("== file ${host.file}\n" + host.file.readText().replace("\r\n", "\n"))

        Settings.Secure.putInt(cr, "ai_call_translate_mode", 0)
        Settings.Secure.putInt(cr, "local_play_voice_speed", 2)
        ctx.getSharedPreferences("settings_sp", Context.MODE_PRIVATE).edit().clear().commit()
        db.writableDatabase.delete("number_lang", null, null)
        println("== wiped: mode=${Settings.Secure.getInt(cr, "ai_call_translate_mode")}, records=${db.getAllNumberRecords()}")

        println("== restore from ${host.config.restoreRootPath}")
        host.restore()
        report(host)
        println(
            "== restored: mode=${Settings.Secure.getInt(cr, "ai_call_translate_mode")}, " +
                "speed=${Settings.Secure.getInt(cr, "local_play_voice_speed")}, " +
                "TX_LANGUAGE=${SettingsPrefs.getSetting(ctx, "TX_LANGUAGE")}, " +
                "5550100=${AiCallDbHelper.queryNumberLangByNumber(db.readableDatabase, "5550100")}"
        )
    }

    private fun report(host: BackupHost) {
        host.progress.forEach { println("progress ${it.text()}") }
        host.returned.forEach { (name, bundle) -> println("$name -> ${bundle.text()}") }
    }
}
