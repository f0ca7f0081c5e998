/*
 * Shows the third-party SDK list by loading one HTML file named "three_part_list_" plus the
 * current policy language tag plus ".html".
 */
package privacy

import app.base.HtmlPreferenceFragment
import app.settings.PolicyLocaleUtils
import com.oplus.aicallassis.R

class ThirdPartyListFragment : HtmlPreferenceFragment() {
    override fun getHtmlItems(): MutableList<String?> {
        val fileNames = ArrayList<String?>()
        fileNames.add("three_part_list_" + PolicyLocaleUtils.getPolicyLanguageTag() + ".html")
        return fileNames
    }

    override fun getTitle(): String {
        return getString(R.string.ai_call_third_party_sdk)
    }
}
