/*
 * Chooses which agreement page this activity shows. It matches the fragment class name in the
 * intent extra ":settings:show_fragment" against two fragment classes, and it wraps the base
 * context with PolicyLocaleUtils.wrapContext before attaching it.
 */
package com.oplus.aicallassis.settings.base

import android.content.Context
import app.base.HtmlPreferenceFragment
import app.base.ToolbarPreferenceFragment
import privacy.PersonalInfoProtectFragment
import privacy.UserAgreementFragment
import app.settings.PolicyLocaleUtils
import app.base.BasePreferenceActivity

class MutilTranslationPolicyPreferenceActivity : BasePreferenceActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(PolicyLocaleUtils.wrapContext(newBase))
    }

    /**
     * 创建 Fragment
     */
    override fun createFragment(): ToolbarPreferenceFragment? {
        var fragment: HtmlPreferenceFragment? = null
        val fragmentClassName = intent?.getStringExtra(":settings:show_fragment")
        if (fragmentClassName != null) {
            if (fragmentClassName == UserAgreementFragment::class.java.name) {
                fragment = UserAgreementFragment()
            } else if (fragmentClassName == PersonalInfoProtectFragment::class.java.name) {
                fragment = PersonalInfoProtectFragment()
            }
        }
        // If the name is missing or matches neither class, fragment stays null, so null is
        // returned.
        return fragment
    }
}
