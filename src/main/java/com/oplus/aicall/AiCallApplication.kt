/*
 * Sets up process-wide state: the base context is stored and the region is set on attach, before
 * onCreate runs the free-time init.
 */
package com.oplus.aicall

import android.app.Application
import android.content.Context
import app.base.AppContextHolder
import aicall.util.FreeTimeInitManager
import aicall.util.RegionUtils

class AiCallApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContextHolder.setContext(base)
        RegionUtils.setRegion("domestic")
    }

    override fun onCreate() {
        super.onCreate()
        FreeTimeInitManager.init()
    }
}
