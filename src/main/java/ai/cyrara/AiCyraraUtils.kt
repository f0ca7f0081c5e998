/*
 * Decides whether the AI call feature is supported and whether it is switched on. Support combines
 * an override stored through setSupportFromIntent, region and tablet checks, metadata flags from
 * three system apps, and a Settings.Global value, with a content provider call as fallback. The
 * three app-metadata checks are lazy, so each package is inspected at most once per process. The
 * support decision itself is recomputed on every query until an override is stored. isAiCyraraOpen
 * reads the state through AiCallSettingsUtils and, only when that state is -1, asks the provider
 * through getAiCallBundle.
 */
package ai.cyrara

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import res.StringRes
import app.base.AppContextHolder
import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.PackageUtils
import aicall.util.RegionUtils

object AiCyraraUtils {

    private const val TAG = "ai_call_AiCyraraUtils"

    /**
     * Runs PackageUtils.hasMetaData once, on first access, and keeps the Boolean for the life of
     * the process, so later metadata changes in the telecom package are not seen until restart.
     */
    private val telecomSupport = lazy {
        AppContextHolder.getContext().let {
            PackageUtils.hasMetaData(
                it,
                it.getString(StringRes.telecomPackageName),
                "telecom_support_aicall",
                "true",
            ).also { result ->
                LogUtils.debug(TAG, "isAiCyraraTelecomAppSupport $result")
            }
        }
    }

    private val inCallUiSupport = lazy {
        AppContextHolder.getContext().let {
            PackageUtils.hasMetaData(
                it,
                it.getString(StringRes.incallUiPackageName),
                "incallui_support_aicall",
                "true",
            ).also { result ->
                LogUtils.debug(TAG, "isAiCyraraInCallUiAppSupport $result")
            }
        }
    }

    private val teleServiceSupport = lazy {
        AppContextHolder.getContext().let {
            PackageUtils.hasMetaData(
                it,
                it.getString(StringRes.teleServicePackageName),
                "teleservice_support_aicall",
                "true",
            ).also { result ->
                LogUtils.debug(TAG, "isAiCyraraTeleServiceAppSupport $result")
            }
        }
    }

    /**
     * Because of the short-circuit OR in checkAiCyraraSupport, a false telecom result means the
     * in-call UI and teleservice lookups are never triggered.
     */
    private val isInCallUiSupported: Boolean
        get() = inCallUiSupport.value

    private val isTeleServiceSupported: Boolean
        get() = teleServiceSupport.value

    private val isTelecomSupported: Boolean
        get() = telecomSupport.value

    /** 优先返回 Intent 传入的覆盖值，未设置时重新检查。 */
    private val isSupportAiCyrara: Boolean
        get() = supportOverride ?: checkAiCyraraSupport(AppContextHolder.getContext())

    /**
     * Returns the Bundle produced by the provider method named by queryKey. It returns null when
     * no client can be acquired or when anything throws, including a null result from call.
     */
    @JvmStatic
    fun getAiCallBundle(
        context: Context,
        contentResolver: ContentResolver,
        queryKey: String,
        data: Bundle? = null,
    ): Bundle? {
        var unstableProvider: ContentProviderClient? = null
        return try {
            val aiCallProviderUri =
                Uri.parse(context.getString(StringRes.aiCallProviderUri))
            // An unstable client means the provider's process dying surfaces as an exception from
            // call, which the catch below turns into null, rather than taking this process down.
            unstableProvider = contentResolver.acquireUnstableContentProviderClient(aiCallProviderUri)
            if (unstableProvider == null) {
                LogUtils.debug(TAG, "getAiCallBundle, unstableProvider is null, return")
                return null
            }
            unstableProvider
                .call(queryKey, null, data)
                .also {
                    // The client is closed here on success and in the catch on failure; the early
                    // null return above has no client to close.
                    unstableProvider.close()
                }
        } catch (throwable: Throwable) {
            unstableProvider?.close()
            LogUtils.debug(TAG, "getAiCallBundle, failed:$throwable")
            null
        }
    }

    /**
     * Any failure is logged and reported as closed (false).
     */
    @JvmStatic
    fun isAiCyraraOpen(): Boolean {
        val context = AppContextHolder.getContext()
        var isOpen = false
        try {
            val contentResolver: ContentResolver = context.contentResolver ?: return false
            val open = AiCallSettingsUtils.getAiCallState(context)
            // -1 means the state is unset. Only 1 counts as open; for example 0 or 2 give false. A
            // missing or null bundle from the provider also gives false.
            when (open) {
                -1 -> {
                    // 未设置时回退到 ContentProvider 查询
                    val aiCallBundle =
                        getAiCallBundle(context, contentResolver, "setting.getAiCallStatus")
                    isOpen = aiCallBundle?.getBoolean("aiCallStatus", false) ?: false
                }
                else -> isOpen = open == 1
            }
            LogUtils.debug(TAG, "isAiCyraraOpen $isOpen,open=$open")
        } catch (throwable: Throwable) {
            LogUtils.debug(TAG, "isAiCyraraOpen failed:$throwable")
        }
        return isOpen
    }

    @JvmStatic
    fun isAiCyraraSupported(): Boolean = isSupportAiCyrara

    /**
     * Gates are checked in order, and the first failing one returns false: region, then tablet,
     * then all three app flags, then the global setting.
     */
    private fun checkAiCyraraSupport(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (!RegionUtils.isDomestic()) {
            LogUtils.debug(TAG, "isSupportAiCyrara, export not support.")
            return false
        }
        if (FeatureUtils.isTablet()) {
            LogUtils.debug(TAG, "isSupportAiCyrara, isTablet not support.")
            return false
        }
        if (!isTelecomSupported || !isInCallUiSupported || !isTeleServiceSupported) {
            LogUtils.debug(TAG, "isSupportAiCyrara, apps not support.")
            return false
        }
        var isSupport = false
        // 无 ContentResolver 或读取失败时沿用上面应用检查的结果
        var result = true
        try {
            val contentResolver: ContentResolver = context.contentResolver ?: return result
            val support = Settings.Global.getInt(contentResolver, "is_support_ai_call", -1)
            // For example, is_support_ai_call = 1 gives true and 0 gives false. -1 defers to the
            // provider, whose absent bundle counts as false.
            when (support) {
                -1 -> {
                    val aiCallBundle =
                        getAiCallBundle(context, contentResolver, "setting.isSupportAiCall")
                    isSupport = aiCallBundle?.getBoolean("supportAiCall", false) ?: false
                }
                else -> isSupport = support == 1
            }
            // result is overwritten only after the lookup completes, so an exception from getInt
            // leaves it true.
            result = isSupport
            LogUtils.debug(TAG, "isSupportAiCyrara $isSupport")
        } catch (throwable: Throwable) {
            LogUtils.debug(TAG, "isSupportAiCyrara failed:$throwable")
        }
        return result
    }

    /**
     * 通过 Intent 传入的"是否支持 AI 电话"覆盖值。
     *
     * - 设置：[setSupportFromIntent] 写入覆盖值（true/false），在进程生命周期内有效。
     * - 查询：[isAiCyraraSupported] 优先返回该覆盖值；未设置时回退到原有校验。
     */
    private var supportOverride: Boolean? = null

    /** 传入结果：true=支持 AI 电话，false=不支持 */
    @JvmStatic
    fun setSupportFromIntent(value: Boolean) {
        // No method clears the override, so once set, isAiCyraraSupported returns this value
        // without running any checks.
        LogUtils.debug(TAG, "setSupportAiCyraraFromIntent $value")
        supportOverride = value
    }

}
