/*
 * Builds the settings screen's fragment from the class name in the intent extra
 * ":settings:show_fragment". The name is checked by exact match against four fragment classes.
 */
package com.oplus.aicallassis.settings.base

import com.oplus.aicallassis.settings.statement.AiCallStatementFragment
import app.base.ToolbarPreferenceFragment
import privacy.CollectInfoFragment
import privacy.ThirdPartyListFragment
import app.base.BasePreferenceActivity
import app.aicall.translate.VoiceTranslateSettingsFragment

class SettingsPreferenceActivity : BasePreferenceActivity() {

    /**
     * 创建 Fragment
     */
    override fun createFragment(): ToolbarPreferenceFragment? {
        var fragment: ToolbarPreferenceFragment? = null
        // The intent may be null here. In that case the match chain is skipped and null is
        // returned.
        val fragmentClassName = intent?.getStringExtra(":settings:show_fragment")
        if (fragmentClassName != null) {
            if (fragmentClassName == VoiceTranslateSettingsFragment::class.java.name) {
                fragment = VoiceTranslateSettingsFragment()
            } else if (fragmentClassName == CollectInfoFragment::class.java.name) {
                fragment = CollectInfoFragment()
            } else if (fragmentClassName == AiCallStatementFragment::class.java.name) {
                fragment = AiCallStatementFragment()
            } else if (fragmentClassName == ThirdPartyListFragment::class.java.name) {
                fragment = ThirdPartyListFragment()
            }
        }
        // Matching uses ::class.java.name, so the caller must pass the fully qualified class name.
        // A simple name never matches and gives null.
        return fragment
    }
}
