package app.aicall.translate

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Shared by the page tests and the start example. */
object TranslateTestHost {
    /** The phone's apps declare call translation (and the in-call UI the default display). */
    fun supportTranslation(ctx: Context) {
        for (pkg in listOf(res.StringRes.teleservice_package, res.StringRes.contacts_package, res.StringRes.vdc_package,
            res.StringRes.incallui_package)) {
            declare(ctx, pkg, "support_ai_call_translate", "support_default_translate_and_display")
        }
    }

    /** Installs the package named by string [pkg] with meta-data [keys] = "true". */
    fun declare(ctx: Context, pkg: Int, vararg keys: String) {
        val name = ctx.getString(pkg)
        val info = ApplicationInfo().apply { packageName = name; metaData = Bundle().apply { keys.forEach { putString(it, "true") } } }
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = name; applicationInfo = info })
    }

    /** Runs the main looper until [cond] holds (work also runs on background dispatchers). */
    fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
