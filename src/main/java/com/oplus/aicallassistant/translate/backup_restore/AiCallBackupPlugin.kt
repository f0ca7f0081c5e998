/*
 * Writes a backup of the assistant's data into one UTF-8 text file under the engine's backup root.
 * The file is a BEGIN/END-wrapped block of colon-separated lines. The engine calls onCreate to
 * hand over context and config, onPrepare or onPreview to reset the counter and report MAX_COUNT,
 * onBackup to write, and onDestroy to collect the result. backupData builds three sections (info
 * JSON, settings values, number records), each in its own try, so a failing section does not stop
 * the others. Only a section that finishes bumps mCompleteCount, and the run counts as a success
 * only when all three finish.
 */
package com.oplus.aicallassistant.translate.backup_restore

import settings.SettingsHelper
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.oplus.aicallassistant.translate.backup_restore.enity.BackUpInfoObject
import com.oplus.aicallassistant.translate.backup_restore.tools.BackUpInfoTools
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.BackupPlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import aicall.db.CallRecordDatabase
import java.io.BufferedWriter
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import aicall.util.AiCallSettingUtils
import aicall.util.LogUtils
import aicall.util.SettingsPrefs

class AiCallBackupPlugin : BackupPlugin() {
    companion object {
        private const val TAG = "AiCallBackupPlugin"

        /**
         * Matches the three sections written by backupData; the backup is a success only when
         * mCompleteCount reaches this value.
         */
        const val MAX_COUNT = 3

        /**
         * Fixed part of the preview size estimate; onPreview adds DATABASE_LINE_SIZE for each
         * number record.
         */
        const val BASE_DATA_SIZE = 324 + 178

        //line size
        const val DATABASE_LINE_SIZE = 88
    }


    /**
     * Reset to 0 in onPrepare and onPreview, then raised by updateProgress once per section that
     * ran to its end.
     */
    private var mCompleteCount = 0

    private var mBackupConfig: BREngineConfig? = null

    private var mIsPause: Boolean = false
    private var mIsCancel: Boolean = false

    private var mContext: Context? = null

    /**
     * Each failing section overwrites both fields, so only the last failure reaches onDestroy.
     */
    private var mErrorCode = 0
    private var mErrorMessage: String? = null
    /**
     * Set only at the end of backupData, and forced to false if opening or writing the file
     * throws.
     */
    private var mBackupResultFlag: Boolean = false

    /**
     * Sends a progress update with the current count before any work starts. All content is built
     * in memory and written once, and use closes the writer and the stream even on error.
     */
    private fun backupData(fileDescriptor: FileDescriptor) {
        try {
            val bundle = Bundle()
            ProgressHelper.putMaxCount(bundle, MAX_COUNT)
            ProgressHelper.putCompletedCount(bundle, mCompleteCount)
            pluginHandler.updateProgress(bundle)
            BufferedWriter(OutputStreamWriter(FileOutputStream(fileDescriptor), "UTF-8")).use { bufferedWriter ->
                Log.d(TAG, "backupData: start")
                val builder = StringBuilder()
                builder.append("BEGIN:AI_CALL_ASSISTANT_DATA")
                builder.append("\r\n")
                // The section is skipped on error, but its text appended before the throw stays in
                // the builder, and updateProgress is not reached.
                try {
                    createAiCallAssistantBackInfo(builder,bundle)
                } catch (e: Throwable) {
                    Log.d(TAG, "backupData: createAiCallAssistantBackInfo: ${e.message}")
                    mErrorCode = AiCallBRConstantKt.BACKUP_ERROR_BASE_INFO
                    mErrorMessage = e.message
                }
                try {
                    createAiCallAssistantData(builder, bundle)
                } catch (e: Throwable) {
                    Log.d(TAG, "backupData: createAiCallAssistantData: ${e.message}")
                    mErrorCode = AiCallBRConstantKt.BACKUP_ERROR_READ_SETTINGS
                    mErrorMessage = e.message
                }
                try {
                    createAiCallAssistantDatabase(builder, bundle)
                } catch (e: Throwable) {
                    Log.d(TAG, "backupData: createAiCallAssistantDatabase: ${e.message}")
                    mErrorCode = AiCallBRConstantKt.BACKUP_ERROR_READ_DATABASE
                    mErrorMessage = e.message
                }
                builder.append("END:AI_CALL_ASSISTANT_DATA")
                bufferedWriter.write(builder.toString())
                Log.d(TAG, "backupData: builder length: ${builder.length}")
                // For example, if the database read throws, the count stays at 2, the flag is
                // false, and onDestroy reports 2 with BACKUP_ERROR_READ_DATABASE.
                mBackupResultFlag = mCompleteCount == MAX_COUNT
                Log.d(TAG, "mBackupResultFlag: $mBackupResultFlag mCompleteCount: $mCompleteCount mMaxCount:$MAX_COUNT")
            }
        } catch (e: Throwable) {
            Log.d(TAG, "backupData: e=${e.message}")
            mBackupResultFlag = false
        }
        Log.d(TAG, "backupData: end")
    }

