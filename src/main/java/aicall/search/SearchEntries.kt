/*
 * Describes three settings-search results: the assistant hub, the call-translate page and that
 * page's master switch. All three open one settings activity and are told apart by key. filterIds
 * lists the titles of the entries above each one, outermost first. The two translate entries show
 * only while FeatureUtils reports translation support, whereas the hub is always enabled.
 */
package aicall.search

import aicall.util.FeatureUtils
import com.oplus.aicallassis.R
import settingssearch.SettingsSearchEntry

/**
 * Fully qualified name, as a string, of the activity that every entry opens.
 */
private const val SETTINGS_ACTIVITY = "com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity"

/** The assistant hub. */
class AssistantSearchEntry : SettingsSearchEntry {
    override val name = "oplus.intent.action.ai_call_assistant_settings"
    override val keyName = SETTINGS_ACTIVITY
    override val key = "key_ai_call_assistant"
    override val title = R.string.ai_call_assistant_title
    /**
     * The hub has no entry above it, so this is empty.
     */
    override val filterIds = IntArray(0)
    override val ids = intArrayOf(R.string.search_keyword_assistant)
    override val isEnabled: Boolean get() = true
}

/** The call-translate page, opened from the hub's translate row. */
class TranslateSearchEntry : SettingsSearchEntry {
    /**
     * This entry has the same action as the switch entry, and only key tells the two apart.
     */
    override val name = "oplus.intent.action.ai_call_translate_settings"
    override val keyName = SETTINGS_ACTIVITY
    override val key = "key_ai_call_translate"
    override val title = R.string.ai_call_translate_title
    override val filterIds = intArrayOf(R.string.ai_call_assistant_title)
    override val ids = intArrayOf(R.string.search_keyword_translate)
    /**
     * A getter, so the check runs on every read and picks up support that is decided later in the
     * process.
     */
    override val isEnabled: Boolean get() = FeatureUtils.isMelroDexSupported()
}

/** The master switch of the call-translate page. */
class TranslateSwitchSearchEntry : SettingsSearchEntry {
    override val name = "oplus.intent.action.ai_call_translate_settings"
    override val keyName = SETTINGS_ACTIVITY
    override val key = "key_ai_call_translate_switch"
    override val title = R.string.ai_call_translate_switch_title
    override val filterIds = intArrayOf(R.string.ai_call_assistant_title, R.string.ai_call_translate_title)
    override val ids = intArrayOf(R.string.search_keyword_translate)
    override val isEnabled: Boolean get() = FeatureUtils.isMelroDexSupported()
}
