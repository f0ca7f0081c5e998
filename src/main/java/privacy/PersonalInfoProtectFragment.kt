/*
 * Shows the personal information protection page as one HTML list and fills its placeholder hooks
 * with strings chosen by region and device brand, which are looked up by resource name at runtime.
 * Clicks on the page's actions can export the page text to a file, open the collected-information
 * page, or start the statement viewer. The export reads the text from the "key_html_text"
 * preference, removes non-breaking spaces and passes it to StatementDownloader. The result goes to
 * a listener that holds the fragment only weakly, so it checks that the fragment and its activity
 * are still alive before showing a toast or a snackbar.
 */
package privacy

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import app.base.HtmlPreferenceFragment
import app.settings.PagerLauncher
import app.settings.StatementDownloader
import aicall.util.DeviceBrand
import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.RegionUtils
import androidx.fragment.app.FragmentActivity
import com.coui.appcompat.snackbar.COUISnackBar
import com.oplus.aicallassis.R
import com.oplus.aicallassis.html.HtmlTextListPreference
import statement.StringRes
import java.lang.ref.WeakReference
import java.util.function.Consumer

class PersonalInfoProtectFragment : HtmlPreferenceFragment() {
    /**
     * Unlike the language-tagged file names, this page always loads the same single file.
     */
    override fun getHtmlItems(): MutableList<String?> {
        val fileNames = ArrayList<String?>()
        fileNames.add("personal_info_protect_list.html")
        return fileNames
    }

    /**
     * Each known hook tag returns a string only for the region and brand combinations listed
     * below. An unknown tag, an unmatched brand, or a region a tag does not cover skips every
     * return and falls through to super.invoke. For example, "company_footer1" on a non-domestic
     * device skips its inner block and gets the base result.
     */
    override fun invoke(context: Context, hookTag: String): String {
        when (hookTag) {
            "company_header" -> if (hookTag == "company_header") {
                // In the domestic region, the second brand check returns the same header key as
                // the first.
                if (RegionUtils.isDomestic()) {
                    if (DeviceBrand.isOppo()) {
                        return getStringByName(context, "personal_info_protect_list_header_oppo")
                    } else if (DeviceBrand.isOnePlus()) {
                        return getStringByName(context, "personal_info_protect_list_header_oppo")
                    } else if (DeviceBrand.isRealme()) {
                        return getStringByName(context, "personal_info_protect_list_header_realme")
                    }
                } else {
                    // Outside the domestic region, each brand has its own export header key.
                    if (DeviceBrand.isOppo()) {
                        return getStringByName(context, "personal_info_protect_list_export_header_oppo1")
                    } else if (DeviceBrand.isOnePlus()) {
                        return getStringByName(context, "personal_info_protect_list_export_header_oneplus1")
                    } else if (DeviceBrand.isRealme()) {
                        return getStringByName(context, "personal_info_protect_list_export_header_realme1")
                    }
                }
            }

            "company_footer1" -> if (hookTag == "company_footer1") {
                // The first footer is given only in the domestic region, and again the second
                // brand reuses the first brand's key.
                if (RegionUtils.isDomestic()) {
                    if (DeviceBrand.isOppo()) {
                        return getStringByName(context, "personal_info_protect_list_footer1_oppo")
                    } else if (DeviceBrand.isOnePlus()) {
                        return getStringByName(context, "personal_info_protect_list_footer1_oppo")
                    } else if (DeviceBrand.isRealme()) {
                        return getStringByName(context, "personal_info_protect_list_footer1_realme")
                    }
                }
            }

            "company_footer2" -> if (hookTag == "company_footer2") {
                // The second footer follows the same domestic-only rule as the first.
                if (RegionUtils.isDomestic()) {
                    if (DeviceBrand.isOppo()) {
                        return getStringByName(context, "personal_info_protect_list_footer2_oppo")
                    } else if (DeviceBrand.isOnePlus()) {
                        return getStringByName(context, "personal_info_protect_list_footer2_oppo")
                    } else if (DeviceBrand.isRealme()) {
                        return getStringByName(context, "personal_info_protect_list_footer2_realme")
                    }
                }
            }

            "company_center" -> if (hookTag == "company_center") {
                // The center text exists only outside the domestic region, which is the opposite
                // of the footers.
                if (!RegionUtils.isDomestic()) {
                    if (DeviceBrand.isOppo()) {
                        return getStringByName(context, "personal_info_protect_list_export_center_oppo")
                    } else if (DeviceBrand.isOnePlus()) {
                        return getStringByName(context, "personal_info_protect_list_export_center_oneplus")
                    } else if (DeviceBrand.isRealme()) {
                        return getStringByName(context, "personal_info_protect_list_export_center_realme")
                    }
                }
            }

            "oneplus_footer" -> if (hookTag == "oneplus_footer") {
                // Both conditions must hold: a domestic device of this brand also gets the base
                // result.
                if (!RegionUtils.isDomestic() && DeviceBrand.isOnePlus()) {
                    return getStringByName(context, "personal_info_protect_list_export_oneplus_footer")
                }
            }
            else -> {
            }
        }
        // Every case that did not return above ends here.
        return super.invoke(context, hookTag)
    }

