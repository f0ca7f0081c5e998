/*
 * Opens MutilTranslationPolicyPreferenceActivity under Robolectric with a fragment class name in
 * the :settings:show_fragment extra. It checks the frame around the page, the handling of window
 * insets, the rendered policy text and the export of the personal information list. open runs the
 * activity's setup, and fragment finds the preference fragment in the container. document idles
 * the main looper before reading the html_text row, and export taps a link in that text and polls
 * until a given check sees the result. Every test first sets the brand property through brand.
 */
package privacy

import android.content.Intent
import android.os.Environment
import android.graphics.Insets
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import app.resources.IdRes
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.aicallassis.R
import com.oplus.aicallassis.settings.base.MutilTranslationPolicyPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The policy host as the manifest declares it, its frame and its two documents. */
@RunWith(RobolectricTestRunner::class)
class PolicyDocumentsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** DeviceBrand reads the brand once per process, so every test sets it. */
    @Before
    fun brand() = ShadowSystemProperties.override("ro.oplus.image.system_ext.brand", "oppo")

    /**
     * setup() runs the lifecycle through resume, so the page is built and shown when open returns;
     * a null page puts a null extra.
     */
    private fun open(page: String?) = Robolectric.buildActivity(
        MutilTranslationPolicyPreferenceActivity::class.java,
        Intent(app, MutilTranslationPolicyPreferenceActivity::class.java).putExtra(":settings:show_fragment", page)
    ).setup().get()

    /**
     * The cast throws if the container holds anything but a preference fragment.
     */
    private fun fragment(activity: MutilTranslationPolicyPreferenceActivity) =
        activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as PreferenceFragmentCompat

    /** The document as the row on screen shows it. */
    private fun document(activity: MutilTranslationPolicyPreferenceActivity): Spanned {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<TextView>(R.id.html_text)!!.text as Spanned
    }

    /**
     * single throws unless exactly one clickable span covers exactly the given text.
     */
    private fun Spanned.linkOver(text: String) = getSpans(0, length, ClickableSpan::class.java)
        .single { subSequence(getSpanStart(it), getSpanEnd(it)).toString() == text }

    @Test
    fun frameShowsTitleBackArrowAndListBelowAppBar() {
        val activity = open(UserAgreementFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<COUIToolbar>(IdRes.toolbar)!!
        assertEquals(app.getString(R.string.ai_call_user_agreement), toolbar.title)
        assertEquals(toolbar.title, activity.title)
        val appBar = activity.findViewById<View>(IdRes.appBarLayout)!!
        assertTrue(appBar.measuredHeight > 0)
        // The list's top padding equals the app bar height, so the first row starts below the bar.
        assertEquals(appBar.measuredHeight, fragment(activity).listView.paddingTop)

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it.contentDescription == app.getString(R.string.navigation_back) }.performClick()
        // The back arrow is found among the toolbar's children by its content description, and
        // tapping it must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun insetsAddOneStatusBarPlaceholderAndPadTheListForTheNavigationMode() {
        val activity = open(UserAgreementFragment::class.java.name)
        val list = fragment(activity).listView
        // A status bar of 60 pixels at the top and a navigation bar of 48 at the bottom.
        val insets = WindowInsets.Builder()
            .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
        val navHeight = app.resources.getDimension(R.dimen.bottom_nav_height).toInt()
        val bottomSpace = activity.findViewById<View>(IdRes.bottomSpace)!!
        // Dispatched twice, so a placeholder added on each dispatch would show up as a count above
        // 1.
        list.dispatchApplyWindowInsets(insets)
        list.dispatchApplyWindowInsets(insets)
        val appBar = activity.findViewById<ViewGroup>(IdRes.appBarLayout)!!
        // The window's own first dispatch already placed it; later ones add none.
        assertEquals(listOf(999, 1), listOf(appBar.getChildAt(0).id, (0 until appBar.childCount).count { appBar.getChildAt(it).id == 999 }))
        // 0 is a fully transparent colour.
        assertEquals(0, activity.window.statusBarColor)
        // The bottom padding is the 48-pixel navigation inset plus bottom_nav_height; with that
        // dimension at 56 pixels it would be 104. bottomSpace takes the same 48 pixels and is
        // shown.
        assertEquals(48 + navHeight, list.paddingBottom)
        assertEquals(listOf(48, View.VISIBLE), listOf(bottomSpace.layoutParams.height, bottomSpace.visibility))

        // With navigation_mode set to 2, the next dispatch drops the navigation inset: the padding
        // falls to bottom_nav_height alone and bottomSpace is hidden.
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 2)
        list.dispatchApplyWindowInsets(insets)
        assertEquals(navHeight, list.paddingBottom)
        assertEquals(View.GONE, bottomSpace.visibility)
    }

    @Test
    fun userAgreementAppliesStringHookFontAndClickTags() {
        val activity = open(UserAgreementFragment::class.java.name)
        val text = document(activity)
        val plain = text.toString()
        // The text opens with the agreement title. The header and footer strings for the brand set
        // in brand show that the hook tags were filled, and no tag markup is left.
        assertTrue(plain.startsWith(app.getString(R.string.ai_call_user_agreement)))
        assertTrue(plain.contains(app.getString(R.string.ai_call_dialer_export_header_oppo)))
        assertTrue(plain.contains(app.getString(R.string.ai_call_dialer_export_footer_oppo)))
        assertFalse(plain.contains("<"))
        // The personal information link starts an activity whose extra names
        // PersonalInfoProtectFragment.
        text.linkOver(app.getString(R.string.ai_call_personal_info_protect_list)).onClick(View(activity))
        assertEquals(PersonalInfoProtectFragment::class.java.name,
            shadowOf(activity).nextStartedActivity.getStringExtra(":settings:show_fragment"))
        // The first character carries one colour span and one size span. The size is 18 scaled
        // pixels rounded: with scaledDensity 2.0, 18 * 2.0 + 0.5 = 36.5, truncated to 36.
        assertEquals(app.getColor(R.color.default_text_color),
            text.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals((18 * app.resources.displayMetrics.scaledDensity + 0.5f).toInt(),
            text.getSpans(0, 1, AbsoluteSizeSpan::class.java).single().size)
    }

    /** Taps the export link and waits until [reported] gives the result. */
    private fun <T> export(activity: MutilTranslationPolicyPreferenceActivity, reported: () -> T?): T? {
        document(activity).linkOver("Export this policy").onClick(View(activity))
        // Polls for at most five seconds, sleeping 10 ms between idles of the main looper so work
        // on other threads can post its result. Past the deadline, the last check may still give
        // null.
        val deadline = System.currentTimeMillis() + 5000
        while (reported() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return reported()
    }

    /**
     * Collects the text of every TextView under this view, depth first, so the snackbar text can
     * be found anywhere in the decor view.
     */
    private fun View.texts(): List<CharSequence> = when (this) {
        is TextView -> listOf(text)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun personalInfoExportLinkWritesTheListAndShowsTheSnackbar() {
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        Settings.Global.putInt(app.contentResolver, "device_provisioned", 1)
        val activity = open(PersonalInfoProtectFragment::class.java.name)
        val text = document(activity)
        val shown = app.getString(R.string.ai_call_export_success_path_view)
        assertEquals(shown, export(activity) { activity.window.decorView.texts().find { it.toString() == shown } }.toString())
        // The file is expected in the public Documents folder, named by the personal_info_protect
        // string followed by a fixed digit suffix and .txt.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            app.getString(R.string.ai_call_personal_info_protect) + "20250217.txt")
        // The file holds the displayed text with every non-breaking space removed.
        assertEquals(text.toString().replace("\u00A0", ""), file.readText())
    }

    @Test
    fun exportReportsFailureWhenDocumentsIsNoFolder() {
        // An empty file replaces the Documents folder under the same name, so the export has no
        // folder to write into and must show the fail toast.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).apply { delete(); writeText("") }
        assertEquals(app.getString(R.string.ai_call_export_fail),
            export(open(PersonalInfoProtectFragment::class.java.name)) { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun unknownOrMissingPageFinishes() {
        // Both a class name that names no page and a missing extra leave the activity finishing by
        // the end of setup.
        assertTrue(open("privacy.Unknown").isFinishing)
        assertTrue(open(null).isFinishing)
    }
}
