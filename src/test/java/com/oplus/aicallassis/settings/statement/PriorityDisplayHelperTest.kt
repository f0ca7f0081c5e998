/*
 * Exercises PriorityDisplayHelper.startCheck, which turns a starting Message into a flow of
 * Messages. Each test collects that whole flow on a background coroutine and compares the list of
 * what values. Meanwhile the main thread presses dialog buttons, and the await loop keeps idling
 * the main looper so dialog and chain work can advance. Values registered through
 * dispatchCheckResult under key_login_flow or key_account_IMPL change the outcome of the chain.
 * AcAccountManager and EventTracker keep static state, so setUp resets both.
 */
package com.oplus.aicallassis.settings.statement

import aicall.util.AiCallSettingUtils
import android.content.DialogInterface
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.oplus.account.AccountManagerManager
import com.platform.usercenter.account.ams.AcAccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import track.EventTracker

@RunWith(RobolectricTestRunner::class)
class PriorityDisplayHelperTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val helper = PriorityDisplayHelper()

    @Before
    fun setUp() {
        AcAccountManager.reset()
        EventTracker.reset()
    }

    /**
     * Returns the what values in emission order; a null Message stays in the list as null.
     */
    private fun check(what: Int): Deferred<List<Int?>> = CoroutineScope(Dispatchers.Default).async {
        helper.startCheck(activity, Message.obtain().apply { this.what = what }).toList().map { it?.what }
    }

    /**
     * Polls for up to five seconds, idling the main looper on each turn. It returns the first
     * non-null value done() yields and throws AssertionError on timeout.
     */
    private fun <T> await(done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun dialog(): AlertDialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }

    /**
     * getCompleted is only called once isCompleted is true; if the coroutine failed, it rethrows
     * that failure.
     */
    private fun result(job: Deferred<List<Int?>>) = await { if (job.isCompleted) job.getCompleted() else null }

    @Test
    fun agreeingStoresTheStatementAndAllStepsPass() {
        AiCallSettingUtils.setStatementState(false)
        // With a value registered under key_login_flow, the agreed chain is expected to give three
        // 401s and then 403. The disagreeing test registers nothing.
        helper.dispatchCheckResult("key_login_flow", MutableStateFlow(1))
        val job = check(302)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf(401, 401, 401, 403), result(job))
        assertTrue(AiCallSettingUtils.isStatementStateOn())
        assertEquals(listOf("tr_statement/statement/1"), EventTracker.events)
    }

    @Test
    fun disagreeingStopsTheChainAndFinishesTheActivity() {
        AiCallSettingUtils.setStatementState(false)
        val job = check(302)
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(402), result(job))
        assertTrue(activity.isFinishing)
        assertFalse(AiCallSettingUtils.isStatementStateOn())
    }

    @Test
    fun signedOutRunsTheSignInAndAFailedSignInStops() {
        AiCallSettingUtils.setStatementState(true)
        // Accepted statement on a resume check: nothing more to ask.
        assertEquals(listOf(402), result(check(301)))
        // From here on the chain reaches AcAccountManager through an AccountManagerManager, and
        // nextLoginCode sets the sign-in result it receives.
        helper.dispatchCheckResult("key_account_IMPL", AccountManagerManager())
        AcAccountManager.nextLoginCode = 500
        // Login code 500 ends the chain with 401 then 402, after exactly one login call.
        assertEquals(listOf(401, 402), result(check(302)))
        assertEquals(1, AcAccountManager.loginCalls.get())
        AcAccountManager.nextLoginCode = 200
        // Login code 200 lets the same start value run to 403 and leaves the account signed in.
        assertEquals(listOf(401, 401, 401, 403), result(check(302)))
        assertTrue(AcAccountManager.signedIn)
    }
}
