/*
 * Shows one of two groups of translated-voice settings: two mutually exclusive voice-type marks
 * and a five-step speed seek bar. The group is an integer extra taken from the launching
 * activity's intent. onCreate inflates the preferences, wires the seek bar, reads the group, then
 * creates the view model and starts collectors for that group's flows, and only then asks it to
 * load. User changes go back through save calls routed by the same group. The page finishes when
 * the helper emits message 2 or the session state becomes 0.
 */
package app.aicall.translate

import aicall.settings.AiCallPreferencesXml
import aicall.settings.AiCallStrings
import aicall.translate.settings.TranslateViewModel
import aicall.util.ClickFilter
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.base.ToolbarPreferenceFragment
import com.coui.appcompat.preference.COUIMarkPreference
import com.coui.appcompat.seekbar.COUISeekBar
import com.oplus.aicallassis.settings.statement.PriorityDisplayHelper
import com.oplus.aicallassis.settings.translate.ui.VoiceSpeedSeekBarPreference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class VoiceTranslateSettingsFragment : ToolbarPreferenceFragment() {
    
    companion object {
        private const val KEY_VOICE_TYPE_0 = "key_translate_voice_type_0"
        private const val KEY_VOICE_TYPE_1 = "key_translate_voice_type_1"
        private const val KEY_VOICE_SPEED = "key_voice_speed"
        private const val KEY_VOICE_SETTING_TYPE = "key_voice_setting_type"
    }
    
    private var viewModel: TranslateViewModel? = null
    /**
     * Null only when there is no activity. A value other than 0 or 1 starts no voice or speed
     * collectors, turns both save methods into no-ops and gives an empty title.
     */
    private var settingType: Int? = null  // 0 或 1，从Intent读取，决定读写哪一组设置
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val priorityDisplayHelper = PriorityDisplayHelper.create(activity)
        // Runs in the fragment lifecycle's coroutine scope, so collection is cancelled when that
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            priorityDisplayHelper.messageFlow().filterNotNull().collect {
                // 收到 what 为 2 的消息时关闭页面
                if (it.what == 2) {
                    activity?.finish()
                }
            }
        }
        
        // The calls below must stay in this order. readSettingType sets the group that
        // initFlowCollectors branches on. initFlowCollectors assigns viewModel, and without it the
        // loadSettings call through the safe call would do nothing.
        addPreferencesFromResource(AiCallPreferencesXml.aicall_voice_translate_settings)
        
        // 初始化语速SeekBar的监听
        initSpeedSeekBar()
        
        // 从Intent读取settingType参数
        readSettingType()
        
        // 初始化数据流监听
        initFlowCollectors()
        
        // 加载数据
        viewModel?.loadSettings()
    }
    
    /**
     * 初始化语速SeekBar（拖动时实时更新显示，松手时保存）
     */
    private fun initSpeedSeekBar() {
        val speedPref = findPreference<VoiceSpeedSeekBarPreference>(KEY_VOICE_SPEED) ?: return
        // A max of 4 gives progress values 0..4, one for each of the five speed label strings.
        speedPref.setMax(4)
        speedPref.setSeekBarChangeListener(object : COUISeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so the label follows every progress change, not only drags.
            override fun onProgressChanged(seekBar: COUISeekBar, progress: Int, fromUser: Boolean) {
                // 拖动过程中实时更新文字标签
                updateSpeedSummary(progress)
            }

            override fun onStartTrackingTouch(seekBar: COUISeekBar?) {}

            // Saving only on release means one save per drag instead of one for each step the
            // thumb passes.
            override fun onStopTrackingTouch(seekBar: COUISeekBar?) {
                // 松手时保存语速
                seekBar?.progress?.let { saveVoiceSpeed(it) }
            }
        })
    }
    
    /**
     * 从Intent读取settingType参数
     */
    private fun readSettingType() {
        // Defaults to 0 when the extra is missing, so the first group is the fallback.
        settingType = activity?.intent?.getIntExtra(KEY_VOICE_SETTING_TYPE, 0)
    }
    
    private fun initFlowCollectors() {
        
        // Scoped to this fragment via ViewModelProvider(this), so the view model lives as long as
        // the fragment's ViewModelStore.
        viewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
        
        // 监听状态流，值为0时关闭页面
        lifecycle.coroutineScope.launch {
            // The isAdded check keeps a detached fragment from finishing its former activity.
            viewModel?.sessionStateFlow?.collectLatest { sessionState ->
                if (sessionState == 0 && isAdded) {
                    activity?.finish()
                }
            }
        }
        
        // 监听enabledFlow变化，更新Preference的可用状态
        lifecycle.coroutineScope.launch {
            viewModel?.enabledFlow?.collectLatest { state ->
                updateSeekBarEnabled(state)
            }
        }
        
        // 根据配置监听对应的数据Flow
        when (settingType) {
            // For example, settingType 1 collects secondVoiceTypeFlow and secondSpeedFlow instead.
            // Both branches feed the same UI update methods, so the screen looks identical for
            // either group.
            0 -> {
                // 监听第一组设置的Flow
                lifecycle.coroutineScope.launch {
                    viewModel?.voiceTypeFlow?.collectLatest { voiceType ->
                        updateVoiceTypeChecks(voiceType)
                    }
                }
                lifecycle.coroutineScope.launch {
                    // Moves the thumb and then refreshes the label. The label is set separately
                    // from the seek bar listener so the stored value is always shown.
                    viewModel?.speedFlow?.collectLatest { speed ->
                        setSpeedProgress(speed)
                        updateSpeedIndex(speed)
                    }
                }
            }
            1 -> {
                // 监听第二组设置的Flow
                lifecycle.coroutineScope.launch {
                    viewModel?.secondVoiceTypeFlow?.collectLatest { voiceType ->
                        updateVoiceTypeChecks(voiceType)
                    }
                }
                lifecycle.coroutineScope.launch {
                    viewModel?.secondSpeedFlow?.collectLatest { speed ->
                        setSpeedProgress(speed)
                        updateSpeedIndex(speed)
                    }
                }
            }
        }
    }
    
    /**
     * 更新各选项的enabled状态：-1 时不处理，0 时可用，其余不可用
     */
    private fun updateSeekBarEnabled(state: Int) {
        if (!isAdded) return
        // -1 leaves the current enabled state untouched. 0 enables all three preferences, and any
        // other value, e.g. 3, disables them.
        if (state == -1) return
        val enabled = (state == 0)
        findPreference<Preference>(KEY_VOICE_TYPE_0)?.let {
            it.isEnabled = enabled
        }
        findPreference<Preference>(KEY_VOICE_TYPE_1)?.let {
            it.isEnabled = enabled
        }
        findPreference<VoiceSpeedSeekBarPreference>(KEY_VOICE_SPEED)?.let {
            it.isEnabled = enabled
        }
    }
    
    /**
     * 更新语速标签
     * @param progress SeekBar 进度值
     */
    private fun updateSpeedSummary(progress: Int) {
        if (!isAdded) return
        val speedPref = findPreference<VoiceSpeedSeekBarPreference>(KEY_VOICE_SPEED) ?: return
        // A progress outside 0..4 leaves the current label text unchanged.
        when (progress) {
            0 -> speedPref.setValueText(speedPref.context.getString(AiCallStrings.voice_speed_level_0))
            1 -> speedPref.setValueText(speedPref.context.getString(AiCallStrings.voice_speed_level_1))
            2 -> speedPref.setValueText(speedPref.context.getString(AiCallStrings.voice_speed_level_2))
            3 -> speedPref.setValueText(speedPref.context.getString(AiCallStrings.voice_speed_level_3))
            4 -> speedPref.setValueText(speedPref.context.getString(AiCallStrings.voice_speed_level_4))
        }
    }
    
    /**
     * 更新语速显示（0-4）
     */
    private fun updateSpeedIndex(speed: Int) {
        // Maps speed to the same index. Any value outside 0..4 becomes null, and the label is not
        // touched.
        val progress: Int? = when (speed) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> null
        }
        progress?.let { updateSpeedSummary(it) }
    }
    
    /**
     * 设置语速 SeekBar 进度（纯 UI，不保存；保存在 onStopTrackingTouch 中）
     * @param speedIndex 语速索引（0-4）
     */
    private fun setSpeedProgress(speedIndex: Int) {
        if (!isAdded) return
        val speedPref = findPreference<VoiceSpeedSeekBarPreference>(KEY_VOICE_SPEED) ?: return
        // Only speeds 0..4 move the thumb. Other values leave the seek bar where it is.
        val progress: Int? = when (speedIndex) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> null
        }
        if (progress != null && progress in 0..4) {
            speedPref.setProgress(progress)
        }
    }
    
    /**
     * 更新音色类型单选状态（0 或 1）
     */
    private fun updateVoiceTypeChecks(voiceType: Int) {
        if (!isAdded) return
        val pref0 = findPreference<COUIMarkPreference>(KEY_VOICE_TYPE_0) ?: return
        val pref1 = findPreference<COUIMarkPreference>(KEY_VOICE_TYPE_1) ?: return
        
        // Any voiceType other than 0 or 1 leaves both marks as they were.
        when (voiceType) {
            0 -> {
                pref0.isChecked = true
                pref1.isChecked = false
            }
            1 -> {
                pref0.isChecked = false
                pref1.isChecked = true
            }
        }
    }
    
    override fun getTitle(): String? {
        val ctx = activity ?: return super.getTitle()
        val value = settingType ?: return super.getTitle()
        // For example, settingType 1 gives the type-1 title and 5 gives an empty string. A null
        // type or missing activity falls back to the parent title.
        return when (value) {
            0 -> ctx.getString(AiCallStrings.voice_setting_title_type_0)
            1 -> ctx.getString(AiCallStrings.voice_setting_title_type_1)
            else -> ""
        }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to the helper through its static dispatcher, after the
        // parent has handled them.
        PriorityDisplayHelper.dispatchConfigChange(newConfig)
    }
    
    
    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference?.key) {
            // The mark is updated before the repeat-click filter. A rapid second tap still shows
            // the selection but is not saved again. Returning true consumes the click either way.
            KEY_VOICE_TYPE_0 -> {
                // 立即更新UI状态（单选逻辑）
                updateVoiceTypeChecks(0)
                
                if (ClickFilter.getInstance().isRepeatClick(preference)) {
                    return true
                }
                
                saveVoiceType(0)
                return true
            }
            KEY_VOICE_TYPE_1 -> {
                // 立即更新UI状态（单选逻辑）
                updateVoiceTypeChecks(1)
                
                if (ClickFilter.getInstance().isRepeatClick(preference)) {
                    return true
                }
                
                saveVoiceType(1)
                return true
            }
        }
        return super.onPreferenceTreeClick(preference)
    }
    
    /**
     * 保存语速设置
     * @param speedIndex 语速索引（0-4）
     */
    private fun saveVoiceSpeed(speedIndex: Int) {
        // Indices outside 0..4 return here without saving. Valid ones go to saveSpeed or
        // saveSecondSpeed depending on settingType.
        val speed = when (speedIndex) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> return
        }
        // 根据配置调用不同的保存方法
        when (settingType) {
            0 -> {
                viewModel?.saveSpeed(speed)
            }
            1 -> {
                viewModel?.saveSecondSpeed(speed)
            }
        }
    }
    
    /**
     * Routes the chosen type to the first or second group's save method by settingType. Other
     * settingType values save nothing.
     */
    private fun saveVoiceType(type: Int) {
        // 根据配置调用不同的保存方法
        when (settingType) {
            0 -> {
                viewModel?.saveVoiceType(type)
            }
            1 -> {
                viewModel?.saveSecondVoiceType(type)
            }
        }
    }
    
    override fun setupListPadding(listView: RecyclerView?) {
        super.setupListPadding(listView)
        // Removing the item animator makes preference state refreshes, such as checked or enabled
        // changes, redraw without the list's change animation.
        listView?.setItemAnimator(null)
    }
}
