/*
 * Gathers the version and device details for a backup: backup SDK values from the plugin service's
 * manifest meta-data, the device model, the OS release with its API level, and the app's version
 * name, each falling back to a default when the lookup fails.
 */
package com.oplus.aicallassistant.translate.backup_restore.tools

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object BackUpInfoTools {

    /**
     * Yields -1 only when the service or its meta-data bundle is missing.
     */
    fun getBackUpSDKUniqueID(context : Context) : Int{
        return getMetaData(context, "uniqueID") ?: -1
    }

    fun getBackUpSDKVersion(context : Context) : Int{
        return getMetaData(context, "version") ?: -1
    }

    /*
    * Reads an integer from the backup plugin service's meta-data; null when it is not available.
    * */
    private fun getMetaData(context : Context, key : String) : Int?{
        var version : Int? = null
        try{
            val componentName = ComponentName(context, "com.oplus.aicallassistant.translate.backup_restore.AiCallBRPluginService")
            val info = context.getPackageManager().getServiceInfo(componentName,PackageManager.GET_META_DATA)
            // Bundle.getInt returns 0, not null, when the bundle exists but lacks the key.
            version = info.metaData?.getInt(key)
        } catch (ex : PackageManager.NameNotFoundException){
        }
        return version
    }

    fun getDeviceModel() : String {
        return Build.MODEL
    }

    fun getOsVersion() : String {
        // For example "14 (API 34)".
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
    }

    fun getAppVersion(context : Context) : String{
        var versionName : String="Unknown"
        try{
            // A null versionName keeps "Unknown".
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: versionName
        } catch (ex : PackageManager.NameNotFoundException){
        }
        return versionName
    }

}
