package app.stats

import aicall.util.LogUtils
import android.content.Context

/**
 * Reports a translation error (logged); the last code is kept.
 */
object TransErrorReporter {
    @Volatile
    var lastCode: Int? = null

    @JvmStatic
    fun report(code: Int, ctx: Context?) {
        lastCode = code
        LogUtils.debug("TransErrorReporter", "report $code")
    }
}
