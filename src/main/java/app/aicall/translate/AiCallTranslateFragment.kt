/*
 * Drives the settings screen for call translation, built from a preference XML and kept in step
 * with AiCallTranslateSettingsViewModel. In onCreate the view model is built from the activity
 * intent; if translation is unavailable the activity is finished; otherwise the preferences are
 * inflated and refreshed, the flow collectors started, and only then are settings loaded. Each
 * flow emission updates one preference, looked up by key at that moment. Clicks either update the
 * view model or open another settings page through PagerLauncher. onResume re-reads the stored
 * translate mode.
 */
package app.aicall.translate

import ai.cyrara.MelroDexUtils
import ai.call.settings.FeatureItem
import track.EventTracker
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import aicall.translate.settings.AiCallTranslateSettingsViewModel
import app.base.ToolbarPreferenceFragment
import app.base.TranslateMode
import app.resources.ids.DrawableResIds
import app.settings.PagerLauncher
import aicall.util.AiCallSettingUtils
import aicall.util.ClickFilter
import aicall.util.FeatureUtils
import aicall.util.OrientationUtil
import aicall.util.RegionUtils
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.coui.appcompat.preference.COUIMenuPreference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.oplus.aicallassis.settings.assistant.ui.BannerPreference
import com.oplus.aicallassis.settings.assistant.ui.TopTipsPreference
import com.oplus.aicallassis.settings.statement.AiCallSettingsTipsPreference
import com.oplus.aicallassis.settings.statement.AiCallStatementFragment
import com.oplus.aicallassis.settings.statement.PriorityDisplayHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.res.AiCallArrays
import app.res.AiCallFeatureKeys
import app.res.AiCallPreferencesXml
import app.res.AiCallStrings
import privacy.CollectInfoFragment
import privacy.ThirdPartyListFragment

class AiCallTranslateFragment : ToolbarPreferenceFragment() {

    /**
     * Null until initViewModel runs in onCreate; every use goes through ?., so calls made before
     * that are skipped.
     */
    private var viewModel: AiCallTranslateSettingsViewModel? = null

    // Banner image depends on the device form factor
    private val bannerStyle: Int
        get() = when {
            // The tablet check wins first; the fold banner is chosen only when remap display is
            // enabled and the folding mode is 1, and any other case gets the default banner.
            FeatureUtils.isTablet() -> AiCallFeatureKeys.tabletBanner
            FeatureUtils.isFoldRemapDisplayEnabled()
                    && OrientationUtil.getFoldingMode() == 1 -> AiCallFeatureKeys.foldBanner
            else -> AiCallFeatureKeys.defaultBanner
        }

    /**
     * Returns without touching the banner when playback is unavailable or the preference is
     * missing; otherwise binds a one-item list with the indicator set to GONE.
     */
    private fun showBanner() {
        if (viewModel?.isVoicePlaybackAvailable() != true) return
        val banner = findPreference<BannerPreference>("key_ai_call_banner") ?: return
        val items = arrayListOf(FeatureItem(bannerStyle, null, AiCallStrings.bannerText))
        banner.bindData(items)
        banner.setIndicatorVisibility(View.GONE)
    }

