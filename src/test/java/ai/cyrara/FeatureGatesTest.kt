/*
 * Robolectric tests of three feature gates: MelroDexUtils for translation, AiCyraraUtils for the
 * AI call and AiSummaryUtils for the summary. Each test installs packages whose meta-data carries
 * a gate's keys, or seeds Settings values and a_2 fields, and then reads the gate. It then passes
 * a launch intent through IntentUtils.handleIntent and reads the gate again, checking that the
 * intent's extras take precedence over meta-data and settings.
 */
package ai.cyrara

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.provider.Settings
import com.oplus.aiunit.toolkits.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each gate caches its meta-data answers for the process, so every test reads its own gate.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureGatesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Installs the package named by the string resource pkgRes, with each given key set to the
     * string "true" in its application meta-data.
     */
    private fun install(pkgRes: Int, vararg keys: String) {
        val meta = Bundle().apply { keys.forEach { putString(it, "true") } }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = app.getString(pkgRes)
            applicationInfo = ApplicationInfo().apply { packageName = app.getString(pkgRes); metaData = meta }
        })
    }

    /**
     * Only a_2 is reset after each test; nothing here clears what IntentUtils.handleIntent stored.
     */
    @After
    fun reset() = a_2.reset()

    @Test
    fun translationNeedsEveryAppsMetaDataUnlessTheLaunchSaysSo() {
        // Three of four apps declare support_ai_call_translate, and the in-call UI declares only
        // support_default_translate_and_display, so support is expected to be false and default
        // display true.
        install(res.StringRes.teleservice_package, "support_ai_call_translate")
        install(res.StringRes.contacts_package, "support_ai_call_translate")
        install(res.StringRes.vdc_package, "support_ai_call_translate")
        // The in-call UI lacks the support key but offers the default display.
        install(res.StringRes.incallui_package, "support_default_translate_and_display")
        assertFalse(MelroDexUtils.isMelroDexSupported())
        assertTrue(MelroDexUtils.isDefaultTranslateDisplay())

        // The translate extra turns support on despite the meta-data. getTranslateSupportFlag
        // returns the extra as a nullable Boolean, null when the intent lacks it.
        IntentUtils.handleIntent(Intent().putExtra(IntentUtils.EXTRA_SUPPORT_TRANSLATE, true))
        assertTrue(MelroDexUtils.isMelroDexSupported())
        assertEquals(true, IntentUtils.getTranslateSupportFlag(Intent().putExtra(IntentUtils.EXTRA_SUPPORT_TRANSLATE, true)))
        assertEquals(null, IntentUtils.getTranslateSupportFlag(Intent()))
    }

    @Test
    fun aiCallFollowsMetaDataAndSettingUntilOverridden() {
        // With all three aicall keys present, is_support_ai_call in Settings.Global decides
        // support: 1 gives true and 0 gives false.
        install(res.StringRes.telecomPackageName, "telecom_support_aicall")
        install(res.StringRes.incallUiPackageName, "incallui_support_aicall")
        install(res.StringRes.teleServicePackageName, "teleservice_support_aicall")
        Settings.Global.putInt(app.contentResolver, "is_support_ai_call", 1)
        assertTrue(AiCyraraUtils.isAiCyraraSupported())
        Settings.Global.putInt(app.contentResolver, "is_support_ai_call", 0)
        assertFalse(AiCyraraUtils.isAiCyraraSupported())

        // No provider answers: the switch is read from Global settings.
        Settings.Global.putInt(app.contentResolver, "ai_call_switch_status", 1)
        assertTrue(AiCyraraUtils.isAiCyraraOpen())

        // The AI-call extra makes support true even though is_support_ai_call is still 0.
        IntentUtils.handleIntent(Intent().putExtra(IntentUtils.EXTRA_SUPPORT_AI_CALL, true))
        assertTrue(AiCyraraUtils.isAiCyraraSupported())
    }

    @Test
    fun summaryOpenNeedsTheNoticeAndTheUnitAndOfflineIsDetectState12() {
        // Summary is open only while accessibility_user_notice is 1 and a_2.unitSupported is true;
        // turning off either one closes it.
        Settings.System.putInt(app.contentResolver, "accessibility_user_notice", 1)
        assertTrue(AiSummaryUtils.isAiSummaryOpen())
        a_2.unitSupported = false
        assertFalse(AiSummaryUtils.isAiSummaryOpen())
        a_2.unitSupported = true
        Settings.System.putInt(app.contentResolver, "accessibility_user_notice", 0)
        assertFalse(AiSummaryUtils.isAiSummaryOpen())

        // Offline is false at the reset state and true once a_2.agreementState is 12.
        assertFalse(AiSummaryUtils.isAiSummaryOffline())
        a_2.agreementState = 12
        assertTrue(AiSummaryUtils.isAiSummaryOffline())
        // Offline alone enables the summary entry, while support needs the apps' meta-data.
        assertFalse(AiSummaryUtils.isSupportAiSummary())
        assertTrue(AiSummaryUtils.isAiSummaryEnabled())

        // The extras take precedence over both sources: offline becomes false despite
        // agreementState 12, and support becomes true without any package meta-data.
        IntentUtils.handleIntent(Intent().putExtra(IntentUtils.EXTRA_SUMMARY_OFFLINE, false)
            .putExtra(IntentUtils.EXTRA_SUPPORT_SUMMARY, true))
        assertFalse(AiSummaryUtils.isAiSummaryOffline())
        assertTrue(AiSummaryUtils.isSupportAiSummary())
    }
}