    /**
     * Emits a BEGIN marker and one BACKUP_INFO line carrying getBackInfo's JSON, or UNKNOWN when
     * there is no context.
     */
    private fun createAiCallAssistantBackInfo(builder: StringBuilder,bundle: Bundle){
        LogUtils.debug(TAG, "createAiCallAssistantBackInfo: ")
        builder.append("BEGIN:AI_CALL_ASSISTANT_BACKINFO_DATA")
        builder.append("\r\n")
        builder.append("BACKUP_INFO:")
        val backUpObject = getBackInfo()
        builder.append(getBackInfo())
        builder.append("\r\n")
        LogUtils.debug(TAG, "createAiCallAssistantBackInfo: $backUpObject")
        updateProgress(bundle)
    }

    /**
     * Each line is key:value. The integer keys are read through SettingsHelper with the given
     * default when unset, the translate mode default comes from AiCallSettingUtils, and
     * TX_LANGUAGE comes from SettingsPrefs.
     */
    private fun createAiCallAssistantData(builder: StringBuilder, bundle: Bundle) {
        LogUtils.debug(TAG, "createAiCallAssistantData: ")
        //开始存储 key
        getSingleIntDateBuilder(builder, "ai_call_translate_statement_state", 0)
        getSingleIntDateBuilder(builder, "ai_call_translate_switch", 1)
        //翻译模式
        getSingleIntDateBuilder(builder, "ai_call_translate_mode", AiCallSettingUtils.getTranslateMode())
        getSingleIntDateBuilder(builder, "local_play_voice_switch", 1)
        getSingleIntDateBuilder(builder, "local_play_voice_type", 0)
        getSingleIntDateBuilder(builder, "other_play_voice_switch", 1)
        getSingleIntDateBuilder(builder, "other_play_voice_type", 0)
        getSingleIntDateBuilder(builder, "local_play_voice_speed", 2)
        getSingleIntDateBuilder(builder, "other_play_voice_speed", 2)
        getSPDataBuilder(builder, "TX_LANGUAGE")
        updateProgress(bundle)
    }

    private fun createAiCallAssistantDatabase(builder: StringBuilder, bundle: Bundle) {
        LogUtils.debug(TAG, "createAiCallAssistantData: ")
        //Start storing data
        builder.append("BEGIN:AI_CALL_ASSISTANT_DATABASE_DATA")
        builder.append("\r\n")
        // The header gives the field order that every NUMBER_RECORD line below follows.
        builder.append("COLUMN_NAME:")
        builder.append("number")
        builder.append(":")
        builder.append("local_lang")
        builder.append(":")
        builder.append("target_lang")
        builder.append("\r\n")
        // An empty list produces only the header line, and the section still counts as complete.
        val list = CallRecordDatabase.instance.getAllNumberRecords()
        for (numberHistoryData in list) {
            builder.append("NUMBER_RECORD:")
            builder.append(numberHistoryData.number)
            builder.append(":")
            builder.append(numberHistoryData.localLang)
            builder.append(":")
            builder.append(numberHistoryData.targetLang)
            builder.append("\r\n")
            // The number is masked before it is logged.
            LogUtils.debug(TAG, "createAiCallAssistantDBData: ${LogUtils.maskSensitive(numberHistoryData.number)}")
        }
        updateProgress(bundle)
    }

    /**
     * Builds the info object from the database schema version, app, SDK and OS versions and device
     * model, and serializes it with Gson. Without a context (before onCreate) it returns UNKNOWN.
     */
    private fun getBackInfo(): String {
        mContext?.let { context ->
            val backUpInfoObject = BackUpInfoObject(
                CallRecordDatabase.DB_VERSION,
                BackUpInfoTools.getAppVersion(context),
                BackUpInfoTools.getBackUpSDKVersion(context),
                BackUpInfoTools.getOsVersion(),
                BackUpInfoTools.getDeviceModel()
            )
            return Gson().toJson(backUpInfoObject)
        }
        return "UNKNOWN"
    }