    /**
     * Both the banner group and the translate switch must exist, or nothing below runs, including
     * setupTranslateMode and the region checks.
     */
    private fun refreshPreferences() {
        val groupBanner = findPreference<PreferenceGroup>("key_group_banner") ?: return
        val translateSwitch = findPreference<Preference>("key_ai_call_translate_switch") ?: return

        if (viewModel?.isVoicePlaybackAvailable() != true) {
            // The top tips preference is removed, not hidden, so later lookups of "key_top_tips"
            // return null and setTopTipsVisible does nothing. The banner group is only made
            // visible in the other branch; here it keeps its XML visibility.
            findPreference<TopTipsPreference>("key_top_tips")?.let { preferenceScreen.removePreference(it) }
        } else {
            showBanner()
            groupBanner.isVisible = true
            // getTitle also checks playback availability, so in this branch it yields the
            // translateTitle string.
            translateSwitch.title = getTitle()
            findPreference<TopTipsPreference>("key_top_tips")?.let {
                it.setTipsKey(AiCallFeatureKeys.topTipsType)
                it.setTipsIcon(DrawableResIds.topTipsIcon)
                it.setTipsSummary(AiCallStrings.topTipsText)
                it.setOnTipsClickListener {
                    // Tapping the tip passes the hosting activity to initRepository.
                    viewModel?.initRepository(activity)
                }
            }
        }

        setupTranslateMode()

        // The collect-info and third-party list entries are shown only in the domestic region and
        // hidden elsewhere.
        findPreference<Preference>("key_ai_call_collect_info_list")?.let {
            it.isVisible = RegionUtils.isDomestic()
        }
        findPreference<Preference>("key_ai_call_three_part_list")?.let {
            it.isVisible = RegionUtils.isDomestic()
        }
    }

    /**
     * Each flow runs in its own coroutine on the lifecycle scope, which is cancelled when the
     * lifecycle is destroyed. Every handler looks the preference up again per value and checks
     * isAdded, so values arriving while detached are dropped.
     */
    private fun collectViewModelFlows(vm: AiCallTranslateSettingsViewModel?) {
        if (vm == null) return
        lifecycle.coroutineScope.launch {
            vm.aiCallTranslateState.collectLatest { setVoiceGroupsVisible(it) }
        }
        lifecycle.coroutineScope.launch {
            vm.localPlayVoiceSwitch.collectLatest {
                setPlaySwitchChecked(it, findPreference("key_ai_call_translate_local_play_switch"))
            }
        }
        lifecycle.coroutineScope.launch {
            vm.otherPlayVoiceSwitch.collectLatest {
                setPlaySwitchChecked(it, findPreference("key_ai_call_translate_other_play_switch"))
            }
        }
        lifecycle.coroutineScope.launch {
            vm.localPlayVoiceType.collectLatest {
                setVoiceAssignment(it, findPreference("key_ai_call_translate_local_voice"))
            }
        }
        lifecycle.coroutineScope.launch {
            vm.otherPlayVoiceType.collectLatest {
                setVoiceAssignment(it, findPreference("key_ai_call_translate_other_voice"))
            }
        }
        lifecycle.coroutineScope.launch {
            vm.statementState.collectLatest { setTranslateControlsEnabled(it) }
        }
        lifecycle.coroutineScope.launch {
            vm.loginState.collectLatest { setTopTipsVisible(it, findPreference("key_top_tips")) }
        }
    }

    private fun initViewModel(intent: Intent?) {
        // ViewModelProvider(this) scopes the view model to this fragment, but onIntentReceived
        // still runs on every onCreate with the activity's current intent.
        val vm = ViewModelProvider(this).get(AiCallTranslateSettingsViewModel::class.java)
        vm.onIntentReceived(intent)
        viewModel = vm
    }

    /**
     * Runs from refreshPreferences and again on each onResume, re-reading the stored mode each
     * time; if either preference is missing it does nothing.
     */
    private fun setupTranslateMode() {
        val translateMode = findPreference<COUIMenuPreference>("key_ai_call_translate_mode") ?: return
        val tips = findPreference<AiCallSettingsTipsPreference>("key_ai_call_translate_tips") ?: return
        if (MelroDexUtils.isDefaultTranslateDisplay()) {
            val mode = AiCallSettingUtils.getTranslateMode()
            // Only an exact match with TRANSLATE_AND_PLAY shows the translate-and-play text; any
            // other stored value, unknown ones included, shows translate-only.
            if (mode == TranslateMode.TRANSLATE_AND_PLAY.value) {
                translateMode.assignment = translateMode.context.getString(AiCallStrings.translateAndPlayMode)
            } else {
                translateMode.assignment = translateMode.context.getString(AiCallStrings.translateOnlyMode)
            }
            // The menu value is set to the shown text because saveTranslateMode maps that text
            // back to a mode by its position in the array.
            translateMode.value = translateMode.assignment.toString()
            // Re-registering on each call replaces the previous listener. Returning true lets the
            // menu accept the new value.
            translateMode.setOnPreferenceChangeListener { _, newValue ->
                translateMode.assignment = newValue.toString()
                saveTranslateMode(newValue.toString())
                true
            }
        } else {
            translateMode.isVisible = false
            tips.isVisible = false
        }
    }

