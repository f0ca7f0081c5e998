package aicall.db

import aicall.util.LogUtils
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.base.AppContextHolder
import java.util.concurrent.Executors

/**
 * The app's one database: number_lang (languages per hashed number) and translate_record (the
 * encrypted sentence pairs of a call), with AiCallDbHelper holding the SQL. The backup plug-ins
 * use it synchronously (getAllNumberRecords, insertAll); the translation service uses it as its
 * DAO (getDao()), whose calls run in order on one database thread and call back on that thread,
 * never on the main looper, since the service waits for queryLanguage on its own thread.
 */
class CallRecordDatabase private constructor(val context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS number_lang (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "number TEXT, local_lang TEXT, target_lang TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS translate_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "call_id TEXT, direction INTEGER, origin_word TEXT, origin_lang TEXT, " +
                "translate_word TEXT, translate_lang TEXT, timestamp INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Every row of number_lang, numbers as stored (hashed). */
    fun getAllNumberRecords(): List<NumberLangRecord> = AiCallDbHelper.queryAllRecords(readableDatabase)

    /** Stores backed-up rows; their numbers are hashes already, so they are not hashed again. */
    fun insertAll(list: List<NumberLangRecord>) {
        val db = writableDatabase
        list.forEach { AiCallDbHelper.insertOrUpdateNumberLang(db, it.number, it.localLang, it.targetLang) }
    }

    /** Remembers the languages of a number (stored hashed); a blank language keeps its stored value. */
    fun saveLanguage(number: String?, tx: String?, rx: String?) = post("saveLanguage") {
        AiCallDbHelper.insertOrUpdateNumberLangByNumber(writableDatabase, number, tx, rx)
    }

    /** Calls callback exactly once with the number's languages, or null when none are stored or on error. */
    fun queryLanguage(callback: NumberLangCallback<NumberLangRecord?>, number: String?) = post("queryLanguage") {
        val record = runCatching { AiCallDbHelper.queryNumberLangByNumber(readableDatabase, number) }
            .onFailure { LogUtils.debug(TAG, "queryLanguage err ${it.message}") }
            .getOrNull()
        callback.onResult(record)
    }

    /** direction 0 = rx (the other party's speech), 1 = tx; both words are stored encrypted. */
    fun insertRecord(
        callId: String?, direction: Int?, originWord: String?, originLang: String?,
        translateWord: String?, translateLang: String?, timestamp: Long?
    ) = post("insertRecord") {
        AiCallDbHelper.insertTranslateRecord(
            writableDatabase, callId, direction, originWord, originLang, translateWord, translateLang, timestamp
        )
    }

    /** The call has ended: its transcript is deleted. */
    fun finishCall(callId: String?) = post("finishCall") {
        LogUtils.debug(TAG, "finishCall $callId")
        AiCallDbHelper.deleteTranslateRecords(writableDatabase, callId)
    }

    private fun post(name: String, block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (err: Throwable) {
                LogUtils.debug(TAG, "$name err ${err.message}")
            }
        }
    }

    companion object {
        private const val TAG: String = "ai_call_CallRecordDatabase"
        const val DB_NAME: String = "ai_call_assistant.db"
        const val DB_VERSION: Int = 1

        /** One thread, so DAO calls run in the order they were made. */
        private val executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "ai_call_db").apply { isDaemon = true }
        }
        private var held: CallRecordDatabase? = null

        /** The database of the current application (a new one when the application changes, as between tests). */
        @JvmStatic
        val instance: CallRecordDatabase
            @Synchronized get() {
                val app = AppContextHolder.getAppContext().applicationContext
                return held?.takeIf { it.context === app } ?: CallRecordDatabase(app).also { held = it }
            }

        /** The translation service's DAO: this database, whose DAO members run on the database thread. */
        @JvmStatic
        fun getDao(): CallRecordDatabase = instance
    }
}
