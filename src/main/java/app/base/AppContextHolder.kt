package app.base

import android.content.Context

abstract class AppContextHolder {
    companion object {
        private var context: Context? = null
        fun setContext(base: Context) {
            context = base
        }
        /**
         * Throws NullPointerException if setContext has not been called yet.
         */
        fun getContext(): Context = context!!
    }
}