    private fun setTranslateControlsEnabled(serviceState: Int) {
        if (!isAdded) return
        // -1 leaves the current enabled state untouched; 0 enables the switch and both voice
        // entries, and any other value disables them.
        if (serviceState == -1) return
        val isEnabled = serviceState == 0
        findPreference<COUISwitchPreference>("key_ai_call_translate_switch")?.isEnabled = isEnabled
        findPreference<Preference>("key_ai_call_translate_local_voice")?.isEnabled = isEnabled
        findPreference<Preference>("key_ai_call_translate_other_voice")?.isEnabled = isEnabled
    }

    private fun setTopTipsVisible(loginState: Int, pref: TopTipsPreference?) {
        if (!isAdded) return
        // Visible only for loginState 0; a null preference is a no-op.
        pref?.let { it.isVisible = loginState == 0 }
    }

    // Maps the selected menu entry back to its translate mode by position
    private fun saveTranslateMode(value: String) {
        // indexOfFirst returns -1 when no entry matches. Because the when has no else, any index
        // equal to neither mode value saves nothing. For example, index 2 is stored only if one of
        // the two modes has value 2.
        val setting = resources.getTextArray(AiCallArrays.translateModes).indexOfFirst { it.equals(value) }
        when (setting) {
            TranslateMode.TRANSLATE_AND_PLAY.value ->
                AiCallSettingUtils.setTranslateMode(TranslateMode.TRANSLATE_AND_PLAY.value)
            TranslateMode.TRANSLATE_ONLY.value ->
                AiCallSettingUtils.setTranslateMode(TranslateMode.TRANSLATE_ONLY.value)
        }
    }

    private fun setVoiceGroupsVisible(state: Int) {
        if (!isAdded) return
        // 0 hides both voice groups and unchecks the main switch, 1 shows them and checks it; any
        // other state returns with no change.
        val visible = when (state) {
            0 -> false
            1 -> true
            else -> return
        }
        findPreference<PreferenceGroup>("key_group_local_cai_call_translate_voice")?.isVisible = visible
        findPreference<PreferenceGroup>("key_group_other_cai_call_translate_voice")?.isVisible = visible
        findPreference<COUISwitchPreference>("key_ai_call_translate_switch")?.isChecked = visible
    }

    private fun setPlaySwitchChecked(mode: Int, switch: COUISwitchPreference?) {
        if (!isAdded) return
        switch ?: return
        // 0 unchecks and 1 checks; other values leave the switch as it is.
        when (mode) {
            0 -> switch.isChecked = false
            1 -> switch.isChecked = true
        }
    }

    private fun setVoiceAssignment(voiceType: Int, pref: COUIPreference?) {
        if (!isAdded || pref == null) return
        // 0 and 1 pick the first or second voice label; other types keep the current assignment.
        when (voiceType) {
            0 -> pref.assignment = pref.context.getString(AiCallStrings.voiceAssignmentFirst)
            1 -> pref.assignment = pref.context.getString(AiCallStrings.voiceAssignmentSecond)
        }
    }

