package com.oplus.aicallassis.settings.statement

import aicall.util.AiCallSettingUtils
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.coui.appcompat.panel.COUIBottomSheetDialog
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
    }
}
