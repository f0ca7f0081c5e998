/*
 * Queries the three search paths and prints each cursor's rows as column=value pairs, then prints
 * every call the app made on FakeSearchHost. It asserts nothing, so it passes whenever the queries
 * return cursors.
 */
package aicall.search

import android.net.Uri
import android.os.Handler
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Example, not a test: plays the system Settings search app against the app's search provider.
 * Run: mvn -B test -Dtest=SearchHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class SearchHostExample {
    @Test
    fun run() {
        FakeSearchHost.install()
        for (path in listOf("indexables_raw", "indexables_xml_res", "non_indexables_key")) {
            val uri = Uri.parse("content://com.oplus.aicallassis.search.SearchDataProvider/settings/$path")
            RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use { c ->
                println("$uri: ${c.count} rows")
                while (c.moveToNext()) println("  " + c.columnNames.indices.joinToString { "${c.columnNames[it]}=${c.getString(it)}" })
            }
        }
        // Posts an empty task and idles the main looper, so main-thread work queued by the queries
        // runs before the wait for calls.
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5000 ms; if no call arrives, the loop ends and nothing is
        // printed.
        while (FakeSearchHost.calls.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Bundle.getString returns null for a value that is not a String, so such extras print as
        // null.
        FakeSearchHost.calls.forEach { (method, extras) ->
            println("search app got $method: " + extras?.keySet()?.joinToString { "$it=${extras.getString(it)}" })
        }
    }
}
