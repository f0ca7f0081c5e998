/*
 * Robolectric tests of AiUnitPluginManager.isPluginReady and of showModelUpdateToast, whose
 * Boolean result says whether the model ended up ready. Each test sets a_2 fields before the call
 * and reads AiUnitDownloader.requests to see whether a download was requested. reset() clears both
 * after every test, so values such as agreementState 906 never carry over.
 */
package ai.cyrara

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.oplus.aiunit.core.data.c_2
import com.oplus.aiunit.toolkits.a_2
import download.AiUnitDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AiUnitPluginManagerTest {
    /**
     * Framework string ids whose texts are OK, Copy and Cut, so the assertions can compare the
     * toast and dialog title by text.
     */
    private val toast = android.R.string.ok
    private val title = android.R.string.copy
    private val summary = android.R.string.cut

    @After
    fun reset() {
        a_2.reset()
        AiUnitDownloader.reset()
    }

    /**
     * Builds a fresh activity and runs showModelUpdateToast in a Main-dispatcher coroutine. It
     * idles the main looper every 5 ms for up to 5000 ms, and getCompleted throws if the job has
     * not finished by then.
     */
    private fun show(): Boolean {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val job = CoroutineScope(Dispatchers.Main).async {
            AiUnitPluginManager.showModelUpdateToast(WeakReference(act), toast, title, summary)
        }
        val deadline = System.currentTimeMillis() + 5000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    @Test
    fun readinessFollowsTheAiUnit() {
        // Straight after reset the plugin is ready. DOWNLOAD_NEED alone makes it not ready, and so
        // does agreementState 906 with DOWNLOAD_NONE.
        assertTrue(AiUnitPluginManager.isPluginReady())
        a_2.downloadState = c_2.DOWNLOAD_NEED
        assertFalse(AiUnitPluginManager.isPluginReady())
        a_2.downloadState = c_2.DOWNLOAD_NONE
        a_2.agreementState = 906
        assertFalse(AiUnitPluginManager.isPluginReady())
    }

    @Test
    fun runningDownloadShowsTheToastAndIsNotReady() {
        // With queryState 4 the call shows the toast text and returns false without queuing a
        // download request.
        a_2.downloadState = c_2.DOWNLOAD_NEED
        a_2.queryState = 4
        assertFalse(show())
        assertEquals("OK", ShadowToast.getTextOfLatestToast())
        assertTrue(AiUnitDownloader.requests.isEmpty())
    }

    @Test
    fun successfulDownloadIsReadyAndFailedIsNot() {
        a_2.downloadState = c_2.DOWNLOAD_NEED
        // A needed download is requested once, with scene ai_call_translate and the Copy title,
        // and readiness is then true. With downloadOutcome 7 the next call returns false and
        // readiness stays false.
        assertTrue(show())
        val request = AiUnitDownloader.requests.single()
        assertEquals("ai_call_translate", request.scene())
        assertEquals("Copy", request.dialogInfo().title())
        assertTrue(AiUnitPluginManager.isPluginReady())

        a_2.downloadState = c_2.DOWNLOAD_NEED
        a_2.downloadOutcome = 7
        assertFalse(show())
        assertFalse(AiUnitPluginManager.isPluginReady())
    }

    @Test
    fun refusedPrivacyGuideStopsBeforeAnyDownload() {
        // agreementState 906 with switchResult 0 makes the call return false before any download
        // request is made.
        a_2.agreementState = 906
        a_2.switchResult = 0
        a_2.downloadState = c_2.DOWNLOAD_NEED
        assertFalse(show())
        assertTrue(AiUnitDownloader.requests.isEmpty())
    }
}
