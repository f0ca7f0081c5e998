/*
 * Shows a launch rather than asserting one. It declares feature meta-data for several packages
 * through TranslateTestHost and marks the AI call as supported in global settings. It then
 * resolves the assistant-settings action to an activity as an outside caller would and launches
 * PublicSettingsPreferenceActivity with that component. After letting the main looper run for
 * three seconds, it prints the visible preference tree and renders the decor view into a PNG. If
 * the activity is already finishing, it prints a note and returns before touching the fragment.
 */
package com.oplus.aicallassis.settings.base

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.aicall.translate.TranslateTestHost
import app.resources.IdRes
import com.coui.appcompat.preference.COUIPreference
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Example, not a test: the app's screen start. Plays a phone whose apps declare call translation
 * and the AI call, then opens the assistant settings as the system Settings does and saves the
 * screen as a PNG (target/app-start.png, or -Dapp.start.png=...).
 * Run: mvn -B test -Dtest=AppStartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartExample {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The package is given as a string resource id and passed through unchanged to
     * TranslateTestHost together with the meta-data keys.
     */
    private fun declare(pkg: Int, vararg keys: String) = TranslateTestHost.declare(app, pkg, *keys)

    @Test
    fun run() {
        declare(res.StringRes.teleservice_package, "support_ai_call_translate", "teleservice_support_aicall")
        declare(res.StringRes.contacts_package, "support_ai_call_translate")
        declare(res.StringRes.vdc_package, "support_ai_call_translate")
        declare(res.StringRes.incallui_package, "support_ai_call_translate", "support_default_translate_and_display",
            "incallui_support_aicall")
        declare(res.StringRes.telecomPackageName, "telecom_support_aicall")
        // Written before the activity is built, so its start-up reads 1 for this global setting.
        Settings.Global.putInt(app.contentResolver, "is_support_ai_call", 1)

        val intent = Intent("oplus.intent.action.ai_call_assistant_settings")
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        // The !! stops the example at once if no activity in this package answers the action with
        // the default category.
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        println("system Settings sends ${intent.action} -> ${resolved.name}")
        val controller = Robolectric.buildActivity(PublicSettingsPreferenceActivity::class.java,
            intent.setClassName(app, resolved.name)).setup()
        val activity = controller.get()
        // Idles for a fixed three seconds rather than until a condition, so delayed main-thread
        // work has time to settle before the screen is read.
        val deadline = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (activity.isFinishing) {
            println("the activity finished (fewer than two features supported)")
            return
        }
        // The cast assumes the activity put a PreferenceFragmentCompat into the fragment
        // container; any other fragment there throws ClassCastException.
        val page = activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as PreferenceFragmentCompat
        println("page ${page.javaClass.name}, title \"${activity.title}\"")
        printRows(page.preferenceScreen, "  ")

        val root = activity.window.decorView
        // setup and the idle loop have laid out the decor view, so its width and height give the
        // bitmap size. NATIVE graphics mode makes draw produce real pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The app.start.png system property overrides the default path. FileOutputStream fails if
        // the parent directory does not exist.
        val out = File(System.getProperty("app.start.png") ?: "target/app-start.png")
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${root.width}x${root.height} saved to ${out.absolutePath}")
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. Hidden rows are skipped
     * together with their children, because continue comes before the recursion. COUIPreference
     * rows also show their assignment in brackets.
     */
    private fun printRows(group: PreferenceGroup, indent: String) {
        for (i in 0 until group.preferenceCount) {
            val p: Preference = group.getPreference(i)
            if (!p.isVisible) continue
            val end = (p as? COUIPreference)?.assignment?.let { " [$it]" } ?: ""
            println("$indent${p.javaClass.simpleName} ${p.key}: ${p.title ?: ""}$end")
            if (p is PreferenceGroup) printRows(p, "$indent  ")
        }
    }
}
