/*
 * Covers three shared helpers. AiCallSettingUtils reads and writes the translate switch and
 * statement settings, ClickFilter applies a repeat-click window, and ScopeDomain.resumeSafely
 * resumes a continuation held through a WeakReference. The settings test depends on an unset
 * switch reading as on and an unset statement reading as not accepted.
 */
package aicall.util

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {
    @Test
    fun unsetTranslateSwitchReadsOnAndWritesReachObservers() {
        // Nothing has written either key yet, so these two lines show the defaults: the switch
        // reads as on while the statement reads as not accepted.
        assertTrue(AiCallSettingUtils.isTranslateSwitchOn())
        assertFalse(AiCallSettingUtils.isStatementAccepted())
        var changes = 0
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) { changes++ }
        }
        AiCallSettingUtils.registerSettingObserver("ai_call_translate_switch", observer)
        AiCallSettingUtils.setTranslateSwitch(false)
        // The observer's Handler is bound to the main looper, so onChange runs only when the
        // looper is idled; without this step, changes would still be 0.
        shadowOf(Looper.getMainLooper()).idle()
        val cr = RuntimeEnvironment.getApplication().contentResolver
        assertEquals(0, Settings.Secure.getInt(cr, "ai_call_translate_switch"))
        assertFalse(AiCallSettingUtils.isTranslateSwitchOn())
        // Exactly one notification, from the single setTranslateSwitch(false) write.
        assertEquals(1, changes)
    }

    @Test
    fun clickFilterRefusesASecondClickWithinItsWindow() {
        val target = Any()
        // The first click on a target is not a repeat; a second click right after it is.
        val filter = ClickFilter.getInstance()
        assertFalse(filter.isRepeatClick(target))
        assertTrue(filter.isRepeatClick(target))
        // After Robolectric's clock moves 600 ms the same target is accepted again, so the window
        // is shorter than 600 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertFalse(filter.isRepeatClick(target))
    }

    @Test
    fun resumeSafelySkipsACancelledContinuation() = runBlocking {
        var ref: WeakReference<CancellableContinuation<Int>>? = null
        val waiting = async {
            suspendCancellableCoroutine<Int> { ref = WeakReference(it) }
        }
        // Spins until the async body has run and stored the continuation, since async only starts
        // it once runBlocking's thread yields.
        while (ref == null) kotlinx.coroutines.yield()
        ref!!.get()!!.cancel()
        // Resuming an already cancelled continuation must not throw, and the awaited result stays
        // a CancellationException rather than 42.
        ScopeDomain.resumeSafely(ref!!, 42)
        assertTrue(runCatching { waiting.await() }.exceptionOrNull() is kotlinx.coroutines.CancellationException)
        // On a live continuation the same call does deliver the value.
        assertEquals(42, suspendCancellableCoroutine<Int> { ScopeDomain.resumeSafely(WeakReference(it), 42) })
    }
}
