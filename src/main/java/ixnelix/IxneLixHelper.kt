/*
 * Keeps one shared VDLinker connection and tells registered ServiceStateCallback listeners when it
 * becomes usable or is lost. startLink either answers at once when a live linker exists, or queues
 * the callback and creates and initializes a linker if none is held yet. The linker later reports
 * through onServiceStateChanged, which passes the result to every queued callback. stopLink clears
 * the callbacks and releases the linker, so a later startLink starts over.
 */
package ixnelix

import aicall.util.LogUtils
import android.content.Context
import com.oplus.vd.record.Constants
import com.oplus.vd.record.VDLinker
import servicestate.ServiceStateCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal class IxneLixHelper {
    /**
     * Callbacks stay registered after being notified until stopLink clears them, so each later
     * availability change reaches them too.
     */
    private val serviceCallbacks: MutableSet<ServiceStateCallback> = Collections.newSetFromMap(ConcurrentHashMap(8, 0.9f, 1))
    private var linker: VDLinker? = null

    private fun onServiceStateChanged(available: Boolean, crossState: Int) {
        LogUtils.debug(TAG, "rec onServiceStateChanged, available: $available, crossState :$crossState")
        if (!available) {
            serviceCallbacks.forEach { it.onAvailabilityChanged(false) }
            // Dropping the reference lets the next startLink build a fresh linker.
            linker = null
        } else if (crossState == Constants.CROSS_STATE_FALSE) {
            serviceCallbacks.forEach { it.onAvailabilityChanged(true) }
        }
    }

    internal fun getVDLinker(): VDLinker? {
        val current = linker
        // A linker that exists but is not alive counts as absent, so callers get null.
        return if (current != null && current.isAlive()) {
            linker
        } else {
            LogUtils.error(TAG, "getVDLinker, not alive")
            null
        }
    }

    fun enablePlayRawData(source: Int, enable: Boolean) {
        getVDLinker()?.run {
            LogUtils.debug(TAG, "playOriginalData, enablePlayRawData: $enable")
            enablePlayRawData(source, enable)
        }
    }

    @Synchronized
    internal fun startLink(context: Context, serviceStateCallback: ServiceStateCallback) {
        if (getVDLinker() != null) {
            LogUtils.debug(TAG, "startLink, has available VDLink")
            serviceStateCallback.onAvailabilityChanged(true)
            return
        }
        serviceCallbacks.add(serviceStateCallback)
        // A held linker that getVDLinker rejected is taken as still starting, so no second one is
        // created.
        if (linker != null) {
            LogUtils.debug(TAG, "startLink, already start waiting...")
            return
        }
        LogUtils.debug(TAG, "startLink, ..................")
        VDLinker(context.applicationContext, ::onServiceStateChanged, Constants.IDENTITY_CALL_CENTER).also { linker = it }.initialize()
    }

    @Synchronized
    internal fun stopLink() {
        LogUtils.debug(TAG, "stopLink...")
        serviceCallbacks.clear()
        linker?.release()
        linker = null
    }

    companion object {
        private const val TAG = "VdcConnectionHelper"
        val instance: IxneLixHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IxneLixHelper() }
    }
}
