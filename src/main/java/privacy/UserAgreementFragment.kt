/*
 * Shows the user agreement and picks the domestic or general HTML file by region. It fills the
 * "company_header" and "footer" hooks with brand-specific strings from fixed resource IDs. The
 * header choice depends on brand, and only the second brand's header also depends on region. The
 * footer picks a plain or "1" string set by region, then picks by brand. Any other tag, or a brand
 * matching none of the three checks, falls back to the base hook result.
 */
package privacy

import android.content.Context
import app.base.HtmlPreferenceFragment
import app.settings.PagerLauncher
import aicall.util.DeviceBrand
import aicall.util.RegionUtils
import com.oplus.aicallassis.R
import java.util.ArrayList

class UserAgreementFragment : HtmlPreferenceFragment() {
    override fun getHtmlItems(): MutableList<String?> {
        val fileNames = ArrayList<String?>()
        if (RegionUtils.isDomestic()) {
            fileNames.add("user_agreement_domestic.html")
        } else {
            fileNames.add("user_agreement.html")
        }
        return fileNames
    }

    /**
     * Unlike the personal information page, these strings come from compile-time resource IDs, so
     * a missing string fails the build rather than throwing at runtime.
     */
    override fun invoke(context: Context, hookTag: String): String {
        if (hookTag == "company_header") {
            if (DeviceBrand.isOppo()) {
                return context.getString(R.string.ai_call_dialer_export_header_oppo)
            } else if (DeviceBrand.isOnePlus()) {
                // A domestic device of the second brand shows the first brand's header, while
                // elsewhere it gets its own header.
                if (RegionUtils.isDomestic()) {
                    return context.getString(R.string.ai_call_dialer_export_header_oppo)
                } else {
                    return context.getString(R.string.ai_call_dialer_export_header_oneplus)
                }
            } else if (DeviceBrand.isRealme()) {
                return context.getString(R.string.ai_call_dialer_export_header_realme)
            }
        } else if (hookTag == "footer") {
            // Domestic devices use the plain footer strings, and other regions use the strings
            // ending in "1".
            if (RegionUtils.isDomestic()) {
                if (DeviceBrand.isOppo()) {
                    return context.getString(R.string.ai_call_dialer_export_footer_oppo)
                } else if (DeviceBrand.isOnePlus()) {
                    // Within the domestic branch, the second brand resolves to the first brand's
                    // domestic footer.
                    if (RegionUtils.isDomestic()) {
                        return context.getString(R.string.ai_call_dialer_export_footer_oppo)
                    } else {
                        return context.getString(R.string.ai_call_dialer_export_footer_oneplus)
                    }
                } else if (DeviceBrand.isRealme()) {
                    return context.getString(R.string.ai_call_dialer_export_footer_realme)
                }
            } else {
                if (DeviceBrand.isOppo()) {
                    return context.getString(R.string.ai_call_dialer_export_footer_oppo1)
                } else if (DeviceBrand.isOnePlus()) {
                    // Within the non-domestic branch, the second brand resolves to its own "1"
                    // footer.
                    if (RegionUtils.isDomestic()) {
                        return context.getString(R.string.ai_call_dialer_export_footer_oppo1)
                    } else {
                        return context.getString(R.string.ai_call_dialer_export_footer_oneplus1)
                    }
                } else if (DeviceBrand.isRealme()) {
                    return context.getString(R.string.ai_call_dialer_export_footer_realme1)
                }
            }
        }

        // This is reached for other tags, and for a brand that matched none of the three checks.
        return super.invoke(context, hookTag)
    }

    /**
     * Only index 2 is handled, opening the personal information protection page; the base click
     * handling is never called.
     */
    override fun onClick(context: Context, code: Int, text: String?) {
        if (code == 2) {
            PagerLauncher.launchPersonalInfoProtect(context)
        }
    }

    override fun getTitle(): String {
        return getString(R.string.ai_call_user_agreement)
    }
}
