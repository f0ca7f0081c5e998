/*
 * Reads and writes two SQLite tables: number_lang, which pairs a phone number key with a local and
 * a target language, and translate_record, which stores translated phrases per call id. Both
 * insertOrUpdate methods look a number up first, then either insert a new row or update the first
 * matching row by its _id. insertOrUpdateNumberLangByNumber and queryNumberLangByNumber key rows
 * by CryptoUtil.hashNumber of the number, while insertOrUpdateNumberLang stores the number as
 * given. Database calls sit in try blocks that catch Throwable, log the message and return a
 * fallback (-1, 0, null or the list built so far) instead of throwing.
 */
package aicall.db

import aicall.util.LogUtils
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

object AiCallDbHelper {

    /**
     * getColumnIndex gives -1 when the column is not in the cursor's projection, and that case
     * returns null instead of throwing; a SQL NULL in a present column is not turned into null
     * here.
     */
    private fun getIntOrNull(cursor: Cursor, columnName: String): Int? {
        val index = cursor.getColumnIndex(columnName)
        return if (index >= 0) cursor.getInt(index) else null
    }

    private fun getStringOrNull(cursor: Cursor, columnName: String): String? {
        val index = cursor.getColumnIndex(columnName)
        return if (index >= 0) cursor.getString(index) else null
    }

