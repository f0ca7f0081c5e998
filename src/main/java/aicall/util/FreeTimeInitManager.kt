/*
 * Defers the one-time initialization of every loaded InitModule until the calling thread's message
 * queue first goes idle, then runs the modules on a background coroutine. The isInitialized flag
 * gates both the scheduling and the work, and is set only after every module's init has returned.
 */
package aicall.util

import android.content.Context
import android.os.Looper
import android.util.Log
import app.base.AppContextHolder
import aicall.util.ScopeDomain.ioDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import module.InitModule

object FreeTimeInitManager {

    @JvmStatic
    var isInitialized = false

    @JvmStatic
    fun init() {
        if (isInitialized) {
            Log.d("ai_call_FreeTimeInitManager", "init are inited")
            return
        }
        // Looper.myQueue needs a Looper on the calling thread, so init must be called from such a
        // thread, for example the main thread.
        Looper.myQueue().addIdleHandler(::onIdle)
    }

    private fun onIdle(): Boolean {
        initAllModules()
        // Returning false removes the idle handler, so it fires only once per registration.
        return false
    }

    private fun initAllModules() {
        // ioDispatcher runs one task at a time, so two launches here cannot run their
        // check-and-init steps concurrently; the second sees isInitialized set and returns.
        AppScopeConfig.instance.launch(Dispatchers.ioDispatcher) {
            if (isInitialized) {
                Log.d("ai_call_FreeTimeInitManager", "initAllModules, launched")
                return@launch
            }
            val context: Context = AppContextHolder.context
            val modules = ServiceLoaderUtils.loadAll(InitModule::class.java)
            Log.d("ai_call_FreeTimeInitManager", "init, size: ${modules.size}")

            modules.forEach {
                it.init(context)
            }
            isInitialized = true
        }
    }
}
