/*
 * Shows the collected personal information page, titled from a string resource, by loading one
 * HTML file whose name puts the current policy language tag between "collect_personal_info_list_"
 * and ".html".
 */
package privacy

import app.base.HtmlPreferenceFragment
import app.settings.PolicyLocaleUtils
import com.oplus.aicallassis.R

class CollectInfoFragment : HtmlPreferenceFragment() {
    override fun getHtmlItems(): MutableList<String?> {
        val fileNames = ArrayList<String?>()
        fileNames.add("collect_personal_info_list_" + PolicyLocaleUtils.getPolicyLanguageTag() + ".html")
        return fileNames
    }

    override fun getTitle(): String {
        return getString(R.string.ai_call_collect_property_info)
    }
}
