package com.oplus.aicallassistant.translate.backup_restore.enity

/*
 * Version information stored alongside a backup.
 */
data class BackUpInfoObject(
    val dbVersion : Int,
    val appVersion : String,
    val backupSDKVersion : Int,
    val osVersion : String,
    val phoneModel : String
)