    override fun getTitle(): String =
        if (viewModel?.isVoicePlaybackAvailable() == true) {
            getString(AiCallStrings.translateTitle)
        } else {
            getString(AiCallStrings.translateTitleDefault)
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new configuration is also passed to PriorityDisplayHelper after the superclass has
        // handled it.
        PriorityDisplayHelper.dispatchConfigChange(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(activity?.intent)
        val vm = viewModel
        // Close the page when translation is not available
        if (vm != null && !vm.isTranslateAvailable()) {
            activity?.finish()
            return
        }
        // The helper is created before the preferences are inflated and is injected only after the
        // collectors are running.
        val priorityDisplayHelper = PriorityDisplayHelper.create(activity)
        // The XML must be inflated before refreshPreferences, because every lookup there would
        // otherwise return null and it would return early.
        addPreferencesFromResource(AiCallPreferencesXml.translatePreferences)
        refreshPreferences()
        collectViewModelFlows(viewModel)
        viewModel?.injectPriorityDisplayHelper(priorityDisplayHelper)
        // loadSettings comes last, once the flow collectors are already running.
        viewModel?.loadSettings(activity)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference) {
            is COUISwitchPreference -> {
                with(preference) {
                    when (key) {
                        "key_ai_call_translate_switch" -> {
                            // syncSwitchStates runs before every handled click, switch or not.
                            viewModel?.syncSwitchStates()
                            // Switch toggles happen in Preference.onClick before the tree click
                            // arrives, so isChecked is already the new state.
                            val isOn = isChecked
                            val blocked = viewModel?.bindStatementLifecycle(activity, isOn) ?: false
                            // A true result reverts the toggle; a missing view model gives false
                            // and keeps it. The event still records the attempted state isOn.
                            if (blocked) isChecked = !isOn
                            EventTracker.trackEvent(activity, "tr_switch", "switch", if (isOn) "1" else "0")
                            return true
                        }
                        "key_ai_call_translate_local_play_switch" -> {
                            viewModel?.syncSwitchStates()
                            viewModel?.updateLocalPlayVoice(isChecked)
                            return true
                        }
                        "key_ai_call_translate_other_play_switch" -> {
                            viewModel?.syncSwitchStates()
                            viewModel?.updateOtherPlayVoice(isChecked)
                            return true
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Only non-switch preferences go through the repeat-click filter; a filtered click
                // is consumed by returning true.
                if (ClickFilter.getInstance().isRepeatClick(preference)) return true
                when (preference?.key) {
                    "key_ai_call_privacy" -> {
                        viewModel?.syncSwitchStates()
                        PagerLauncher.launchSettingsFragment(context, AiCallStatementFragment::class.java.name)
                        return true
                    }
                    "key_ai_call_collect_info_list" -> {
                        viewModel?.syncSwitchStates()
                        PagerLauncher.launchSettingsFragment(context, CollectInfoFragment::class.java.name)
                        return true
                    }
                    "key_ai_call_three_part_list" -> {
                        viewModel?.syncSwitchStates()
                        PagerLauncher.launchSettingsFragment(context, ThirdPartyListFragment::class.java.name)
                        return true
                    }
                    "key_ai_call_translate_local_voice" -> {
                        viewModel?.syncSwitchStates()
                        // Type 0 opens the voice page for the local side, 1 for the other side,
                        // matching setVoiceAssignment's two keys.
                        PagerLauncher.launchVoiceSettingType(context, 0)
                        return true
                    }
                    "key_ai_call_translate_other_voice" -> {
                        viewModel?.syncSwitchStates()
                        PagerLauncher.launchVoiceSettingType(context, 1)
                        return true
                    }
                }
            }
        }
        // Unhandled keys, and switches with other keys, fall through to the default handling.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        setupTranslateMode()
        // Runs on every resume, after the translate mode has been read again.
        viewModel?.ensureRepositoryAttached()
    }

    override fun setupListPadding(listContainer: RecyclerView?) {
        super.setupListPadding(listContainer)
        // A null item animator turns off RecyclerView change animations when preferences show,
        // hide or update.
        listContainer?.itemAnimator = null
    }
}
