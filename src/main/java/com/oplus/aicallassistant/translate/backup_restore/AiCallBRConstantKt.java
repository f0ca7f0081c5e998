/*
 * Collects the backup and restore constants: the plugin service class name, error codes for each
 * step, the folder and file names, and the marker and key strings for the saved data.
 */
package com.oplus.aicallassistant.translate.backup_restore;

public final class AiCallBRConstantKt {

    /**
     * 备份还原服务名
     */
    public static final String BACKUP_SERVICE_NAME = "com.oplus.aicallassistant.translate.backup_restore.AiCallBRPluginService";

    // error code
    public static final int BACKUP_ERROR_BASE_INFO = 101;

    /**
     * Codes 101 to 103 cover failed backup steps and 104 to 106 failed restore steps, each in the
     * order info, settings, database.
     */
    public static final int BACKUP_ERROR_READ_SETTINGS = 102;

    public static final int BACKUP_ERROR_READ_DATABASE = 103;

    public static final int RESTORE_ERROR_READ_INFO = 104;

    public static final int RESTORE_ERROR_WRITE_SETTINGS = 105;

    public static final int RESTORE_ERROR_WRITE_DATABASE = 106;

    /**
     * 备份文件夹
     */
    public static final String BACKUP_FOLDER = "AiCallAssistant";

    public static final String DATA_SEPARATOR = ":";

    public static final String END_OF_LINE = "\r\n";

    public static final String COLUMN_NAME = "COLUMN_NAME";

    public static final String BACKUP_FILE = "ai_call_assistant.xml";

    public static final String BEGIN_AI_CALL_ASSISTANT_DATA = "BEGIN:AI_CALL_ASSISTANT_DATA";

    public static final String BEGIN_AI_CALL_ASSISTANT_BACKINFO_DATA = "BEGIN:AI_CALL_ASSISTANT_BACKINFO_DATA";
    /**
     * Among these constants only the outer data block has an END marker; the backup info and
     * database blocks have BEGIN markers alone.
     */
    public static final String END_AI_CALL_ASSISTANT_DATA = "END:AI_CALL_ASSISTANT_DATA";

    public static final String BEGIN_AI_CALL_ASSISTANT_DATABASE_DATA = "BEGIN:AI_CALL_ASSISTANT_DATABASE_DATA";

    public static final String BACKUP_INFO = "BACKUP_INFO";

    public static final String TX_LANGUAGE = "TX_LANGUAGE";

    public static final String NUMBER_RECORD = "NUMBER_RECORD";
}
