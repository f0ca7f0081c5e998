/*
 * Decides whether call translation can be offered by combining a device feature flag with manifest
 * meta-data read from four packages. Each package check runs lazily on first use and is then
 * cached, and the combined result is cached as well. A value set through setSupportFromIntent
 * takes priority over the cached combination. Availability also requires that neither Cyrara nor
 * an enabled AI summary is active. A separate helper reads the super power-saving setting.
 */
package ai.cyrara

import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.PackageUtils
import android.content.Context
import android.provider.Settings
import app.base.AppContextHolder
import res.StringRes

object MelroDexUtils {
    /**
     * Null means no override; once set it cannot return to null, so the package checks are
     * bypassed from then on.
     */
    private var supportFromIntent: Boolean? = null

    // Each app declares its support through meta-data in its manifest
    private val teleServiceSupport =  lazy {
        // The result is cached after the first read, so later changes to the package's meta-data
        // are not seen by this object.
        val isSupport = PackageUtils.hasMetaData(AppContextHolder.context, AppContextHolder.context.getString(
            StringRes.teleservice_package), "support_ai_call_translate", "true")
        LogUtils.debug("ai_call_MelroDexUtils", "isAiCallTranslateTeleServiceSupport $isSupport")
        isSupport
    }
    private val contactsSupport =  lazy {
        val isSupport = PackageUtils.hasMetaData(AppContextHolder.context, AppContextHolder.context.getString(
            StringRes.contacts_package), "support_ai_call_translate", "true")
        LogUtils.debug("ai_call_MelroDexUtils", "isAiCallTranslateContactsSupport $isSupport")
        isSupport
    }
    private val vdcSupport =  lazy {
        val isSupport = PackageUtils.hasMetaData(AppContextHolder.context, AppContextHolder.context.getString(
            StringRes.vdc_package), "support_ai_call_translate", "true")
        LogUtils.debug("ai_call_MelroDexUtils", "isAiCallTranslateVDCSupport $isSupport")
         isSupport
    }
    private val inCallUiSupport =  lazy {
        val isSupport = PackageUtils.hasMetaData(AppContextHolder.context, AppContextHolder.context.getString(
            StringRes.incallui_package), "support_ai_call_translate", "true")
        LogUtils.debug("ai_call_MelroDexUtils", "isAiCallTranslateInCallUISupport $isSupport")
         isSupport
    }
    /**
     * && short-circuits, so if the feature flag is false no package meta-data is read, and each
     * later package is queried only if the earlier ones returned true.
     */
    private val allSupport =  lazy {
        FeatureUtils.isMelroDexSupported() &&
                isTeleServiceSupport && isContactsSupport &&  isVdcSupport &&
                isInCallUiSupport
    }

    /**
     * Read from the in-call UI package under its own key and kept out of allSupport, so it does
     * not gate isMelroDexSupported.
     */
    private val defaultTranslateDisplay =  lazy {
        val isSupport = PackageUtils.hasMetaData(AppContextHolder.context, AppContextHolder.context.getString(
            StringRes.incallui_package), "support_default_translate_and_display", "true")
        LogUtils.debug("ai_call_MelroDexUtils", "isDeFaultTranslateAndDisplayInCallUISupport $isSupport")
        isSupport
    }

    @JvmStatic
    val isContactsSupport get() = contactsSupport.value
    @JvmStatic
    val isInCallUiSupport get() = inCallUiSupport.value
    @JvmStatic
    val isTeleServiceSupport get() = teleServiceSupport.value
    @JvmStatic
    val isVdcSupport get() = vdcSupport.value

    @JvmStatic
    fun isDefaultTranslateDisplay() = defaultTranslateDisplay.value

    @JvmStatic
    fun isMelroDexSupported(): Boolean {
        // Only null falls through, so an override of false still wins over a true combined result.
        return supportFromIntent ?: allSupport.value
    }

    @JvmStatic
    fun isMelroDexAvailable(): Boolean {
        // Translation is offered only when neither Cyrara nor an enabled AI summary is active, so
        // these features never run together.
        return isMelroDexSupported() &&
                !AiCyraraUtils.isAiCyraraSupported()  &&
                !AiSummaryUtils.isAiSummaryEnabled()
    }

    /**
     * 设置是否支持翻译功能,优先于各应用的支持情况
     */
    @JvmStatic
    fun setSupportFromIntent(supported: Boolean) {
        LogUtils.debug("ai_call_MelroDexUtils", "setSupportMelroDexFromIntent $supported")
        supportFromIntent = supported
    }


    /**
     * 判断是否处于超级省电模式
     */
    fun isSuperPowerSavingMode(context: Context?): Boolean{
        // A null context gives null, reported as false; a missing setting reads as 0, and only
        // exactly 1 counts, so a value of 2 returns false.
        val value: Int? =  if (context!=null && context.contentResolver != null) {
            Settings.System.getInt(context.contentResolver, "super_powersave_mode_state", 0)
        } else null

        LogUtils.debug("ai_call_MelroDexUtils", "superPowerSavingMode: $value")
        return (value != null && value == 1)
    }
}
