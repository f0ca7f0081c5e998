package app.base

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes
import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.preference.COUIPreferenceCategory
import com.oplus.aicallassis.html.HtmlTextListPreference
import html.HtmlSourceInjectUtils
import html.HtmlTagHandler

/**
 * A basic Preference fragment that provides a preference category with a html text preference.
 *
 */
abstract class HtmlPreferenceFragment : PreferenceCategoryFragment(), HtmlTagHandler.ClickCallback,
    HtmlSourceInjectUtils.HookCallback {

    companion object {}

    /** Obtains the items to build the html content.  */
    abstract fun getHtmlItems(): List<String?>

    /** Callback for a click event on the text.  */
    override fun onClick(context: Context, itemType: Int, hookTag: String?) {
        // Do-nothing.
    }

    /** Callback for a replacement when it is hooked.  */
    override operator fun invoke(context: Context, hookTag: String): String {
        // Do-nothing.
        return ""
    }

    /**
     * Same setup as the base fragment, but with the html list layout.
     */
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RecyclerView? {
        // Inflates the list layout used for the html content.
        val recyclerView: View = inflater.inflate(LayoutRes.htmlRecyclerView, parent, false)
        val couiRecyclerView = if (recyclerView is COUIRecyclerView) recyclerView else null

        if (couiRecyclerView != null) {
            couiRecyclerView.setEnablePointerDownAction(false)
        }
        couiRecyclerView?.layoutManager = onCreateLayoutManager()
        COUIDarkModeUtil.setForceDarkAllow(couiRecyclerView, false)

        return couiRecyclerView
    }

    /**
     * Adds a single html preference, under a fixed key, to the category.
     */
    override fun onPreferenceCategoryCreated(category: COUIPreferenceCategory) {
        HtmlTextListPreference(requireContext(), null)
            .apply {
                key = "key_html_text"
                category.addPreference(this)
                // The text can be null when the fragment has no context.
                setHtmlText(buildHtmlText(getHtmlItems()))
            }
    }

    /**
     * Builds the html text to display.
     *
     * @param htmlItems the items to build the html content.
     */
    private fun buildHtmlText(htmlItems: List<String?>?): SpannableStringBuilder? {
        val context = context
        // Null is returned rather than reading html files without a context.
        if (context == null || htmlItems == null) {
            return null
        }
        // Hooked tags in the source are replaced through invoke(), which returns an empty string
        // unless overridden.
        return SpannableStringBuilder(
            Html.fromHtml(
                HtmlSourceInjectUtils.readHtmlFiles(context, htmlItems, this),
                Html.FROM_HTML_MODE_LEGACY,
                null,
                HtmlTagHandler(requireActivity())
                    .apply {
                        // Clicks on tagged text go to onClick, which does nothing unless
                        // overridden.
                        setClickListener(this@HtmlPreferenceFragment)
                    }
            )
        )
    }
}