    /**
     * Returns -1 without writing when either language is null or empty, otherwise the result of
     * db.insert, which is the new row id or -1 on failure. The number itself is not checked here;
     * both callers reject an empty key before calling.
     */
    private fun insertNumberLang(db: SQLiteDatabase, number: String?, localLang: String?, targetLang: String?): Long {
        if (TextUtils.isEmpty(localLang) || TextUtils.isEmpty(targetLang)) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertNumberLangRecord, insert invalid")
            return -1L
        }
        val values = ContentValues()
        values.put("number", number)
        values.put("local_lang", localLang)
        values.put("target_lang", targetLang)
        return db.insert("number_lang", null, values)
    }

    /**
     * Only 0 and 1 pass; null and every other value, e.g. 2 or -1, return false.
     */
    private fun isValidDirection(direction: Int?): Boolean {
        if (direction != null && direction == 0) {
            return true
        }
        if (direction != null && direction == 1) {
            return true
        }
        return false
    }

    /**
     * Only non-empty languages are put into the update, so ("", "en") changes target_lang and
     * keeps the stored local_lang. When both are empty there is nothing to write and -1 comes
     * back.
     */
    private fun updateNumberLangById(db: SQLiteDatabase, id: Int?, localLang: String?, targetLang: String?): Long {
        if (id == null) {
            return -1L
        }
        val values = ContentValues()
        if (!TextUtils.isEmpty(localLang)) {
            values.put("local_lang", localLang)
        }
        if (!TextUtils.isEmpty(targetLang)) {
            values.put("target_lang", targetLang)
        }
        if (values.isEmpty) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "updateNumberLangRecordById, update data null")
            return -1L
        }
        // id is an Int, so the selection is built only from a number, e.g. "_id=7".
        val selection = "_id=" + id
        db.update("number_lang", values, selection, null)
        // The result is the id passed in, not the affected-row count returned by db.update.
        return id.toLong()
    }

    /**
     * Returns the number of rows removed for this call id; 0 for a null or empty id and when the
     * delete throws.
     */
    fun deleteTranslateRecords(db: SQLiteDatabase, callId: String?): Int {
        if (callId.isNullOrEmpty()) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "deleteTranslateRecords, callId isNullOrEmpty")
            return 0
        }
        val selection = "call_id=?"
        var ret = 0
        try {
            ret = db.delete("translate_record", selection, arrayOf(callId))
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "deleteTranslateRecords, err " + err.message)
        }
        LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "deleteTranslateRecords, count $ret")
        return ret
    }

    /**
     * The number is used as the key exactly as passed, with no hashing. Returns the new row id
     * after an insert, the existing _id after an update, or -1 for an empty number, a failed write
     * or a caught error.
     */
    fun insertOrUpdateNumberLang(db: SQLiteDatabase, number: String?, localLang: String?, targetLang: String?): Long {
        if (number.isNullOrEmpty()) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecordWithoutHash, number invalid")
            return -1L
        }
        var ret = -1L
        try {
            db.query(
                "number_lang",
                arrayOf("_id"),
                "number=?",
                arrayOf(number),
                null,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor.count <= 0) {
                    // No row has this key yet, so a new one is inserted with both languages
                    // required.
                    ret = insertNumberLang(db, number, localLang, targetLang)
                } else {
                    // If several rows share the key, only the first one the cursor returns is
                    // updated.
                    if (cursor.moveToFirst()) {
                        ret = updateNumberLangById(
                            db,
                            getIntOrNull(cursor, "_id"),
                            localLang,
                            targetLang
                        )
                    } else {
                        LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecord, moveToFirst err")
                    }
                }
            }
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecord, err " + err.message)
        }
        return ret
    }

    fun insertOrUpdateNumberLangByNumber(db: SQLiteDatabase, number: String?, localLang: String?, targetLang: String?): Long {
        // The number is hashed before both the lookup and the insert, so rows written here can
        // only be found through the same hash; a null or empty hash ends with -1. This call runs
        // before the try block.
        val encryptNumber = CryptoUtil.hashNumber(number)
        if (encryptNumber.isNullOrEmpty()) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecord, number invalid")
            return -1L
        }
        var ret = -1L
        try {
            db.query(
                "number_lang",
                arrayOf("_id"),
                "number=?",
                arrayOf(encryptNumber),
                null,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor.count <= 0) {
                    ret = insertNumberLang(db, encryptNumber, localLang, targetLang)
                } else {
                    if (cursor.moveToFirst()) {
                        ret = updateNumberLangById(
                            db,
                            getIntOrNull(cursor, "_id"),
                            localLang,
                            targetLang
                        )
                    } else {
                        LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecord, moveToFirst err")
                    }
                }
            }
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertOrUpdateNumberLangRecord, err " + err.message)
        }
        return ret
    }

    /**
     * Checks run in order: all five strings non-empty, then a timestamp of 0 or more, then a
     * direction of 0 or 1; the first failure returns -1 without touching the database.
     */
    fun insertTranslateRecord(db: SQLiteDatabase, callId: String?, direction: Int?, originWord: String?, originLang: String?, translateWord: String?, translateLang: String?, timestamp: Long?): Long {
        if (callId.isNullOrEmpty() || originWord.isNullOrEmpty() || originLang.isNullOrEmpty() || translateWord.isNullOrEmpty() || translateLang.isNullOrEmpty()) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertTranslateRecord, params null or empty")
            return -1L
        } else if (timestamp == null || timestamp < 0) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertTranslateRecord, timestamp invalid")
            return -1L
        } else if (!isValidDirection(direction)) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertTranslateRecord, direction invalid")
            return -1L
        }
        var ret = -1L
        // Only the two phrase texts are encrypted; call id, languages, direction and timestamp are
        // stored as given. Encryption runs outside the try block, and an empty result aborts with
        // -1.
        val encryptOriginWord = CryptoUtil.encrypt(originWord)
        val encryptTranslateWord = CryptoUtil.encrypt(translateWord)
        if (encryptOriginWord.isNullOrEmpty() || encryptTranslateWord.isNullOrEmpty()) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertTranslateRecord, after encrypt, empty")
            return -1L
        }
        try {
            val values = ContentValues().apply {
                put("call_id", callId)
                put("direction", direction)
                put("origin_word", encryptOriginWord)
                put("origin_lang", originLang)
                put("translate_word", encryptTranslateWord)
                put("translate_lang", translateLang)
                put("timestamp", timestamp)
            }
            ret = db.insert("translate_record", null, values)
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "insertTranslateRecord, err " + err.message)
        }
        return ret
    }

    /**
     * Returns every number_lang row whose number, local_lang and target_lang are all non-null; a
     * row missing any of them is skipped by continue. Numbers come back as stored, so rows written
     * by insertOrUpdateNumberLangByNumber hold the hashed key, not the dialed number.
     */
    fun queryAllRecords(db: SQLiteDatabase): List<NumberLangRecord> {
        val recordList = ArrayList<NumberLangRecord>()
        try {
            val rawSql = "SELECT local_lang,number ,target_lang FROM number_lang "
            val cursor = db.rawQuery(rawSql, null)
            cursor.use {
                // The count check only picks the log message for an empty table; the moveToNext
                // loop would add nothing in that case anyway.
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        val number = getStringOrNull(it, "number") ?: continue
                        val localLang = getStringOrNull(it, "local_lang") ?: continue
                        val targetLang = getStringOrNull(it, "target_lang") ?: continue

                        val data = NumberLangRecord(number, localLang, targetLang)
                        recordList.add(data)
                    }
                } else {
                    LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "queryAllRecordData, no data")
                }
            }
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "queryAllRecordData, err " + err.message)
        }
        return recordList
    }

    /**
     * The query behind this cursor does not select the number column, so the caller passes the
     * plain number in and the record carries it instead of the stored hash.
     */
    private fun readNumberLang(cursor: Cursor, number: String): NumberLangRecord? {
        val localLang = getStringOrNull(cursor, "local_lang")
        val targetLang = getStringOrNull(cursor, "target_lang")
        if (localLang == null || targetLang == null) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "readNumberLangDataFromCursor, cursor data null")
            return null
        }

        return NumberLangRecord(number, localLang, targetLang)
    }

    /**
     * A null number returns null without a query; any other value is hashed and the first matching
     * row's languages are returned, or null when there is no match, a language column is null or
     * an error is caught.
     */
    fun queryNumberLangByNumber(db: SQLiteDatabase, number: String?): NumberLangRecord? {
        if (number == null) {
            return null
        }
        val encryptNumber = CryptoUtil.hashNumber(number)
        var ret: NumberLangRecord? = null
        try {
            val rawSql = "SELECT local_lang,target_lang FROM number_lang WHERE number=? "
            val cursor = db.rawQuery(rawSql, arrayOf(encryptNumber))
            cursor.use {
                if (it.count > 0) {
                    if (it.moveToFirst()) {
                        ret = readNumberLang(it, number)
                    } else {
                        LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "queryNumberLangRecordByNumber, moveToFirst err")
                    }
                } else {
                    LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "queryNumberLangRecordByNumber, no data")
                }
            }
        } catch (err: Throwable) {
            LogUtils.debug("ai_call_AiCallDBReadWriteHelper", "queryNumberLangRecordByNumber, err " + err.message)
        }
        return ret
    }
}
