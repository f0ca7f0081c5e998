/*
 * Reads the AI call switch, unit support, call-summary detect support and detect state, and caches
 * them in Settings.Global only when both the in-call UI package and the AIGC package declare the
 * "ai_summary_optimization" meta-data as "true". Public getters read the cached global setting
 * first. When a key is missing, they call a private fetch helper that queries the AI side and
 * writes the cache. When either flag is off, the helpers run on every call and nothing is cached.
 * initAigcValue fills all caches up front on an IO coroutine.
 */
package ai.cyrara

import android.content.Context
import android.provider.Settings
import app.base.AppContextHolder
import app.res.StringRes
import aicall.util.LogUtils
import aicall.util.PackageUtils
import aicall.util.RegionUtils
import com.oplus.aiunit.toolkits.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AiCallSettingsUtils {

    private const val TAG = "ai_call_AISettingsUtils"
    private const val AI_CALL_STATUS = "setting.getAiCallStatus"
    private const val KEY_AICALL_STATES = "ai_call_switch_status"
    private const val KEY_UNIT_SUPPORTED = "call_summary_isUnitSupported"
    private const val KEY_DETECT_SUPPORTED = "call_summary_isDetectSupported"
    private const val KEY_DETECT_STATE = "call_summary_detectState"

    /**
     * Both flags are computed once, on first access, through lazy. Later changes to either
     * package's meta-data are not seen while the process lives.
     */
    private val inCallUiOptimizationSupport by lazy {
        val isSupported = PackageUtils.hasMetaData(
            AppContextHolder.context,
            AppContextHolder.context.getString(StringRes.incallui_package_name),
            "ai_summary_optimization",
            "true"
        )
        LogUtils.debug(TAG, "isInCallUIOptimizationSupport $isSupported")
        isSupported
    }
    private val aigcOptimizationSupport by lazy {
        val isSupported = PackageUtils.hasMetaData(
            AppContextHolder.context,
            AppContextHolder.context.getString(StringRes.aigc_package_name),
            "ai_summary_optimization",
            "true"
        )
        LogUtils.debug(TAG, "isAIGCOptimizationSupport $isSupported")
        isSupported
    }

    @JvmStatic
    private fun isInCallUiOptimizationEnabled() = inCallUiOptimizationSupport

    @JvmStatic
    private fun isAigcOptimizationEnabled() = aigcOptimizationSupport

    /**
     * Returns at once; the work runs on a new IO-dispatched scope. Each fetch helper catches its
     * own errors, so the callback usually fires even if a value could not be fetched. It is never
     * called when either flag is off or the context is null.
     */
    @JvmStatic
    fun initAigcValue(context: Context?, callback: Callback?) {
        if (context == null) {
            LogUtils.debug(TAG, "initAIGCValue context is null")
            return
        }
        // onComplete is invoked on this IO thread, not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (isAigcOptimizationEnabled() && isInCallUiOptimizationEnabled()) {
                try {
                    LogUtils.debug(TAG, "initAIGCValue start...")
                    getUnitSupported(context, true)
                    getSummaryDetectState(context, true)
                    fetchAiCallStatus(context, true)
                    callback?.onComplete()
                } catch (e: Throwable) {
                    LogUtils.debug(TAG, "initAIGCValue fail: $e")
                }

            } else {
                LogUtils.debug(TAG, "initAIGCValue AIGC or InCallUi not support")
            }
        }
    }

    /**
     * Notified only after initAigcValue has tried to refresh every cached value.
     */
    interface Callback {
        fun onComplete()
    }

    /**
     * AI呼叫开关状态 0：关闭,1：打开
     */
    @JvmStatic
    fun getAiCallState(context: Context?): Int {
        // Returns -1 for a null context and for any lookup that fails.
        if (context == null) {
            LogUtils.debug(TAG, "getAICallState context is null!")
            return -1
        }
        var aiCallState = -1
        if (isAigcOptimizationEnabled() && isInCallUiOptimizationEnabled()) {
            try {
                // Without a default, getInt throws SettingNotFoundException when the key is
                // absent. That exception is how a cache miss is detected.
                aiCallState = Settings.Global.getInt(
                    context.contentResolver,
                    KEY_AICALL_STATES
                )
                LogUtils.debug(TAG, "getAICallState aiCallStatus =$aiCallState")
            } catch (e: Throwable) {
                if (e is Settings.SettingNotFoundException) {
                    LogUtils.debug(TAG, "getAICallState no cache")
                    // Fetches and writes the cache, so the next call reads the setting directly.
                    aiCallState = fetchAiCallStatus(context, true)
                } else {
                    LogUtils.debug(TAG, "getAICallState fail: $e")
                }
            }
        } else {
            LogUtils.debug(TAG, "getAICallState cache not support")
            // Without caching, every call queries the AI bundle again.
            aiCallState = fetchAiCallStatus(context, false)
        }
        return aiCallState
    }

    /**
     * The result is 1 or 0 whenever the bundle is non-null. The global setting is used only when
     * the bundle is null. Example: bundle null and setting 0 gives 0; bundle null and setting
     * absent gives -1.
     */
    @JvmStatic
    private fun fetchAiCallStatus(context: Context, toCache: Boolean): Int {
        var status = -1
        try {
            val contentResolver = context.contentResolver
            if (contentResolver != null) {
                // The -1 default keeps an absent key from throwing here, unlike getAiCallState.
                val aiCallStatusNew = Settings.Global.getInt(
                    context.contentResolver,
                    KEY_AICALL_STATES,
                    -1
                )
                val bundle = AiCyraraUtils.getAiCallBundle(context, contentResolver, AI_CALL_STATUS)
                // Bundle.getBoolean returns false for a missing key, so any non-null bundle
                // decides the status.
                val aiCallStatOld = bundle?.getBoolean("aiCallStatus")
                // The AI bundle's value wins; the cached setting is the fallback
                status = aiCallStatOld?.let { if (it) 1 else 0 } ?: aiCallStatusNew
                // status is assigned before this write, so a failed write still returns the
                // fetched value.
                if (toCache) {
                    Settings.Global.putInt(
                        context.contentResolver,
                        KEY_AICALL_STATES,
                        status
                    )
                }
                LogUtils.debug(TAG, "getAndCacheAICallStateFromAI aiCallStatus $status")
            }
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "getAndCacheAICallStateFromAI fail: $e")
        }
        return status
    }

    /**
     * 获取是否支持unit
     */
    @JvmStatic
    fun isUnitSupported(context: Context?): Boolean {
        // The cache holds the strings "true" or "false". Any other value, including null for an
        // absent key, counts as a cache miss.
        if (context == null) {
            LogUtils.debug(TAG, "isUnitSupported context is null!")
            return false
        }
        return if (isAigcOptimizationEnabled() && isInCallUiOptimizationEnabled()) {
            // 开关全打开才使用缓存
            val isUnitSupported = Settings.Global.getString(
                context.contentResolver,
                KEY_UNIT_SUPPORTED
            ).let {
                if (it == "false" || it == "true") {
                    (it == "true").also { isSupported ->
                        LogUtils.debug(TAG, "isUnitSupported isUnitSupported =$isSupported")
                    }
                } else {
                    LogUtils.debug(TAG, "isUnitSupported no cache")
                    getUnitSupported(context, true)
                }
            }
            // getUnitSupported returns null on failure, which becomes false here.
            isUnitSupported ?: false
        } else {
            LogUtils.debug(TAG, "isUnitSupported cache not support")
            getUnitSupported(context, false) ?: false
        }
    }

    @JvmStatic
    private fun getUnitSupported(context: Context, cache: Boolean): Boolean? {
        var isUnitSupported: Boolean? = null
        try {
            val unitSupported = a_2.r(context, "aigc_call_summary")
            if (cache) {
                Settings.Global.putString(context.contentResolver, KEY_UNIT_SUPPORTED, unitSupported.toString())
            }
            LogUtils.debug(TAG, "getAndCacheUnitSupportedFromAI isUnitSupported=$unitSupported")
            isUnitSupported = unitSupported
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "getAndCacheUnitSupportedFromAI err ${e.message}")
        }
        return isUnitSupported
    }

    /**
     * 是否支持手机通话录音摘要
     */
    @JvmStatic
    fun isDetectSupported(context: Context?): Boolean {
        // Uses the same string cache as isUnitSupported, but for the first element of the summary
        // pair. A null pair on a miss gives false.
        if (context == null) {
            LogUtils.debug(TAG, "isDetectSupported context is null!")
            return false
        }
        return if (isAigcOptimizationEnabled() && isInCallUiOptimizationEnabled()) {
            val isDetectSupported = Settings.Global.getString(
                context.contentResolver,
                KEY_DETECT_SUPPORTED
            ).let {
                if (it == "false" || it == "true") {
                    (it == "true").also { isSupported ->
                        LogUtils.debug(TAG, "isDetectSupported isDetectSupported =$isSupported")
                    }
                } else {
                    LogUtils.debug(TAG, "isDetectSupported no cache")
                    getSummaryDetectState(context, true)?.first ?: false
                }
            }
            isDetectSupported
        } else {
            LogUtils.debug(TAG, "isDetectSupported cache not support")
            getSummaryDetectState(context, false)?.first ?: false
        }
    }

    /**
     * 获取手机通话录音摘要的检测状态
     */
    @JvmStatic
    fun getDetectState(context: Context?): Int {
        // Returns -1 for a null context, an invalid fetch result, or any other error. On a miss,
        // it uses the second element of the summary pair.
        if (context == null) {
            LogUtils.debug(TAG, "getDetectState context is null!")
            return -1
        }
        return if (isAigcOptimizationEnabled() && isInCallUiOptimizationEnabled()) {
            val detectState = try {
                Settings.Global.getInt(
                    context.contentResolver,
                    KEY_DETECT_STATE
                ).also {
                    LogUtils.debug(TAG, "getDetectState detectState2 =$it")
                }
            } catch (e: Throwable) {
                if (e is Settings.SettingNotFoundException) {
                    LogUtils.debug(TAG, "getDetectState no cache")
                    getSummaryDetectState(context, true)?.second ?: -1
                } else {
                    LogUtils.debug(TAG, "getDetectState fail: $e")
                    -1
                }
            }
            detectState
        } else {
            LogUtils.debug(TAG, "getDetectState cache not support")
            getSummaryDetectState(context, false)?.second ?: -1
        }
    }

    /**
     * 获取通话录音摘要是否支持，和支持的状态
     */
    @JvmStatic
    private fun getSummaryDetectState(context: Context, toCache: Boolean): Pair<Boolean, Int>? {
        // Returns null when the fetch throws or when its data fails the size check. In both cases
        // the caches are left as they were.
        var detectSupport: Pair<Boolean, Int>? = null
        try {
            // The source key is chosen in this order: the new summary meta-data check first, then
            // the domestic region, then the phone variant.
            val data = when {
                AiSummaryUtils.isNewCallSummaryMetaDataSupported() ->
                    a_2.g(context, "unified_summary")
                RegionUtils.isDomestic() ->
                    a_2.g(context, "aigc_call_summary")
                else ->
                    a_2.g(context, "aigc_call_summary_phone")
            }
            // The check returns before any cache write, so the cached keys stay unset. The next
            // getter call then tries the fetch again.
            if (data.b().size < 2) {
                LogUtils.debug(TAG, "getAndCacheSummaryDetectStateFromAI getData invalid")
                return null
            }
            val itemDetectState = data.c()
            val isDetectSupported = data.e()
            // Both keys are written together, so isDetectSupported and getDetectState read cached
            // values from the same fetch.
            if (toCache) {
                Settings.Global.putString(context.contentResolver, KEY_DETECT_SUPPORTED, isDetectSupported.toString())
                Settings.Global.putInt(context.contentResolver, KEY_DETECT_STATE, itemDetectState)
            }
            LogUtils.debug(
                TAG,
                "getAndCacheSummaryDetectStateFromAI isDetectSupported =$isDetectSupported, detectState =$itemDetectState"
            )
            // The first element feeds isDetectSupported and the second feeds getDetectState.
            detectSupport = Pair(isDetectSupported, itemDetectState)
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "getAndCacheSummaryDetectStateFromAI err ${e.message}")
        }
        return detectSupport
    }
}
