/*
 * Tests that initAigcValue, when both the in-call UI and the aigc package declare
 * ai_summary_optimization, writes the summary support and detect answers into Settings.Global, and
 * that getDetectState then returns the written value. The latch waits for the callback's
 * onComplete, so the Global reads run only after the call reports completion.
 */
package ai.cyrara

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.provider.Settings
import com.oplus.aiunit.toolkits.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AigcCacheTest {
    @Test
    fun bothOptimisationPackagesMakeTheAnswersCachedInGlobalSettings() {
        val ctx = RuntimeEnvironment.getApplication()
        // Installs both packages, named by two app.res.StringRes ids, with the meta-data flag set
        // to the string "true".
        listOf(app.res.StringRes.incallui_package_name, app.res.StringRes.aigc_package_name).forEach {
            val name = ctx.getString(it)
            shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    metaData = Bundle().apply { putString("ai_summary_optimization", "true") }
                }
            })
        }
        // agreementState 12 is expected to reappear as call_summary_detectState, and
        // ai_call_switch_status is set to 0 first to check that the call leaves it at 0.
        a_2.agreementState = 12
        Settings.Global.putInt(ctx.contentResolver, "ai_call_switch_status", 0)
        val done = CountDownLatch(1)
        AiCallSettingsUtils.initAigcValue(ctx, object : AiCallSettingsUtils.Callback {
            override fun onComplete() = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        val cr = ctx.contentResolver
        assertEquals("true", Settings.Global.getString(cr, "call_summary_isUnitSupported"))
        assertEquals("true", Settings.Global.getString(cr, "call_summary_isDetectSupported"))
        assertEquals(12, Settings.Global.getInt(cr, "call_summary_detectState"))
        assertEquals(0, Settings.Global.getInt(cr, "ai_call_switch_status"))
        // Later answers come from the cache, not from the AI unit.
        a_2.agreementState = 0
        // getDetectState returns 12, the value stored in call_summary_detectState, rather than the
        // new agreementState 0.
        assertEquals(12, AiCallSettingsUtils.getDetectState(ctx))
    }
}
