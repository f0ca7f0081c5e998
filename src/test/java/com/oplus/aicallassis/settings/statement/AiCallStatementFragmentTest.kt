package com.oplus.aicallassis.settings.statement

import aicall.util.AiCallSettingUtils
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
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
    @Test
    fun withdrawClearsTheStatementDisablesTheRowAndReportsIt() {
        AiCallSettingUtils.setStatementState(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AiCallStatementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val row = fragment.findPreference<CustomizeColorPreference>("key_cancel_protect")!!
        assertTrue(row.isVisible && row.isEnabled)

        // The page that runs the chain hears of the withdrawal through the helpers' shared flow.
        val flow = PriorityDisplayHelper().messageFlow()
        val heard = CoroutineScope(Dispatchers.Default).async { flow.filterNotNull().first().what }
        while (flow.subscriptionCount.value == 0) Thread.sleep(5)
        fragment.onPreferenceTreeClick(row)
        val sheet = ShadowDialog.getLatestDialog() as COUIBottomSheetDialog
        val exit = ArrayList<View>()
        sheet.window!!.decorView.findViewsWithText(exit, activity.getString(aicall.resources.AiCallStrings.getStatementExitButtonText), View.FIND_VIEWS_WITH_TEXT)
        exit.filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AiCallSettingUtils.isStatementStateOn())
        assertFalse(row.isEnabled)
        assertFalse(sheet.isShowing)
        assertEquals(listOf("tr_statement/statement/2"), EventTracker.events)
        assertEquals(2, runBlocking { withTimeout(5000) { heard.await() } })
    }
}
