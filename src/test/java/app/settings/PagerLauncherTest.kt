/*
 * Checks the intents PagerLauncher starts. Translate settings go by action to
 * PublicSettingsPreferenceActivity as a new task; the voice and privacy pages go by the
 * show_fragment extra to SettingsPreferenceActivity or MutilTranslationPolicyPreferenceActivity.
 * Some intents are then fed back into SettingsPreferenceActivity to see the named fragment hosted,
 * and an unknown name makes the activity finish. Started intents are read in order from the
 * application's shadow.
 */
package app.settings

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.preference.PreferenceFragmentCompat
import app.aicall.translate.VoiceTranslateSettingsFragment
import app.resources.IdRes
import com.oplus.aicallassis.settings.base.MutilTranslationPolicyPreferenceActivity
import com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity
import com.oplus.aicallassis.settings.base.SettingsPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privacy.CollectInfoFragment
import privacy.PersonalInfoProtectFragment
import privacy.ThirdPartyListFragment
import privacy.UserAgreementFragment

/** The launcher's intents reach the activities that host their pages. */
@RunWith(RobolectricTestRunner::class)
class PagerLauncherTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the next intent the application started; it is null if none is left.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Builds and fully sets up SettingsPreferenceActivity, so its fragment is in place when it is
     * looked up.
     */
    private fun host(intent: Intent) = Robolectric.buildActivity(SettingsPreferenceActivity::class.java, intent).setup().get()

    @Test
    fun launchesReachTheirActivitiesWithTheirExtras() {
        PagerLauncher.launchTranslateSettings(app)
        next().let {
            assertEquals("oplus.intent.action.ai_call_translate_settings", it.action)
            assertEquals(PublicSettingsPreferenceActivity::class.java.name, it.component!!.className)
            // Starting from an application context needs FLAG_ACTIVITY_NEW_TASK, because there is
            // no calling activity's task to join.
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        PagerLauncher.launchVoiceSettingType(app, 1)
        next().let {
            assertEquals(SettingsPreferenceActivity::class.java.name, it.component!!.className)
            assertEquals(VoiceTranslateSettingsFragment::class.java.name, it.getStringExtra(":settings:show_fragment"))
            assertEquals(1, it.getIntExtra("key_voice_setting_type", -1))
        }
        // Both launchers take only a Context and reach the same policy activity, each with its own
        // fragment.
        for ((launch, page) in listOf<Pair<(Context) -> Unit, Class<*>>>(
            PagerLauncher::launchUserAgreement to UserAgreementFragment::class.java,
            PagerLauncher::launchPersonalInfoProtect to PersonalInfoProtectFragment::class.java,
        )) {
            launch(app)
            next().let {
                assertEquals(MutilTranslationPolicyPreferenceActivity::class.java.name, it.component!!.className)
                assertEquals(page.name, it.getStringExtra(":settings:show_fragment"))
            }
        }
        // A null voice type starts nothing.
        PagerLauncher.launchVoiceSettingType(app, null)
        assertNull(shadowOf(app).nextStartedActivity)
        // This context's startActivity throws. launchSettingsFragment is expected to absorb the
        // failure; otherwise the test would end at this call.
        val failing = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent?) = throw IllegalStateException("no activity")
        }
        PagerLauncher.launchSettingsFragment(failing, CollectInfoFragment::class.java.name)

        for (page in listOf(CollectInfoFragment::class.java, ThirdPartyListFragment::class.java)) {
            PagerLauncher.launchSettingsFragment(app, page.name)
            // Hosting the started intent checks that the activity turns the class name into that
            // very fragment.
            val activity = host(next())
            val shown = activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as PreferenceFragmentCompat
            assertEquals(page, shown.javaClass)
        }
        val unknown = Intent(app, SettingsPreferenceActivity::class.java).putExtra(":settings:show_fragment", "x.Y")
        // An unknown class name makes the activity finish at once.
        assertTrue(host(unknown).isFinishing)
    }
}
