/*
 * Keeps one process-wide Context; setContext must run first, because every getter goes through
 * getContext, which throws when none is set.
 */
package app.base

import android.content.Context

abstract class AppContextHolder {
    companion object {
        private var appContext: Context? = null
        fun setContext(base: Context) {
            appContext = base
        }
        fun getContext(): Context = appContext!!
        val context: Context @JvmName("contextProperty") get() = getContext()
        fun getAppContext(): Context = getContext()
    }
}
