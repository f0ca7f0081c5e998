/*
 * Opens the voice settings fragment inside SettingsPreferenceActivity for voice type 1, then
 * checks that its voice marks and speed bar write only the other-side keys. A mark stores its
 * choice at once. The speed bar updates its label while dragging but stores the level only when
 * the touch ends. Finally, the page finishes itself once the translate switch is written off.
 */
package app.aicall.translate

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import app.resources.IdRes
import com.coui.appcompat.preference.COUIMarkPreference
import com.coui.appcompat.seekbar.COUISectionSeekBar
import com.oplus.aicallassis.R
import com.oplus.aicallassis.settings.base.SettingsPreferenceActivity
import com.platform.usercenter.account.ams.AcAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voice page as SettingsPreferenceActivity hosts it. */
@RunWith(RobolectricTestRunner::class)
class VoicePageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * -1 is the default, so an untouched key can be asserted as never written.
     */
    private fun secure(key: String) = Settings.Secure.getInt(app.contentResolver, key, -1)

    @Test
    fun marksAndSpeedStoreTheOtherVoiceAndThePageClosesWhenTranslationStops() {
        AcAccountManager.reset()
        AcAccountManager.signedIn = true
        Settings.Secure.putInt(app.contentResolver, "ai_call_translate_statement_state", 1)
        val activity = Robolectric.buildActivity(
            SettingsPreferenceActivity::class.java,
            Intent(app, SettingsPreferenceActivity::class.java)
                .putExtra(":settings:show_fragment", VoiceTranslateSettingsFragment::class.java.name)
                .putExtra("key_voice_setting_type", 1)
        ).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as PreferenceFragmentCompat
        // The type extra chooses the title as well as which keys get written.
        assertEquals(app.getString(R.string.voice_setting_title_type_1), activity.title)
        val first = page.findPreference<COUIMarkPreference>("key_translate_voice_type_0")!!
        // The bar and its value label belong to a row's layout, so they are found in the list view
        // rather than as preferences.
        val bar = page.listView.findViewById<COUISectionSeekBar>(R.id.seek_bar)!!
        val label = page.listView.findViewById<TextView>(R.id.value)!!
        // With nothing stored, the first mark is checked and the speed sits at level 2.
        TranslateTestHost.waitFor("defaults shown") { first.isChecked && bar.progress == 2 }
        assertEquals(app.getString(R.string.voice_speed_level_2), label.text.toString())

        page.findPreference<COUIMarkPreference>("key_translate_voice_type_1")!!.performClick()
        // Marks act as a single choice: checking type 1 unchecks type 0. The value 1 is written
        // under other_play_voice_type, while local_play_voice_type stays unwritten.
        assertFalse(first.isChecked)
        assertEquals(1, secure("other_play_voice_type"))
        assertEquals(-1, secure("local_play_voice_type"))

        // Dragging shows each level; only lifting the finger stores it.
        val touch: SeekBar.OnSeekBarChangeListener = shadowOf(bar).onSeekBarChangeListener
        touch.onStartTrackingTouch(bar)
        bar.progress = 4
        assertEquals(app.getString(R.string.voice_speed_level_4), label.text.toString())
        // Still -1: nothing was stored during the drag.
        assertEquals(-1, secure("other_play_voice_speed"))
        touch.onStopTrackingTouch(bar)
        assertEquals(4, secure("other_play_voice_speed"))
        assertEquals(-1, secure("local_play_voice_speed"))

        // The page is still open before the switch is written off.
        assertFalse(activity.isFinishing)
        Settings.Secure.putInt(app.contentResolver, "ai_call_translate_switch", 0)
        TranslateTestHost.waitFor("page closed") { activity.isFinishing }
    }
}
