/*
 * Calls the api proxy provider through ContentResolver.call, using method ai_call_scene and the
 * argument open_ai_translate or close_ai_translate. The answer is a Bundle holding
 * apiproxy_biz_code, apiproxy_biz_text and apiproxy_biz_tts. ready() sets each precondition to a
 * passing value. Each failure test changes one of them and checks the code that results: 102
 * unsupported, 103 statement not accepted, 104 a call already translating, 105 signed out, 106 for
 * the plug-in case. reset() restores the account after each test.
 */
package app.melrodex

import ai.cyrara.MelroDexUtils
import aicall.util.AiCallSettingUtils
import android.net.Uri
import com.oplus.aicallassis.R
import com.oplus.aiunit.core.data.c_2
import com.oplus.aiunit.toolkits.a_2
import com.platform.usercenter.account.ams.AcAccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsHelper

/** The voice assistant's requests, made as it makes them: ContentResolver.call on the provider's authority. */
@RunWith(RobolectricTestRunner::class)
class ApiProxyProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun ready() {
        // Marks the feature supported; unsupportedIs102 turns it off again.
        MelroDexUtils.setSupportFromIntent(true)
        put("ai_call_translate_statement_state", 1)
        // State 0 means no call is translating, and the switch starts off so the first open has
        // work to do.
        put("ai_call_translate_state", 0)
        put("ai_call_translate_switch", 0)
        AcAccountManager.signedIn = true
    }

    @After
    fun reset() {
        AcAccountManager.reset()
        a_2.reset()
    }

    private fun put(key: String, value: Int) = SettingsHelper.putInt(app.contentResolver, key, value)

    /**
     * Extras are null; the provider answers on the method and the argument alone.
     */
    private fun call(arg: String) =
        app.contentResolver.call(Uri.parse("content://com.oplus.aicallassis.apiproxy"), "ai_call_scene", arg, null)

    /** Asserts the code of both requests and that the text shown is the text spoken; returns open's text. */
    private fun answer(code: Int, closeCode: Int = code): String {
        // Close runs first while the switch is off. It would normally answer 103, yet it is
        // expected to give the same code as open by default, so precondition failures take
        // priority over the already-off case.
        val close = call("close_ai_translate")!!
        assertEquals(closeCode, close.getInt("apiproxy_biz_code"))
        val open = call("open_ai_translate")!!
        assertEquals(code, open.getInt("apiproxy_biz_code"))
        // Every answer must show the same text it speaks.
        assertEquals(open.getString("apiproxy_biz_text"), open.getString("apiproxy_biz_tts"))
        assertFalse(AiCallSettingUtils.isTranslateSwitchOn())
        return open.getString("apiproxy_biz_text")!!
    }

    @Test
    fun openTurnsTheSwitchOnAndCloseTurnsItOff() {
        val open = call("open_ai_translate")!!
        assertEquals(0, open.getInt("apiproxy_biz_code"))
        assertEquals(app.getString(R.string.voice_translate_turned_on), open.getString("apiproxy_biz_tts"))
        assertTrue(AiCallSettingUtils.isTranslateSwitchOn())
        // A second open answers with the already-on text.
        assertEquals(app.getString(R.string.voice_translate_already_on),
            call("open_ai_translate")!!.getString("apiproxy_biz_text"))
        val close = call("close_ai_translate")!!
        assertEquals(0, close.getInt("apiproxy_biz_code"))
        assertEquals(app.getString(R.string.voice_translate_turned_off), close.getString("apiproxy_biz_text"))
        assertFalse(AiCallSettingUtils.isTranslateSwitchOn())
        // Closing when already off gives 103, the same code as an unaccepted statement.
        assertEquals(103, call("close_ai_translate")!!.getInt("apiproxy_biz_code"))
    }

    @Test
    fun anUnknownArgumentIs101AndNoHandlerTakesIt() {
        // MelroDexProxy called directly answers an unknown argument with code 101. Through the
        // provider the same call returns null, as does any method other than ai_call_scene.
        assertEquals(101, MelroDexProxy().handleCall("ai_call_scene", "x", null).getInt("apiproxy_biz_code"))
        assertNull(call("x"))
        assertNull(app.contentResolver.call(Uri.parse("content://com.oplus.aicallassis.apiproxy"), "other", "open_ai_translate", null))
    }

    @Test
    fun unsupportedIs102() {
        MelroDexUtils.setSupportFromIntent(false)
        assertEquals(app.getString(R.string.voice_translate_unsupported), answer(102))
    }

    @Test
    fun anUnacceptedStatementIs103AndOpensTheCallTranslateSettings() {
        put("ai_call_translate_statement_state", 0)
        assertEquals(app.getString(R.string.voice_translate_statement_not_accepted), answer(103))
        // Besides the 103 answers, the refusal starts an activity with the translate-settings
        // action.
        assertEquals("oplus.intent.action.ai_call_translate_settings", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aCallInTranslationIs104() {
        put("ai_call_translate_state", 1)
        assertEquals(app.getString(R.string.voice_translate_state_blocked), answer(104))
    }

    @Test
    fun signedOutIs105() {
        AcAccountManager.signedIn = false
        assertEquals(app.getString(R.string.voice_translate_not_ready), answer(105))
    }

    @Test
    fun aPluginNotReadyIs106() {
        a_2.downloadState = c_2.DOWNLOAD_NEED
        // Signed in here, so this failure gives the same text as 105 but with code 106.
        assertEquals(app.getString(R.string.voice_translate_not_ready), answer(106))
    }
}
