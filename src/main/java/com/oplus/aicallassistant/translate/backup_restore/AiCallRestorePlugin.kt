/*
 * Restores the AI call assistant's backup as a restore plugin: onPrepare reads a line-based backup
 * file into mContent, onRestore parses those lines, and onDestroy reports the outcome. Each line
 * has the form KEY:value. A BACKUP_INFO line must parse before anything is written; NUMBER_RECORD
 * lines go to the call record database, and known setting keys go through SettingsHelper or
 * SettingsPrefs. Progress is a count out of MAX_COUNT, raised once after the info check, once
 * after the database step and once after the settings step, and only a full count marks the
 * restore as successful. onPrepare must run before onRestore, since the restore works only on the
 * lines that onPrepare loaded.
 */
package com.oplus.aicallassistant.translate.backup_restore

import aicall.db.CallRecordDatabase
import aicall.db.NumberLangRecord
import aicall.util.LogUtils
import aicall.util.SettingsPrefs
import settings.SettingsHelper
import android.content.Context
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import com.google.gson.Gson
import com.oplus.aicallassistant.translate.backup_restore.enity.BackUpInfoObject
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.RestorePlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class AiCallRestorePlugin : RestorePlugin() {

    /**
     * Lines of the backup file, filled by readContent in onPrepare and consumed by onRestore; it
     * stays empty if the file could not be opened.
     */
    private val mContent: MutableList<String> = ArrayList()
    /**
     * Number of finished restore steps; it is reset in onCreate and compared with MAX_COUNT to
     * decide success.
     */
    private var mCompleteCount = 0
    private var mContext: Context? = null
    private var mRestoreConfig: BREngineConfig? = null
    private var mBRPluginHandler: BRPluginHandler? = null
    private var mIsCancel = false
    private var mIsPause = false
    /**
     * True only when all three steps reported progress; onDestroy maps false to failed or
     * cancelled.
     */
    private var mRestoreResultFlag = false
    /**
     * Code and message of the most recent failed step; a later failure overwrites an earlier one.
     */
    private var mErrorMessage: String? = null
    private var mErrorCode = 0

    override fun onCreate(context: Context, pluginHandler: BRPluginHandler, config: BREngineConfig) {
        super.onCreate(context, pluginHandler, config)
        mContext = context
        mBRPluginHandler = pluginHandler
        mRestoreConfig = config
        LogUtils.debug(TAG, "onCreate: ")
        mCompleteCount = 0
    }

    override fun onPrepare(bundle: Bundle): Bundle {
        val config = mRestoreConfig
        if (config == null) {
            LogUtils.debug(TAG, "onPrepare: restoreConfig null")
            return Bundle()
        } else {
            // The file is read from the AiCallAssistant folder under the restore root, e.g.
            // root/AiCallAssistant/ai_call_assistant.xml.
            readContent(
                "${config.restoreRootPath}" + File.separator + "AiCallAssistant" + File.separator + "ai_call_assistant.xml"
            )
            val prepareResult = Bundle()
            // Tells the host how many progress steps to expect.
            prepareResult.putInt("max_count", MAX_COUNT)
            LogUtils.debug(TAG, "onPrepare:" + prepareResult)
            return prepareResult
        }
    }

    private fun readContent(path: String) {
        try {
            // Cleared first so that a repeated prepare does not append the lines twice.
            mContent.clear()
            val fd = getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_ONLY)
            // A missing file leaves mContent empty, so restoreData later returns early and
            // onDestroy reports failure with error code 0.
            if (null == fd) {
                Log.w(TAG, "getContent. fd is null!")
                return
            }
            FileInputStream(fd).use { fileInputStream ->
                BufferedReader(InputStreamReader(fileInputStream, "UTF-8")).use { bufferedReader ->
                    while (true) {
                        val readLine = bufferedReader.readLine()
                        if (null == readLine) {
                            // Returning from inside both use blocks closes the reader and the
                            // stream before readContent exits.
                            return
                        }
                        mContent.add(readLine)
                        Log.d(TAG, "line data ${LogUtils.maskSensitive(readLine)}")
                    }
                }
            }
        } catch (e: IOException) {
            Log.d(TAG, "getContent: e=" + e.message)
        }
    }

    override fun onRestore(bundle: Bundle) {
        // A cancel that arrives before this point skips the restore entirely.
        if (!mIsCancel) {
            restoreData(mContent)
        }
        LogUtils.debug(TAG, "onRestore")
    }

    private fun restoreData(content: List<String?>?) {
        LogUtils.debug(TAG, "restoreData: content lines=${content?.size}")
        if (content.isNullOrEmpty()) {
            LogUtils.debug(TAG, "restoreData: content null")
            return
        }

        val brRestoreResultBundle = Bundle()
        ProgressHelper.putMaxCount(brRestoreResultBundle, MAX_COUNT)
        var baseInfo: BackUpInfoObject? = null
        // A Gson parse exception is caught here and recorded as a read-info error; the later steps
        // then do not run, because baseInfo stays null.
        runCatching {
            baseInfo = getBackUpInfo(content)
        }.onFailure {
            LogUtils.debug(TAG, "restoreData: baseinfo restore failed ${it.message}")
            mErrorCode = AiCallBRConstantKt.RESTORE_ERROR_READ_INFO
            mErrorMessage = it.message
        }
        // Without a BACKUP_INFO line no data is written and the completed count stays at zero.
        if (baseInfo != null) {
            updateProgress(brRestoreResultBundle)

            // Each step runs in its own runCatching, so a database failure still lets the settings
            // step run; a step that throws skips its own progress update.
            runCatching {
                restoreAiCallAssistantDatabase(content, brRestoreResultBundle)
            }.onFailure {
                LogUtils.debug(TAG, "restoreData: db restore failed ${it.message}")
                mErrorCode = AiCallBRConstantKt.RESTORE_ERROR_WRITE_DATABASE
                mErrorMessage = it.message
            }

            runCatching {
                restoreAiCallAssistantDate(content, brRestoreResultBundle)
            }.onFailure {
                LogUtils.debug(TAG, "restoreData: settings restore failed ${it.message}")
                mErrorCode = AiCallBRConstantKt.RESTORE_ERROR_WRITE_SETTINGS
                mErrorMessage = it.message
            }
            // E.g. if the settings step throws, the count ends at 2 and the flag stays false.
            mRestoreResultFlag = mCompleteCount == MAX_COUNT
        }
        LogUtils.debug(TAG, "restoreData: finish mRestoreResultFlag：$mRestoreResultFlag")
    }

    private fun restoreAiCallAssistantDate(list: List<String?>, bundle: Bundle) {
        Log.d(TAG, "restoreAiCallAssistantDate: ")
        for (line in list) {
            if(line == null) {
                continue
            }
            // Splits at the first colon only, so the value may itself contain colons; lines with
            // no colon, or starting with one, are skipped.
            val index = line.indexOf(":")
            if (index <= 0) {
                continue
            }
            val key = line.substring(0, index)
            val value = line.substring(index + 1)
            if ("ai_call_translate_statement_state" == key) {
                // E.g. ai_call_translate_mode:2 writes 2 under that key. A value that is not an
                // integer throws, which ends the loop for the remaining lines and skips this
                // step's progress update.
                putSingleSecureIntDate(
                    "ai_call_translate_statement_state",
                    value.toInt()
                )
            } else if ("ai_call_translate_mode" == key) {
                putSingleSecureIntDate(
                    "ai_call_translate_mode",
                    value.toInt()
                )
            } else if ("ai_call_translate_switch" == key) {
                putSingleSecureIntDate(
                    "ai_call_translate_switch",
                    value.toInt()
                )
            } else if ("local_play_voice_switch" == key) {
                putSingleSecureIntDate(
                    "local_play_voice_switch",
                    value.toInt()
                )
            } else if ("local_play_voice_type" == key) {
                putSingleSecureIntDate(
                    "local_play_voice_type",
                    value.toInt()
                )
            } else if ("other_play_voice_switch" == key) {
                putSingleSecureIntDate(
                    "other_play_voice_switch",
                    value.toInt()
                )
            } else if ("other_play_voice_type" == key) {
                putSingleSecureIntDate(
                    "other_play_voice_type",
                    value.toInt()
                )
            } else if ("local_play_voice_speed" == key) {
                putSingleSecureIntDate(
                    "local_play_voice_speed",
                    value.toInt()
                )
            } else if ("other_play_voice_speed" == key) {
                putSingleSecureIntDate(
                    "other_play_voice_speed",
                    value.toInt()
                )
            } else if ("TX_LANGUAGE" == key && value != "null") {
                putSingleSPData("TX_LANGUAGE", value)
            }
        }
        updateProgress(bundle)
    }

    private fun restoreAiCallAssistantDatabase(list: List<String?>, bundle: Bundle) {
        Log.d(TAG, "restoreAiCallAssistantDate: ")
        val dataList = ArrayList<NumberLangRecord>()
        for (line in list) {
            if(line == null) {
                continue
            }
            Log.d(TAG, "date: ${LogUtils.maskSensitive(line)}")
            // Unlike the settings step, this splits at every colon; e.g. NUMBER_RECORD:100:en:zh
            // gives number 100, local language en and target language zh. A record line with fewer
            // than four fields throws, so nothing from this step is inserted.
            val fields = line.split(":")
            val key = fields[0]
            if ("NUMBER_RECORD" == key) {
                dataList.add(NumberLangRecord(number = fields[1],
                    localLang = fields[2],
                    targetLang = fields[3]))
            } else if ("COLUMN_NAME" == key) {
                // The header must name the three columns in this order. On a mismatch the loop
                // stops, but records read before the header are still inserted.
                if (fields[1] != "number" ||
                    fields[2] != "local_lang" ||
                    fields[3] != "target_lang") {
                    Log.d(TAG, "restoreAiCallAssistantDatabase failed: column_name wrong")
                    break
                }
            }
        }
        // Inserts all collected records in one call, even when the list is empty.
        CallRecordDatabase.instance.insertAll(dataList)
        updateProgress(bundle)
    }

    private fun getBackUpInfo(list: List<String?>): BackUpInfoObject? {
        Log.d(TAG, "getBackUpInfo: ")
        for (line in list) {
            if(line == null) {
                continue
            }
            val index = line.indexOf(":")
            if (index <= 0) {
                continue
            }
            val key = line.substring(0, index)
            val backUpInfoJson = line.substring(index + 1)
            Log.d(
                TAG,
                "key: " + key + " restoreBackUpInfoDate: " + backUpInfoJson
            )
            if ("BACKUP_INFO" == key) {
                // Only the first BACKUP_INFO line is used; any later ones are ignored.
                return Gson().fromJson(
                    backUpInfoJson,
                    BackUpInfoObject::class.java
                )
            }
        }
        return null
    }

    private fun updateProgress(bundle: Bundle) {
        // The pre-increment means the first call reports 1 of MAX_COUNT.
        ProgressHelper.putCompletedCount(bundle, ++mCompleteCount)
        // Throws if the host handler is absent.
        pluginHandler!!.updateProgress(bundle)
    }

    private fun putSingleSecureIntDate(key: String, value: Int) {
        Log.d(TAG, "putSingleSecureIntDate: $key,$value")
        // Integer settings go through the context's content resolver; a null context passes a null
        // resolver.
        SettingsHelper.putInt(mContext?.contentResolver, key, value)
    }

    private fun putSingleSPData(key: String, value: String?) {
        Log.d(TAG, "putSingleSPData: $key,$value")
        // TX_LANGUAGE is stored through SettingsPrefs instead of SettingsHelper, keeping its value
        // as a string.
        SettingsPrefs.putSetting(mContext, key, value)
    }

    override fun onContinue(bundle: Bundle) {}

    override fun onPause(bundle: Bundle) {
        LogUtils.debug(TAG, "onPause: ")
        mIsPause = true
    }

    override fun onDestroy(bundle: Bundle): Bundle {
        val result = Bundle()
        // Result codes: 1 = success, 2 = failed, 3 = cancelled
        var resultCode = 1
        // Success takes priority over cancel: a completed restore reports 1 even if a cancel
        // arrived later.
        if (!mRestoreResultFlag) {
            resultCode = if (mIsCancel) {
                3
            } else {
                2
            }
        }
        // Only a failure carries the error code and message.
        if (resultCode == 2) {
            ProgressHelper.putFailedInfo(
                result,
                mErrorCode,
                null,
                mErrorMessage
            )
        }
        ProgressHelper.putBRResult(result, resultCode)
        ProgressHelper.putMaxCount(result, MAX_COUNT)
        ProgressHelper.putCompletedCount(result, mCompleteCount)
        LogUtils.debug(TAG, "onDestroy:$result, MaxCount:$MAX_COUNT, CompleteCount:$mCompleteCount")
        return result
    }

    /**
     * Read only at the start of onRestore and in onDestroy; it does not stop a restore that is
     * already running.
     */
    override fun onCancel(bundle: Bundle) { mIsCancel = true }
    override fun onPreview(bundle: Bundle): Bundle {
        return Bundle()
    }

    companion object {
        private const val TAG = "AiCallRestorePlugin"
        /**
         * One step each for the backup info check, the database and the settings.
         */
        private const val MAX_COUNT = 3
    }
}
