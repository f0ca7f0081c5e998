/*
 * Checks that app start, with call translation removed from the supported secure settings, sends
 * the search host exactly one update_nonindex call. That call names the provider authority and
 * both translate keys to keep out of the index. The call may arrive off the main thread, so the
 * test polls for it.
 */
package aicall.search

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchIndexNotifierTest {
    @Test
    fun appStartPushesTheDisabledKeysToTheSearchApp() {
        // Removing this key before install is what makes both translate entries appear in
        // nonindex_keys.
        feature.SettingsSecure.SUPPORTED.remove("com.oplus.aicall.call_translate")
        FakeSearchHost.install()
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        // Polls with a 5000 ms deadline instead of asserting at once. If nothing arrives in time,
        // single() below fails on the empty list, and it also fails if more than one call arrived.
        while (FakeSearchHost.calls.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val (method, extras) = FakeSearchHost.calls.single()
        assertEquals("update_nonindex", method)
        assertEquals("com.oplus.aicallassis.search.SearchDataProvider", extras!!.getString("update_authority"))
        assertEquals("key_ai_call_translate,key_ai_call_translate_switch", extras.getString("nonindex_keys"))
    }
}
