/*
 * Drives the AI call statement page, opened inside SettingsPreferenceActivity through the
 * :settings:show_fragment extra. With the statement accepted, clicking the withdraw row opens a
 * bottom sheet. Pressing the sheet's exit button must clear the stored statement, disable the row,
 * dismiss the sheet, track one event and publish a message whose what is 2. The same test then
 * checks that each document row starts MutilTranslationPolicyPreferenceActivity with its own
 * fragment name.
 */
package com.oplus.aicallassis.settings.statement

import aicall.util.AiCallSettingUtils
import android.os.Looper
import android.view.View
import android.widget.Button
import android.content.Intent
import app.resources.IdRes
import com.oplus.aicallassis.settings.base.MutilTranslationPolicyPreferenceActivity
import com.oplus.aicallassis.settings.base.SettingsPreferenceActivity
import org.robolectric.RuntimeEnvironment
import com.coui.appcompat.panel.COUIBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import track.EventTracker

@RunWith(RobolectricTestRunner::class)
class AiCallStatementFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withdrawClearsTheStatementDisablesTheRowAndReportsIt() {
        // Starts from an accepted statement, so the withdraw row is visible and enabled before the
        // click.
        AiCallSettingUtils.setStatementState(true)
        val activity = Robolectric.buildActivity(
            SettingsPreferenceActivity::class.java,
            Intent(app, SettingsPreferenceActivity::class.java).putExtra(":settings:show_fragment", AiCallStatementFragment::class.java.name)
        ).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as AiCallStatementFragment
        val row = fragment.findPreference<CustomizeColorPreference>("key_cancel_protect")!!
        assertTrue(row.isVisible && row.isEnabled)

        // The page that runs the chain hears of the withdrawal through the helpers' shared flow.
        val flow = PriorityDisplayHelper().messageFlow()
        // The collector runs on Dispatchers.Default, so the main thread stays free for the clicks.
        // filterNotNull drops null values, and first() ends collection at the first real message.
        val heard = CoroutineScope(Dispatchers.Default).async { flow.filterNotNull().first().what }
        // Busy-waits until the collector has subscribed, so the withdrawal cannot be emitted
        // before anyone listens.
        while (flow.subscriptionCount.value == 0) Thread.sleep(5)
        fragment.onPreferenceTreeClick(row)
        val sheet = ShadowDialog.getLatestDialog() as COUIBottomSheetDialog
        val exit = ArrayList<View>()
        // Finds the exit button by its visible text inside the sheet. single() fails if no Button,
        // or more than one, carries that text.
        sheet.window!!.decorView.findViewsWithText(exit, activity.getString(aicall.resources.AiCallStrings.getStatementExitButtonText), View.FIND_VIEWS_WITH_TEXT)
        exit.filterIsInstance<Button>().single().performClick()
        // Runs the main-thread work queued by the click before the state is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AiCallSettingUtils.isStatementStateOn())
        assertFalse(row.isEnabled)
        assertFalse(sheet.isShowing)
        assertEquals(listOf("tr_statement/statement/2"), EventTracker.events)
        // withTimeout bounds the wait at five seconds, so a missing emission fails the test
        // instead of hanging it.
        assertEquals(2, runBlocking { withTimeout(5000) { heard.await() } })

        // The document rows open their documents in the policy activity.
        mapOf(
            "key_ai_call_user_agreement" to privacy.UserAgreementFragment::class.java,
            "key_ai_call_personal_info_protect" to privacy.PersonalInfoProtectFragment::class.java
        ).forEach { (key, page) ->
            fragment.onPreferenceTreeClick(fragment.findPreference(key))
            // nextStartedActivity removes the intent it returns, so each iteration sees only the
            // activity its own click started.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MutilTranslationPolicyPreferenceActivity::class.java.name, started.component!!.className)
            assertEquals(page.name, started.getStringExtra(":settings:show_fragment"))
        }
    }
}