    /**
     * Base click handling runs first for every code. Code 0 then exports the page text, code 1
     * opens CollectInfoFragment by class name, and code 2 starts the statement viewer with flag 2.
     * Any other code gets only the base handling.
     */
    override fun onClick(context: Context, code: Int, text: String?) {
        super.onClick(context, code, text)
        if (code == 0) {
            // The name and text are read when the click happens. The listener later receives the
            // written file's path, and it treats a null path as a failed export.
            StatementDownloader.exportText(
                context, this.exportFileName, this.htmlText,
                DownloadSecretListener(
                    this
                )
            )
        } else if (code == 1) {
            PagerLauncher.launchSettingsFragment(context, CollectInfoFragment::class.java.getName())
        } else if (code == 2) {
            val intent = Intent(getString(StringRes.AI_CALL_STATEMENT_VIEWER))
            intent.putExtra("statement_intent_flag", 2)
            PagerLauncher.startActivitySafely(this.activity, intent)
        }
    }

    /**
     * Returns "" when no preference has the key "key_html_text", so the export then receives empty
     * text.
     */
    private val htmlText: String
        get() {
            val htmlTextListPreference = findPreference<HtmlTextListPreference?>("key_html_text")
            var exportText: String
            if (htmlTextListPreference != null) {
                exportText = htmlTextListPreference.getHtmlText().toString()
                exportText = Regex("\u00A0").replace(exportText, "")
            } else {
                exportText = ""
            }
            return exportText
        }

    /**
     * In either region, the name is the localized page title followed by a fixed suffix ending in
     * ".txt".
     */
    private val exportFileName: String?
        get() {
            var exportFileName: String
            if (RegionUtils.isDomestic()) {
                exportFileName = getString(R.string.ai_call_personal_info_protect)
                exportFileName += "20250217.txt"
            } else {
                exportFileName = getString(R.string.ai_call_personal_info_protect)
                exportFileName += "20250217.txt"
            }
            return exportFileName
        }

    override fun getTitle(): String {
        return getString(R.string.ai_call_personal_info_protect_list)
    }

    /**
     * The listener uses this view as the snackbar anchor. It is null when the preference or its
     * content view is missing.
     */
    private fun getPreferenceView(): View? {
        val htmlTextListPreference = findPreference<HtmlTextListPreference?>("key_html_text")
        return htmlTextListPreference?.getContentView()
    }

    // Resolves a string resource by its name at runtime
    private fun getStringByName(context: Context, name: String): String {
        // For an unknown name, getIdentifier returns 0, and getString(0) then throws
        // Resources.NotFoundException. Every key used in invoke must therefore exist as a string
        // resource in this package.
        return context.getString(context.resources.getIdentifier(name, "string", context.packageName))
    }

    /**
     * Receives the export result as a file path. The weak reference lets the fragment be collected
     * while an export is still pending.
     */
    private class DownloadSecretListener(fragment: PersonalInfoProtectFragment) : Consumer<String?> {
        private val fragmentRef: WeakReference<PersonalInfoProtectFragment>

        init {
            this.fragmentRef = WeakReference<PersonalInfoProtectFragment>(fragment)
        }

        override fun accept(filePath: String?) {
            onDownloadResult(filePath)
        }

        private fun openFile(srcActivity: FragmentActivity, filePath: String?, target: View?) {
            StatementDownloader.openExportedFile(srcActivity, filePath)
        }

        /**
         * Checks that the fragment and activity are alive before touching any UI. After that,
         * exactly one of three outcomes applies: a failure toast, a path toast in wizard mode, or
         * a snackbar.
         */
        fun onDownloadResult(filePath: String?) {
            val fragment: PersonalInfoProtectFragment? = this.fragmentRef.get()
            val activity = fragment?.activity
            // The fragment may have been collected, detached, or its activity may be closing by
            // the time the export finishes. Showing UI then would use a dead window, so the result
            // is only logged.
            if (fragment == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                LogUtils.warn(
                    "ai_call_AiCallPersonalInfoProtectFragment",
                    "DownloadSecretListener activity already died."
                )
                return
            }

            if (filePath == null) {
                Toast.makeText(activity, activity.getString(R.string.ai_call_export_fail), Toast.LENGTH_LONG)
                    .show()
            } else if (FeatureUtils.isWizardMode(activity)) {
                val message = String.format(
                    activity.getString(R.string.ai_call_export_success_path),
                    Environment.DIRECTORY_DOCUMENTS
                )
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            } else {
                // The snackbar lasts 2000 ms and its Open action opens the exported file. If the
                // preference view is missing, nothing is shown.
                val preferenceView = fragment.getPreferenceView()
                if (preferenceView != null) {
                    val snackbar = COUISnackBar.make(preferenceView, activity.getString(
                            R.string.ai_call_export_success_path_view), 2000)
                    snackbar.setOnAction(R.string.open, View.OnClickListener { v: View? ->
                        openFile(activity, filePath, v)
                    })
                    snackbar.show()
                }
            }
        }
    }
}
