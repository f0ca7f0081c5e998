/*
 * Answers device capability questions for the call features by reading system feature flags and
 * global or secure settings. Each feature flag is looked up through a lazy holder, logged on that
 * first read and cached for the life of the process, so later calls cost nothing and never see a
 * change. Satellite connection and setup-wizard state are instead read afresh from settings on
 * every call and are not cached.
 */
package aicall.util

import android.content.Context
import android.provider.Settings
import app.base.AppContextHolder
import com.oplus.content.OplusFeatureConfigManager
import feature.SettingsSecure

object FeatureUtils {

    private const val TAG = "ai_call_FeatureUtils"

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first callers run
     * the lookup once.
     */
    private val translateLazy = lazy {
        SettingsSecure.isFeatureSupported(
            AppContextHolder.context.contentResolver, "com.oplus.aicall.call_translate"
        ).also {
            LogUtils.debug(TAG, "isFeatureSupportMelroDex $it")
        }
    }

    private val foldRemapDisabledLazy = lazy {
        OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.fold_remap_display_disabled")
            .also { LogUtils.debug(TAG, "isFoldRemapDisplayDisabled $it") }
    }

    /**
     * Derived from the disabled flag rather than queried separately, so the two answers are always
     * opposites.
     */
    private val foldRemapEnabledLazy = lazy {
        !isFoldRemapDisplayDisabled()
    }

    private val notSupportRecordLazy = lazy {
        SettingsSecure.isFeatureSupported(
            AppContextHolder.context.contentResolver, "com.android.incallui.not_support_record"
        ).also {
            LogUtils.debug(TAG, "isNotSupportRecord $it")
        }
    }

    private val satelliteSupportLazy = lazy {
        OplusFeatureConfigManager.getInstance()
            .hasFeature("oplus.software.radio.tt_satellite_support")
            .also {
                LogUtils.debug(TAG, "isSatelliteSupport $it")
            }
    }

    private val tabletLazy = lazy {
        OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.tablet")
            .also {
                LogUtils.debug(TAG, "isTablet $it")
            }
    }

    @JvmStatic
    fun isMelroDexSupported(): Boolean {
        return translateLazy.value
    }

    @JvmStatic
    fun isFoldRemapDisplayEnabled(): Boolean {
        return foldRemapEnabledLazy.value
    }

    @JvmStatic
    fun isFoldRemapDisplayDisabled(): Boolean {
        return foldRemapDisabledLazy.value
    }

    @JvmStatic
    fun isNotSupportRecord(): Boolean {
        return notSupportRecordLazy.value
    }

    /**
     * 检测卫星是否连接
     */
    @JvmStatic
    fun isSatelliteConnected(context: Context?): Boolean {
        context ?: return true
        // Devices without satellite support report false here without reading the setting.
        if (!isSatelliteSupported()) return false

        // Any nonzero value of the global setting counts as connected; a missing setting defaults
        // to 0 and gives false.
        return Settings.Global.getInt(context.contentResolver, "satellite_connect_state", 0) != 0
    }

    @JvmStatic
    fun isSatelliteSupported(): Boolean {
        return satelliteSupportLazy.value
    }

    @JvmStatic
    fun isTablet(): Boolean {
        return tabletLazy.value
    }

    private fun isDeviceProvisioned(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "device_provisioned", 0) == 1
    }

    private fun isUserSetupComplete(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, "user_setup_complete", 0) == 1
    }

    @JvmStatic
    fun isWizardMode(context: Context?): Boolean {
        context ?: return false

        // Wizard mode holds while either step is unfinished: with setup complete but
        // device_provisioned 0 the result is true, and only both flags equal to 1 give false.
        val notFinished = !isUserSetupComplete(context) || !isDeviceProvisioned(context)
        LogUtils.debug(TAG, "isWizardMode: $notFinished")
        return notFinished
    }
}
