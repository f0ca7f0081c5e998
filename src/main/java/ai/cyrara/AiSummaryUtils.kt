/*
 * Decides whether the AI call summary feature can be offered, whether it is switched on, and
 * whether it is offline. It combines the sales region, the OS version, a secure setting, manifest
 * metadata of several packages, and answers from AiCallSettingsUtils and a_2. Each metadata check
 * sits in a lazy property, so it is read and logged once per process and then cached.
 * isSupportAiSummary runs the capability chain, isAiSummaryOpen checks the user-facing switches,
 * and isAiSummaryEnabled joins support with the offline state. Two nullable overrides, set through
 * the FromIntent setters, replace the computed support and offline answers once they are non-null.
 */
package ai.cyrara

import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.PackageUtils
import aicall.util.RegionUtils
import android.content.Context
import android.os.SystemProperties
import android.provider.Settings
import app.base.AppContextHolder
import com.oplus.aiunit.core.data.c_2
import com.oplus.aiunit.toolkits.a_2
import com.oplus.os.OplusBuild
import com.oplus.aicallassis.R
import settings.SettingsSecure
import java.util.Locale

/**
 * Singleton holding process-wide state: the cached lazy flags and the two overrides are shared by
 * every caller.
 */
object AiSummaryUtils {
    private const val TAG = "ai_call_AiSummaryUtils"

