package app.melrodex

import android.os.Bundle

/**
 * A handler of the voice assistant's api-proxy calls, chosen by ApiProxyProvider through canHandle.
 */
interface ApiProxyHandler {
    fun canHandle(method: String, arg: String?, params: Bundle?): Boolean

    fun handleCall(method: String, arg: String?, params: Bundle?): Bundle
}
