/*
 * Robolectric tests of the AI call assistant hub, a fragment inside
 * PublicSettingsPreferenceActivity that lists the translate, summary and Cyrara features. Each
 * test builds the activity with open(), whose four boolean extras say which features are
 * supported, and seeds Settings.Secure, Settings.Global and sign-in state. It then checks which
 * rows are visible, their On text, the banner pager's page count and the activities a row click
 * starts. Values that arrive after setup are waited out with settle(). setUp resets
 * AcAccountManager and tearDown resets a_2, so tests share neither sign-in nor a_2 state.
 */
package ai.call.settings

import ai.cyrara.IntentUtils
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.viewpager2.widget.ViewPager2
import app.resources.IdRes
import com.coui.appcompat.preference.COUIPreference
import com.oplus.aicallassis.R
import com.oplus.aicallassis.settings.assistant.ui.ClickableWhenDisablePreference
import com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity
import com.oplus.aiunit.toolkits.a_2
import com.platform.usercenter.account.ams.AcAccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AiCallAssistantHubTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cr = app.contentResolver

    /**
     * Clears sign-in before each test; the first test sets signedIn itself and the second expects
     * the tip's action to set it.
     */
    @Before
    fun setUp() = AcAccountManager.reset()

    /**
     * Resets a_2 after each test, since the second test reads a_2.noticeGuideCalls.
     */
    @After
    fun tearDown() = a_2.reset()

    /**
     * summary and offline default to false, so the first and third tests launch with only
     * translate and aiCall set.
     */
    private fun open(translate: Boolean, aiCall: Boolean, summary: Boolean = false, offline: Boolean = false):
            ActivityController<PublicSettingsPreferenceActivity> {
        val intent = Intent("oplus.intent.action.ai_call_assistant_settings")
            .putExtra(IntentUtils.EXTRA_SUPPORT_TRANSLATE, translate)
            .putExtra(IntentUtils.EXTRA_SUPPORT_AI_CALL, aiCall)
            .putExtra(IntentUtils.EXTRA_SUPPORT_SUMMARY, summary)
            .putExtra(IntentUtils.EXTRA_SUMMARY_OFFLINE, offline)
        // setup() takes the activity through create, start and resume, so the hub fragment exists
        // on return; with translate alone the activity is already finishing by then.
        return Robolectric.buildActivity(PublicSettingsPreferenceActivity::class.java, intent).setup()
    }

    /**
     * Polls done for up to 5000 ms, idling the main looper and sleeping 5 ms between tries, then
     * asserts done. A condition that never holds fails the test instead of hanging it.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /**
     * The cast fails with ClassCastException if the container holds any fragment other than the
     * hub.
     */
    private fun PublicSettingsPreferenceActivity.hub() = supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as AiCallAssistantSettingsFragment

    /**
     * Reads ai_call_use_state from Settings.Secure, 0 when unset; both tests wait for it to become
     * 1.
     */
    private fun useState() = Settings.Secure.getInt(cr, "ai_call_use_state", 0)

    /**
     * Moves the Robolectric clock 600 ms forward before each click, so consecutive clicks in one
     * test never share a clock time, then hands the preference to onPreferenceTreeClick.
     */
    private fun click(hub: AiCallAssistantSettingsFragment, key: String) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        hub.onPreferenceTreeClick(hub.findPreference(key))
    }

    @Test
    fun hubShowsSupportedFeaturesTheirStatesAndOpensThem() {
        // With translate statement and switch on, the Global AI call switch on and the user signed
        // in, both rows are expected to settle on the On text and the tip to stay hidden.
        Settings.Secure.putInt(cr, "ai_call_translate_statement_state", 1)
        Settings.Secure.putInt(cr, "ai_call_translate_switch", 1)
        Settings.Global.putInt(cr, "ai_call_switch_status", 1)
        AcAccountManager.signedIn = true
        val activity = open(translate = true, aiCall = true).get()
        assertFalse(activity.isFinishing)
        val hub = activity.hub()
        val on = app.getString(R.string.ai_call_assignment_on)
        val translate = hub.findPreference<COUIPreference>("key_ai_call_translate")!!
        val cyrara = hub.findPreference<COUIPreference>("key_ai_call_cyrara")!!
        // Summary is absent from the launch extras, so its row is hidden, and the pager is
        // expected to hold 2 pages with translate and Cyrara shown.
        assertFalse(hub.findPreference<ClickableWhenDisablePreference>("key_ai_call_summary")!!.isVisible)
        assertTrue(translate.isVisible && cyrara.isVisible)
        settle { translate.assignment == on && cyrara.assignment == on }
        assertFalse(hub.findPreference<COUIPreference>("key_top_tips")!!.isVisible)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.banner_view_pager)!!.adapter!!.itemCount)

        // A translate click starts the same activity class with the translate settings action and
        // then sets the use state to 1.
        click(hub, "key_ai_call_translate")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("oplus.intent.action.ai_call_translate_settings", started.action)
        assertEquals(PublicSettingsPreferenceActivity::class.java.name, started.component!!.className)
        settle { useState() == 1 }

        // The Cyrara row opens the ai_call_cyrara_url string as an ACTION_VIEW link rather than an
        // in-app page.
        click(hub, "key_ai_call_cyrara")
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(app.getString(R.string.ai_call_cyrara_url)), view.data)
    }

    @Test
    fun tipSignsInAndSummaryRowOpensAuthPageWhenGreyedElseTheGuide() {
        // Only translate and the offline flag are set, and sign-in was reset in setUp, so the top
        // tip is expected to appear.
        val controller = open(translate = true, aiCall = false, summary = false, offline = true)
        val activity = controller.get()
        val hub = activity.hub()
        val tip = hub.findPreference<COUIPreference>("key_top_tips")!!
        settle { tip.isVisible }
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the tip's action view is expected to sign the user in and set the use state to
        // 1.
        activity.findViewById<android.view.View>(R.id.top_tips_action)!!.performClick()
        settle { AcAccountManager.signedIn && useState() == 1 }

        val summary = hub.findPreference<ClickableWhenDisablePreference>("key_ai_call_summary")!!
        // While the summary row is visible with isEnabledState false, a click starts the page
        // named by ai_auth_package and ai_auth_action.
        settle { summary.isVisible && !summary.isEnabledState }
        click(hub, "key_ai_call_summary")
        val auth = shadowOf(activity).nextStartedActivity
        assertEquals(app.getString(R.string.ai_auth_package), auth.`package`)
        assertEquals(app.getString(R.string.ai_auth_action), auth.action)

        // Marks summary as supported through IntentUtils, then pauses and resumes the activity
        // before waiting for the row to become enabled; a click on the enabled row leaves
        // a_2.noticeGuideCalls equal to [0].
        IntentUtils.handleIntent(Intent().putExtra(IntentUtils.EXTRA_SUPPORT_SUMMARY, true))
        controller.pause().resume()
        settle { summary.isEnabledState }
        click(hub, "key_ai_call_summary")
        assertEquals(listOf(0), a_2.noticeGuideCalls)
    }

    @Test
    fun exactlyOneSupportedFeatureFinishesTheHub() {
        // Translate alone makes the hub finish right after setup.
        assertTrue(open(translate = true, aiCall = false).get().isFinishing)
    }
}
