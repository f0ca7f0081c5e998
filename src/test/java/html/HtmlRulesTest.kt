/*
 * Checks HtmlSourceInjectUtils.readHtmlFiles and HtmlTagHandler under Robolectric. readHtmlFiles
 * joins the named files in list order and stops at the first one it cannot read. It replaces each
 * str tag with the app string of that name and each hook tag with what the callback returns for
 * it. HtmlTagHandler, passed to Html.fromHtml, turns a click tag with a numeric code into a
 * ClickableSpan that reports the code and the tag's text.
 */
package html

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.oplus.aicallassis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HtmlRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun stringAndHookTagsAreReplacedAndReadingStopsAtAMissingFile() {
        val hooks = mutableListOf<String>()
        val files = listOf("user_agreement_domestic.html", "missing.html", "three_part_list_en.html")
        // The callback records each hook tag and returns it in brackets, so the test sees both the
        // order of calls and where each result lands.
        val html = HtmlSourceInjectUtils.readHtmlFiles(app, files) { _, tag -> hooks += tag; "[$tag]" }
        assertTrue(html.contains(app.getString(R.string.policy_updated)))
        assertTrue(html.contains("<p>[company_header]</p>"))
        // Only the first file's hooks appear: missing.html ends the reading, so nothing of
        // three_part_list_en.html, such as its Third-Party text, is read.
        assertEquals(listOf("company_header", "footer"), hooks)
        assertFalse(html.contains("<str>") || html.contains("Third-Party"))

        // A name the package does not declare becomes empty text; without a callback hooks stay.
        val otherPackage = object : ContextWrapper(app) { override fun getPackageName() = "other.pkg" }
        // Only the reported package name changes and the resources stay the app's own, so the
        // blank text shows the str lookup depends on that package name.
        val blank = HtmlSourceInjectUtils.readHtmlFiles(otherPackage, files.take(1), null)
        assertTrue(blank.contains("your use of the . By turning"))
        assertTrue(blank.contains("<hook>company_header</hook>"))
    }

    @Test
    fun dollarSignsAndBackslashesInStringsAndHookTextStayAsWritten() {
        // A dollar sign and a backslash are special in a regex replacement string; both must come
        // out literally from str and hook text alike.
        val price = "US\$5 \\ month"
        // Every string id resolves to the price, so each str tag in the file becomes that text.
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int) = price
        }
        val withPrices = object : ContextWrapper(app) { override fun getResources() = res }
        val html = HtmlSourceInjectUtils.readHtmlFiles(withPrices, listOf("user_agreement_domestic.html")) { _, _ -> price }
        assertTrue(html.contains("<p>$price</p>"))
        assertTrue(html.contains("your use of the $price. By turning"))
    }

    @Test
    fun clickTagCallsBackWithItsCodeAndText() {
        // No lifecycle step runs on this activity before it is handed to the handler.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        var clicked: Pair<Int, String?>? = null
        val handler = HtmlTagHandler(activity).apply { setClickListener { _, code, text -> clicked = code to text } }
        // The second click tag has the code x, which is not a number; single() below requires that
        // it gets no span while the first tag does.
        val text = Html.fromHtml("<p>a <click code=\"7\">link</click> <click code=\"x\">bad</click></p>",
            Html.FROM_HTML_MODE_LEGACY, null, handler) as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("link", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        // Clicking the span gives the listener the parsed code 7 and the spanned text.
        span.onClick(View(activity))
        assertEquals(7 to "link", clicked)
    }
}