    /**
     * Appends the raw result of SettingsPrefs.getSetting after the key.
     */
    private fun getSPDataBuilder(builder: StringBuilder, key: String) {
        builder.append("$key:")
        builder.append(SettingsPrefs.getSetting(mContext, key))
        builder.append("\r\n")
    }


    private fun getSingleIntDateBuilder(builder: StringBuilder, key: String, defaultValue: Int) {
        builder.append("$key:")
        builder.append(SettingsHelper.getInt(mContext?.contentResolver, key, defaultValue))
        builder.append("\r\n")
    }

    /**
     * Shares the bundle passed in by backupData, so each call reports the cumulative count
     * alongside the max count set earlier.
     */
    private fun updateProgress(bundle: Bundle) {
        mCompleteCount++
        ProgressHelper.putCompletedCount(bundle, mCompleteCount)
        pluginHandler.updateProgress(bundle)
    }

    /**
     * Returns at once if a cancel arrived before the backup started. Otherwise it writes to
     * root/AiCallAssistant/ai_call_assistant.xml.
     */
    override fun onBackup(params: Bundle) {
        if (mIsCancel) {
            Log.d(TAG, "onBackup: isCancel")
            return
        }
        Log.d(TAG, "onBackup: start")
        try {
            val fileDescriptor = getFileDescriptor(mBackupConfig?.backupRootPath + File.separator + "AiCallAssistant" + File.separator + "ai_call_assistant.xml")
            // If no descriptor comes back, nothing is written and mBackupResultFlag stays false,
            // so onDestroy reports a failure.
            if (fileDescriptor != null) {
                backupData(fileDescriptor)
            } else {
                Log.d(TAG, "fileDescriptor is null")
            }
        } catch (e: IOException) {
            Log.d(TAG, "onBackup: IOException ${e.message}")
        }
        Log.d(TAG, "onBackup end")
    }

    /**
     * Only sets the flag. It is checked at the start of onBackup, so a backup already running
     * carries on to the end.
     */
    override fun onCancel(params: Bundle) { mIsCancel = true
    }

    override fun onContinue(params: Bundle) {
    }

    /**
     * Keeps the context and config that getBackInfo, the settings reads and onBackup's path depend
     * on.
     */
    override fun onCreate(context: Context?, handler: BRPluginHandler?, config: BREngineConfig?) {
        super.onCreate(context, handler, config)
        mContext = context
        mBackupConfig = config
        Log.d(TAG, "onCreate: ")
    }

    override fun onDestroy(params: Bundle): Bundle {
        val bundle = Bundle()
        // 1: success, 3: cancelled, 2: failed
        val result = if (mBackupResultFlag) {
            1
        } else if (mIsCancel) {
            3
        } else {
            2
        }
        // Failure details are attached only for result 2. The code and message may still be 0 and
        // null when no section threw, for example when the descriptor was null.
        if (result == 2) {
            ProgressHelper.putFailedInfo(bundle, mErrorCode,null, mErrorMessage)
        }
        ProgressHelper.putBRResult(bundle, result)
        ProgressHelper.putMaxCount(bundle, MAX_COUNT)
        ProgressHelper.putCompletedCount(bundle, mCompleteCount)
        LogUtils.debug(
            TAG,
            "onDestroy:$bundle, MaxCount:$MAX_COUNT, CompleteCount:${mCompleteCount}"
        )
        return bundle
    }


    override fun onPause(params: Bundle) {
        Log.d(TAG, "onPause: ")
        mIsPause = true
    }

    /**
     * Reports the max count under the plain key "max_count" rather than through ProgressHelper,
     * and starts the counter from zero for the coming backup.
     */
    override fun onPrepare(params: Bundle): Bundle {
        val bundle = Bundle()
        bundle.putInt("max_count", MAX_COUNT)
        Log.d(TAG, "onPrepare:$bundle")
        mCompleteCount = 0
        return bundle
    }

    override fun onPreview(params: Bundle): Bundle {
        Log.d(TAG, "onPreview: ")
        mCompleteCount = 0
        val bundle = Bundle()
        val list = CallRecordDatabase.instance.getAllNumberRecords()
        // With 10 records the estimate is 502 + 88 × 10 = 1382 bytes; with none it is 502.
        val fakeSize = (BASE_DATA_SIZE + DATABASE_LINE_SIZE * list.size).toLong()
        ProgressHelper.putMaxCount(bundle, MAX_COUNT)
        ProgressHelper.putPreviewDataSize(bundle, fakeSize)
        Log.d(TAG, "onPreview:$bundle")
        return bundle
    }

}