    /**
     * Read from secure settings on first use only; lazy caches that first value, so a later change
     * to the setting is not seen until the process restarts.
     */
    private val aiCallSummaryDisabledFlag = lazy {
        SettingsSecure.getBoolean(AppContextHolder.getAppContext().contentResolver, "oplus.ai.call_summary.disable").also {
            LogUtils.debug(TAG, "isAiCallSummaryDisable $it")
        }
    }
    /**
     * Each flag below asks PackageUtils.hasMetaData whether one package's metadata key equals
     * "true", taking the package name from a string resource. A base flag and its Export variant
     * read different keys of the same package, and the Export ones are consulted only outside the
     * domestic region.
     */
    private val providersAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.call_provider_packagename),
            "cyrara_summary_support",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryProvidersAppSupport $it")
        }
    }
    private val providersAppSupportExportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.call_provider_packagename),
            "cyrara_summary_support_export",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryProvidersAppSupportExport $it")
        }
    }
    private val contractAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.contract_packagename),
            "ai_summary_support",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryContractAppSupport $it")
        }
    }
    private val contractAppSupportExportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.contract_packagename),
            "ai_summary_support_export",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryContractAppSupportExport $it")
        }
    }
    private val inCallUiAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.incallui_packagename),
            "ai_summary_support",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryInCallUiAppSupport $it")
        }
    }
    private val inCallUiAppSupportExportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.incallui_packagename),
            "incall_summary_support_export",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryInCallUiAppSupportExport $it")
        }
    }
    private val telecomAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.telecom_packagename),
            "ai_summary_support",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryTelecomAppSupport $it")
        }
    }
    private val telecomAppSupportExportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.telecom_packagename),
            "telecom_ai_summary_support_export",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryTelecomAppSupportExport $it")
        }
    }
    private val accessibilityAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.accessibility_packagename),
            "support_summary",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryAccessibilityAppSupport $it")
        }
    }
    /**
     * When the OS version is at least 37 this returns true without reading the translation
     * package's metadata, and nothing is logged.
     */
    private val translateEnginAppSupportFlag = lazy {
        if (isAiSummaryOsSupported()) {
            true
        } else {
            PackageUtils.hasMetaData(
                AppContextHolder.getAppContext(),
                AppContextHolder.getAppContext().getString(R.string.translation_packagename),
                "support_summary",
                "true"
            ).also {
                LogUtils.debug(TAG, "isAiSummaryTranslateEnginAppSupport $it")
            }
        }
    }
    private val teleServiceAppSupportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.tele_service_packagename),
            "ai_summary_support",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryTeleServiceAppSupport $it")
        }
    }
    private val teleServiceAppSupportExportFlag = lazy {
        PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.tele_service_packagename),
            "phone_support_call_summary_export",
            "true"
        ).also {
            LogUtils.debug(TAG, "isAiSummaryTeleServiceAppSupportExport $it")
        }
    }

    /**
     * Matches the summary_version key against "1" exactly; the result picks which scene name
     * isAiModeDownloadSuccess queries.
     */
    private val newCallSummaryMetaDataSupportFlag = lazy {
            PackageUtils.hasMetaData(
            AppContextHolder.getAppContext(),
            AppContextHolder.getAppContext().getString(R.string.accessibility_packagename),
            "oplus.accessibilityassistant.summary_version",
            "1"
        ).also {
            LogUtils.debug(TAG, "isNewCallSummaryMetaDataSupport $it")
        }
    }
    /**
     * Null means no override, and isAiSummaryOffline then reads the detect state.
     */
    private var offlineOverride: Boolean? = null
    /**
     * Null means isSupportAiSummary runs the full check chain; a non-null value wins outright.
     */
    private var supportOverride: Boolean? = null


    /**
     * Takes a non-null Boolean, so once called the override cannot return to null within this
     * process; only the last call counts.
     */
    fun setAiSummaryOfflineFromIntent(isOffline: Boolean) {
        LogUtils.debug(TAG, "setAiSummaryOfflineFromIntent $isOffline")
        offlineOverride = isOffline
    }

    fun setSupportAiSummaryFromIntent(isSupport: Boolean) {
        LogUtils.debug(TAG, "setSupportAiSummaryFromIntent $isSupport")
        supportOverride = isSupport
    }

    /**
     * Errors from a_2.t are logged and swallowed, so callers see no exception and get no result.
     */
    fun startNoticeGuide(context: Context) {
        runCatching {
            a_2.t(context, 0)
        }.onFailure {
            LogUtils.debug(TAG, "startNoticeGuide, err $it")
        }
    }

    /**
     * AI总结基础条件：OsVersion>=37
     */
    private fun isAiSummaryOsSupported(): Boolean {
        return isOplusOsVersionSupported()
    }

    /*
     * 判断aicall纯客端护栏是否打开
     * 开启后为"禁用"
     */
    private fun isAiCallSummaryDisabled(): Boolean {
        // A true value blocks support: isSupportAiSummaryForContext returns false as soon as this
        // is set.
        return aiCallSummaryDisabledFlag.value
    }

    /*
     * aiunit--通话总结-云端-全量模型资源
     */
    private fun isAiModeDownloadSuccess(): Boolean {
        var isDownloadSucess = false
        runCatching {
            // Picks "summary_panel" when the summary_version metadata reads "1", otherwise the
            // older scene name.
            val cloudCallSummaryResourceId = if (isNewCallSummaryMetaDataSupported()) {
                "summary_panel"
            } else {
                "cloud_call_summary_phone"
            }
            LogUtils.debug(TAG, "isAiModeDownloadSuccess sceneName = $cloudCallSummaryResourceId")
            val sceneData = a_2.k(AppContextHolder.getAppContext(), cloudCallSummaryResourceId)
            if (sceneData != null) {
                // Only the exact pair c() == 1 and b() == DOWNLOAD_NONE counts as success; a null
                // sceneData or any other combination leaves the result false.
                if (sceneData.c() == 1 && sceneData.b() == c_2.DOWNLOAD_NONE) {
                    isDownloadSucess = true
                }
            }
            LogUtils.debug(TAG, "isAiModeDownloadSuccess $isDownloadSucess")
        }.onFailure {
            // Any exception, including one from a_2.k, is logged and yields false, so a failed
            // lookup closes isAiSummaryOpen outside the domestic region.
            LogUtils.debug(TAG, "isAiModeDownloadSuccess err ${it.message}")
        }
        return isDownloadSucess
    }

    /**
     * AI总结需要辅助功能app支持
     */
    private fun isAccessibilityAppSupported(): Boolean {
        return accessibilityAppSupportFlag.value
    }

    /**
     * AI总结需要合同短信app支持
     */
    private fun isContractAppSupported(): Boolean {
        return contractAppSupportFlag.value
    }

    /**
     * AI总结需要合同短信App放开
     */
    private fun isContractAppSupportExport(): Boolean {
        return contractAppSupportExportFlag.value
    }

    /**
     * AI总结需要incallui支持
     */
    private fun isInCallUiAppSupported(): Boolean {
        return inCallUiAppSupportFlag.value
    }

    /**
     * AI总结需要incallui放开
     */
    private fun isInCallUiAppSupportExport(): Boolean {
        return inCallUiAppSupportExportFlag.value
    }

    private fun isAiSummaryOfflineState(context: Context?): Boolean {
        // With no context the state cannot be read, so the summary is reported as not offline.
        if (context == null) {
            return false
        }
        val state = AiCallSettingsUtils.getDetectState(context)

        LogUtils.debug(TAG, "isAiSummaryOffline, state $state")

        var isOffline = false

        // Only detect state 12, which the log labels STATE_UNAVAILABLE_OFFLINE, counts as offline;
        // every other state, including unknown ones, returns false.
        if (state == 12) {
            LogUtils.debug(TAG, "isAiSummaryOffline, STATE_UNAVAILABLE_OFFLINE")
            isOffline = true
        }

        return isOffline
    }

    fun isAiSummaryOffline(): Boolean {
        // The override is checked first; the detect state is read only when no override was set.
        return offlineOverride ?: isAiSummaryOfflineState(
            AppContextHolder.getAppContext()
        )
    }
    /**
     * 1.非国内版本检查AI模型资源是否下载成功
     * 2.检查是否打开无障碍用户须知
     * 3.国内版本检查AI设置开关
     */
    fun isAiSummaryOpen(getAiUnitFromSetting: Boolean = true): Boolean {
        val context = AppContextHolder.getAppContext()
        val isDomesticRegion = RegionUtils.isDomestic()

        // Outside the domestic region the model download gate runs first, so a missing model
        // returns false before any setting is read.
        if (!isDomesticRegion){
            if(!isAiModeDownloadSuccess()){
                LogUtils.debug(TAG, "isAiSummaryOpen, isAiModeDownloadSuccess false")
                return false
            }
        }
        // The setting defaults to 0 when absent, so a device that never stored it counts as
        // closed; only the exact value 1 passes.
        val isAccessibilityUserNoticeOpen = Settings.System.getInt(
            context.contentResolver, "accessibility_user_notice", 0
        ) == 1
        if (!isAccessibilityUserNoticeOpen) {
            LogUtils.debug(TAG, "isAiSummaryOpen, accessibility user notice != 1.")
            return false
        }

        var isOpen = true
        val result = runCatching {
            /**
             * 国际版本只需要检查无障碍用户须知
             */
            if (!RegionUtils.isDomestic()) {
                LogUtils.debug(TAG, "isAiSummaryOpen1, true.")
            } else if (if (getAiUnitFromSetting) {
                    !AiCallSettingsUtils.isUnitSupported(context)
                } else {
                    !a_2.r(context, "aigc_call_summary")
                }
            ) {
                LogUtils.debug(TAG, "isAiSummaryOpen, false, ai setting != 1.")
                isOpen = false
            } else {
                LogUtils.debug(TAG, "isAiSummaryOpen2, true.")
            }
        }
        result.onFailure {
            LogUtils.debug(TAG, "isAiSummaryOpen, err $it")
        }
        // An exception inside the block makes isSuccess false, so errors return false even though
        // isOpen stays true.
        return result.isSuccess && isOpen
    }

    /**
     * AI总结需要Providers支持
     */
    private fun isProvidersAppSupported(): Boolean {
        return providersAppSupportFlag.value
    }

    /**
     * AI总结需要Providers放开
     */
    private fun isProvidersAppSupportExport(): Boolean {
        return providersAppSupportExportFlag.value
    }

    /**
     * AI总结需要电话进程支持
     */
    private fun isTeleServiceAppSupported(): Boolean {
        return teleServiceAppSupportFlag.value
    }

    /**
     * AI总结需要电话进程放开
     */
    private fun isTeleServiceAppSupportExport(): Boolean {
        return teleServiceAppSupportExportFlag.value
    }

    /**
     * AI总结需要telecom支持
     */
    private fun isTelecomAppSupported(): Boolean {
        return telecomAppSupportFlag.value
    }

    /**
     * AI总结需要telecom放开
     */
    private fun isTelecomAppSupportExport(): Boolean {
        return telecomAppSupportExportFlag.value
    }

    /**
     * AI总结需要翻译服务支持
     */
    private fun isTranslateEnginAppSupported(): Boolean {
        return translateEnginAppSupportFlag.value
    }

    /*
    售出区域是否支持AI总结
     */
    private fun isSupportAiSummaryInRegion(): Boolean {
        val callSummaryRegionRule =
            PackageUtils.getMetaData(
                AppContextHolder.getAppContext(),
                AppContextHolder.getAppContext().getString(R.string.accessibility_packagename),
                "call_summary_region"
            )
        // An absent or empty region list means no region is supported.
        if (callSummaryRegionRule.isNullOrEmpty()) {
            LogUtils.debug(TAG, "isSupportAiSummaryInRegion metadata isNullOrEmpty")
            return false
        }
        // Only the system region is lowercased; rule entries are trimmed but not lowercased, so
        // they must be written in lowercase to match. Example: metadata "in, id ,th" with region
        // "ID" gives "id", which equals the trimmed second entry, so the result is true.
        val userSettingRegion = SystemProperties.get("persist.sys.oplus.region").lowercase(Locale.ROOT)
        if (userSettingRegion.isEmpty()) {
            LogUtils.debug(TAG, "isSupportAiSummaryInRegion userSettingRegion isEmpty")
            return false
        }
        val rules = callSummaryRegionRule.split(",")
        var isSupport = false
        // The first exact match ends the loop. Empty entries from extra commas never match,
        // because an empty region already returned false.
        for (rule in rules) {
            val regionData = rule.trim()
            if (regionData == userSettingRegion) {
                isSupport = true
                break
            }
        }
        LogUtils.debug(TAG, "isSupportAiSummaryInRegion $isSupport")
        return isSupport
    }

    fun isAiSummaryEnabled(): Boolean {
        // Offline still counts as enabled, so this returns true when the feature is supported or
        // when the detect state is offline, even if the support checks fail.
        return isSupportAiSummary() || isAiSummaryOffline()
    }

    /*
    辅助功能app的summary_version元数据是否为1
    */
    fun isNewCallSummaryMetaDataSupported(): Boolean {
        return newCallSummaryMetaDataSupportFlag.value
    }

    private fun isOplusOsVersionSupported(): Boolean {
        // Compares the raw OS version number with 37. The same result lets
        // translateEnginAppSupportFlag skip its metadata read.
        return OplusBuild.getOplusOSVERSION() >= 37
    }

    private fun isSupportAiSummaryForContext(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        // Export gating applies only outside the domestic region; domestic builds skip the region
        // list, the record feature and the Export metadata checks.
        if (!RegionUtils.isDomestic() && !isSupportAiSummaryEnvironment()) {
            LogUtils.debug(TAG, "isSupportAiSummary, export false.")
            return false
        }

        if (isAiCallSummaryDisabled()) {
            LogUtils.debug(TAG, "isSupportAiSummary, ai call summary disable true.")
            return false
        }

        // Queries with the app context, so the context passed in only serves the null check. After
        // this, the && chain of package flags short-circuits, so later lazy flags are not computed
        // once one is false.
        if (!AiCallSettingsUtils.isDetectSupported(AppContextHolder.getAppContext())) {
            LogUtils.debug(TAG, "isSupportAiSummary, ai-unit not support.")
            return false
        }
        //管控ai通话总结能力
        return isProvidersAppSupported() && isContractAppSupported() && isInCallUiAppSupported() && isTelecomAppSupported() && isAccessibilityAppSupported() && isTranslateEnginAppSupported() && isTeleServiceAppSupported()
    }

    /*
   系统是否支持 AI通话总结
   */
    fun isSupportAiSummary(): Boolean {
        // A non-null supportOverride bypasses every check, including the disabled flag in secure
        // settings.
        return supportOverride ?: isSupportAiSummaryForContext(
            AppContextHolder.getAppContext()
        )
    }

    /*
    AI总结需要系统环境的权限支持
     */
    private fun isSupportAiSummaryEnvironment(): Boolean {
        // All seven conditions must hold, and && stops at the first false. The region rule is not
        // cached, so its metadata and system property are read again on every call, while the
        // package flags are computed once.
        return (
                isSupportAiSummaryInRegion()
                        && !FeatureUtils.isNotSupportRecord()
                        && isInCallUiAppSupportExport()
                        && isContractAppSupportExport() && isProvidersAppSupportExport() && isTelecomAppSupportExport() && isTeleServiceAppSupportExport())
    }
}
