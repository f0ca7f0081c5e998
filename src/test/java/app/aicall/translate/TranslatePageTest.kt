/*
 * Opens the call-translate page the way an outside settings app does: the translate-settings
 * action aimed at PublicSettingsPreferenceActivity. It then drives the page's preferences by key.
 * setUp installs packages that declare translation support before each test. The first test walks
 * the master switch through its statement dialog and sign-in chain. The second checks that rows
 * write Settings.Secure values or start the right sub-page, and that outside writes reach the open
 * page. Asynchronous work is awaited with TranslateTestHost.waitFor, which idles the main looper.
 */
package app.aicall.translate

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.resources.IdRes
import com.coui.appcompat.preference.COUIMenuPreference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.oplus.aicallassis.R
import com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity
import com.oplus.aicallassis.settings.base.SettingsPreferenceActivity
import com.oplus.aicallassis.settings.statement.AiCallStatementFragment
import com.platform.usercenter.account.ams.AcAccountManager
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
import org.robolectric.shadows.ShadowDialog
import privacy.CollectInfoFragment
import privacy.ThirdPartyListFragment

/** The call-translate page as the system Settings opens it. */
@RunWith(RobolectricTestRunner::class)
class TranslatePageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the application's resolver at that moment.
     */
    private val cr get() = app.contentResolver

    @Before
    fun setUp() {
        TranslateTestHost.supportTranslation(app)
    }

    /**
     * Defaults to -1, so an unwritten key can be told apart from a stored 0 or 1.
     */
    private fun secure(key: String, def: Int = -1) = Settings.Secure.getInt(cr, key, def)

    /**
     * The page is whatever fragment sits in the activity's fragment container; the cast fails if
     * that is not a preference fragment.
     */
    private fun fragment(activity: PublicSettingsPreferenceActivity) =
        activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as PreferenceFragmentCompat

    /**
     * Action plus setClass makes an explicit intent. setup() runs create, start and resume, so the
     * page is attached before the test looks up preferences.
     */
    private fun openTranslatePage() = Robolectric.buildActivity(
        PublicSettingsPreferenceActivity::class.java,
        Intent("oplus.intent.action.ai_call_translate_settings").setClass(app, PublicSettingsPreferenceActivity::class.java)
    ).setup()

    @Test
    fun masterSwitchRunsTheChainOnAndStoresOff() {
        // Starts from the reset account, which the gate check below expects to be signed out.
        AcAccountManager.reset()
        val controller = openTranslatePage()
        val activity = controller.get()
        val page = fragment(activity)
        assertTrue(page is AiCallTranslateFragment)
        val switch = page.findPreference<COUISwitchPreference>("key_ai_call_translate_switch")!!
        val localGroup = page.findPreference<PreferenceGroup>("key_group_local_cai_call_translate_voice")!!
        // With no sign-in and no accepted statement, the page shows the switch off and the local
        // voice group hidden.
        TranslateTestHost.waitFor("gate closed") { !localGroup.isVisible && !switch.isChecked }

        // On: the switch flips back, the statement dialog asks, sign-in and the plug-in pass, 403 turns it on.
        switch.performClick()
        // The click does not leave the switch on: turning it on waits for the chain below to
        // finish.
        assertFalse(switch.isChecked)
        TranslateTestHost.waitFor("statement dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting the dialog leads to sign-in and the plug-in check, and only after those is the
        // switch stored as 1.
        TranslateTestHost.waitFor("signed in, plug-in checked, 403") { secure("ai_call_translate_switch") == 1 }
        assertEquals(1, secure("ai_call_translate_statement_state"))
        assertTrue(AcAccountManager.signedIn)
        controller.pause().resume() // back from the sign-in page: the page re-reads the login state
        TranslateTestHost.waitFor("switched on") { switch.isChecked && localGroup.isVisible }

        // Off: stored at once, the voice groups hide.
        switch.performClick()
        // Turning off is stored synchronously, so it is asserted without waiting, unlike the
        // hiding of the group.
        assertEquals(0, secure("ai_call_translate_switch"))
        TranslateTestHost.waitFor("groups hidden") { !localGroup.isVisible }
    }

    @Test
    fun rowsStoreTheirSettingsOpenTheirPagesAndFollowOutsideChanges() {
        AcAccountManager.reset()
        // Signed in with the statement accepted, and with the switch key left unset (which reads
        // as on), the master switch loads as checked without the dialog chain.
        AcAccountManager.signedIn = true
        Settings.Secure.putInt(cr, "ai_call_translate_statement_state", 1)
        val activity = openTranslatePage().get()
        val page = fragment(activity)
        val localPlay = page.findPreference<COUISwitchPreference>("key_ai_call_translate_local_play_switch")!!
        val otherVoice = page.findPreference<COUIPreference>("key_ai_call_translate_other_voice")!!
        val master = page.findPreference<COUISwitchPreference>("key_ai_call_translate_switch")!!
        // A non-null assignment on the voice row shows that its summary has loaded.
        TranslateTestHost.waitFor("loaded") { master.isChecked && localPlay.isChecked && otherVoice.assignment != null }

        localPlay.performClick()
        // Each play switch starts on, and one click stores 0 under that switch's own key.
        TranslateTestHost.waitFor("local play off") { secure("local_play_voice_switch") == 0 }
        page.findPreference<COUISwitchPreference>("key_ai_call_translate_other_play_switch")!!.performClick()
        TranslateTestHost.waitFor("other play off") { secure("other_play_voice_switch") == 0 }

        val mode = page.findPreference<COUIMenuPreference>("key_ai_call_translate_mode")!!
        assertEquals(app.getString(R.string.ai_call_translate_mode_translate_and_play), mode.assignment)
        // callChangeListener runs the menu's change listener directly. The translate-only choice
        // is accepted (true) and stored as mode 1.
        assertTrue(mode.callChangeListener(app.getString(R.string.ai_call_translate_mode_translate_only)))
        assertEquals(1, secure("ai_call_translate_mode"))

        val started = shadowOf(activity)
        // Both voice rows open the same fragment in SettingsPreferenceActivity and differ only in
        // key_voice_setting_type: 0 for the local row, 1 for the other.
        for ((key, type) in listOf("key_ai_call_translate_local_voice" to 0, "key_ai_call_translate_other_voice" to 1)) {
            page.findPreference<Preference>(key)!!.performClick()
            // nextStartedActivity takes intents from the shadow's queue in order, so each click is
            // matched with its own intent.
            val intent = started.nextStartedActivity
            assertEquals(SettingsPreferenceActivity::class.java.name, intent.component!!.className)
            assertEquals(VoiceTranslateSettingsFragment::class.java.name, intent.getStringExtra(":settings:show_fragment"))
            assertEquals(type, intent.getIntExtra("key_voice_setting_type", -1))
        }
        // The privacy rows open their pages by fragment class name through the same show_fragment
        // extra.
        for ((key, target) in listOf(
            "key_ai_call_privacy" to AiCallStatementFragment::class.java,
            "key_ai_call_collect_info_list" to CollectInfoFragment::class.java,
            "key_ai_call_three_part_list" to ThirdPartyListFragment::class.java,
        )) {
            page.findPreference<Preference>(key)!!.performClick()
            assertEquals(target.name, started.nextStartedActivity.getStringExtra(":settings:show_fragment"))
        }

        // Changes made elsewhere reach the open page through the settings observers.
        Settings.Secure.putInt(cr, "other_play_voice_type", 1)
        // The page must reflect both writes: type 1 as the second voice's label on the other row,
        // and switch 0 as the master unchecked with the other group hidden.
        Settings.Secure.putInt(cr, "ai_call_translate_switch", 0)
        val otherGroup = page.findPreference<PreferenceGroup>("key_group_other_cai_call_translate_voice")!!
        TranslateTestHost.waitFor("refreshed") {
            otherVoice.assignment == app.getString(R.string.ai_call_translate_voice_second) && !master.isChecked &&
                !otherGroup.isVisible
        }
    }
}
