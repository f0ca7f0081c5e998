/*
 * Prints what the api proxy provider answers to open, open, close, close of call translation. It
 * starts from a supported feature, an accepted statement, a signed-in user and the switch off.
 * Each printed line lists the answer Bundle's keys in sorted order with their values, followed by
 * the stored switch.
 */
package app.melrodex

import ai.cyrara.MelroDexUtils
import android.net.Uri
import com.platform.usercenter.account.ams.AcAccountManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsHelper

/**
 * Example, not a test: plays the voice assistant asking the app to open, then close, call translation.
 * Run: mvn -B test -Dtest=VoiceAssistantExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        MelroDexUtils.setSupportFromIntent(true)
        SettingsHelper.putInt(app.contentResolver, "ai_call_translate_statement_state", 1)
        SettingsHelper.putInt(app.contentResolver, "ai_call_translate_switch", 0)
        AcAccountManager.signedIn = true
        // Repeating each request shows the already-on and already-off answers after the first one.
        for (arg in listOf("open_ai_translate", "open_ai_translate", "close_ai_translate", "close_ai_translate")) {
            val answer = app.contentResolver.call(Uri.parse("content://com.oplus.aicallassis.apiproxy"), "ai_call_scene", arg, null)
            // A null answer prints as null through the safe calls. The switch is read with a
            // default of 1, matching the unset-reads-on rule.
            println("ai_call_scene/$arg -> " + answer?.keySet()?.sorted()?.joinToString { "$it=${answer.get(it)}" } +
                "; ai_call_translate_switch=" + SettingsHelper.getInt(app.contentResolver, "ai_call_translate_switch", 1))
        }
    }
}
