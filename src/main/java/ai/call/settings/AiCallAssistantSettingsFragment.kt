/*
 * Builds the AI call assistant settings screen from a preference XML resource, hides the feature
 * entries the ViewModel reports as unavailable, and passes the available ones to a banner.
 * onCreate runs in a fixed order. It first gets the ViewModel, which may cause the activity to
 * finish before any preference is loaded. It then loads the XML, sets up the tips entry, builds
 * the feature list and starts the flow collectors, because every helper finds preferences by key
 * after the XML is loaded. Four ViewModel state flows drive each entry's assignment text,
 * visibility and enabled state, and onResume asks the ViewModel to load data again. Clicks go
 * through onPreferenceTreeClick, which reloads ViewModel data before navigating. The banner
 * position is saved in the instance-state bundle under the banner's key.
 */
package ai.call.settings

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.base.ToolbarPreferenceFragment
import com.coui.appcompat.preference.COUIPreference
import com.oplus.aicallassis.settings.assistant.ui.BannerPreference
import com.oplus.aicallassis.settings.assistant.ui.ClickableWhenDisablePreference
import com.oplus.aicallassis.settings.assistant.ui.TopTipsPreference
import app.resources.ids.DrawableResIds
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.settings.PagerLauncher
import res.AiCallFeatureKeys
import res.AiCallPreferencesXml
import res.AiCallStrings
import strings.StringRes
import aicall.util.ClickFilter
import aicall.util.FeatureUtils
import aicall.util.LogUtils
import aicall.util.OrientationUtil
import aicall.settings.AiCallAssistantSettingsViewModel

/**
 * AiCallAssistantSettingsFragment
 *
 * 功能：该类是智能通话设置界面的Fragment，继承自ToolbarPreferenceFragment，主要负责：
 * 1. 展示AI通话相关功能项（摘要、翻译、Cyrara、顶部提示）的设置入口；
 * 2. 响应用户对各Preference的点击；
 * 3. 与AiCallAssistantSettingsViewModel联动，把ViewModel中的状态同步到UI；
 * 4. 根据设备类型（平板、折叠屏、普通手机）选择功能图标；
 * 5. 处理配置变更、状态保存、页面跳转等。
 */
class AiCallAssistantSettingsFragment : ToolbarPreferenceFragment() {

    /**
     * 智能通话设置界面的ViewModel
     * @see AiCallAssistantSettingsViewModel
     * 功能：提供各功能的状态数据，以及处理Intent、点击和数据加载的方法
     */
    private var viewModel: AiCallAssistantSettingsViewModel? = null

    /**
     * 解析功能图标资源ID
     * 功能：根据不同的功能Key（摘要、翻译、Cyrara），结合设备类型（平板/手机）和折叠模式，返回对应的图标资源ID
     * @param key 功能的配置Key（如"key_ai_call_summary"）
     * @return 资源ID：返回值为0表示无匹配的Key
     */
    private fun resolveFeatureIcon(key: String): Int {
        // The order of checks matters: the tablet check comes first, so a tablet with fold
        // remapping enabled still gets the PHONE constant. The FOLD constant is chosen only when
        // remapping is enabled and the folding mode equals 1. For example, a non-tablet with
        // remapping enabled and folding mode 0 gets the DEFAULT constant. Callers in this class
        // only pass the three known keys, so they never receive 0.
        return when (key) {
            "key_ai_call_summary" -> when {
                FeatureUtils.isTablet() -> AiCallFeatureKeys.SUMMARY_PHONE  // 平板
                FeatureUtils.isFoldRemapDisplayEnabled() && OrientationUtil.getFoldingMode() == 1 -> AiCallFeatureKeys.SUMMARY_FOLD  // 折叠模式为1时使用折叠屏图标
                else -> AiCallFeatureKeys.SUMMARY_DEFAULT  // 其他情况使用默认图标
            }
            "key_ai_call_translate" -> when {
                FeatureUtils.isTablet() -> AiCallFeatureKeys.TRANSLATE_PHONE  // 平板
                FeatureUtils.isFoldRemapDisplayEnabled() && OrientationUtil.getFoldingMode() == 1 -> AiCallFeatureKeys.TRANSLATE_FOLD  // 折叠模式为1时使用折叠屏图标
                else -> AiCallFeatureKeys.TRANSLATE_DEFAULT  // 其他情况使用默认图标
            }
            "key_ai_call_cyrara" -> when {
                FeatureUtils.isTablet() -> AiCallFeatureKeys.CYRARA_PHONE  // 平板
                FeatureUtils.isFoldRemapDisplayEnabled() && OrientationUtil.getFoldingMode() == 1 -> AiCallFeatureKeys.CYRARA_FOLD  // 折叠模式为1时使用折叠屏图标
                else -> AiCallFeatureKeys.CYRARA_DEFAULT  // 其他情况使用默认图标
            }
            else -> 0  // 无匹配的Key返回0
        }
    }

    /**
     * 刷新功能列表UI
     * 功能：根据ViewModel中各功能是否可用，构建功能列表数据，传递给BannerPreference；同时控制各功能Preference的可见性
     * @param defaultSelected 默认选中的功能项（Banner的初始定位）
     */
    private fun refreshFeatureList(defaultSelected: Int?) {
        // Items are added in a fixed order (summary, translate, Cyrara), and the banner shows them
        // in that order, so defaultSelected indexes into this list.
        val features = arrayListOf<FeatureItem>()
        // 处理摘要功能
        findPreference<ClickableWhenDisablePreference>("key_ai_call_summary").apply {
            // A null ViewModel counts as unavailable, so the entry is hidden. Unlike the translate
            // and Cyrara branches, this branch also sets the entry visible again, so a refresh
            // after a configuration change can show it again. refreshSummaryPref later sets the
            // same visibility from the flow, and whichever runs last wins.
            if (viewModel?.isAiSummaryEnabled() ?: false) {
                features.add(
                    FeatureItem(
                        resolveFeatureIcon("key_ai_call_summary"),
                        AiCallStrings.SUMMARY_ICON,
                        AiCallStrings.SUMMARY_TITLE
                    )
                )
                this?.isVisible = true  // 功能可用，显示对应Preference
            } else this?.isVisible = false  // 功能不可用，隐藏Preference
        }
        // 处理翻译功能
        viewModel?.isMelroDexSupported()?.takeIf{ it }?.let {
            // The item is added only when isMelroDexSupported returns true. Both false and a null
            // ViewModel make the chain yield null, which falls through the elvis operator to the
            // hiding branch.
            features.add(
                FeatureItem(
                    resolveFeatureIcon("key_ai_call_translate"),
                    AiCallStrings.TRANSLATE_ICON,
                    AiCallStrings.TRANSLATE_TITLE
                )
            )
        } ?: findPreference<Preference>("key_ai_call_translate")?.let {  // 否则隐藏Preference
            // Nothing in this class sets the translate entry visible again, so it stays hidden
            // until the preferences are loaded anew.
            it.isVisible = false
        }
        // 处理Breeno功能
        viewModel?.isAiCyraraSupported()?.takeIf { it }?.let {
            // This follows the same pattern as the translate branch: the item is added only for a
            // true result, and a false result or a null ViewModel hides the entry for good.
            features.add(
                FeatureItem(
                    resolveFeatureIcon("key_ai_call_cyrara"),
                    AiCallStrings.CYRARA_ICON,
                    AiCallStrings.CYRARA_TITLE
                )
            )
        } ?: findPreference<Preference>("key_ai_call_cyrara")?.let {  // 否则隐藏Preference
            it.isVisible = false
        }
        // 传递功能列表到BannerPreference绑定UI
        findPreference<BannerPreference>("key_ai_call_banner")?.bindData(
            features, defaultSelected
        )
    }

    /**
     * 初始化顶部提示功能Preference
     * 功能：配置TopTipsPreference的属性（Key、图标、提示内容、点击事件）
     */
    private fun setupTopTipsPref() {
        // This is called once from onCreate, after the XML is loaded. The click listener reads the
        // viewModel field and the activity when the tip is clicked, and the activity is null if
        // the fragment has been detached by then.
        findPreference<TopTipsPreference>("key_top_tips")?.apply {
            setTipsKey(AiCallFeatureKeys.TOP_TIPS_KEY)  // 设置Key
            setTipsIcon(DrawableResIds.topTipsIcon)  // 设置图标
            setTipsSummary(AiCallStrings.TOP_TIPS_SUMMARY)  // 设置提示内容
            setOnTipsClickListener {  // 设置点击事件：调用ViewModel的attachContext方法
                viewModel?.attachContext(activity)
            }
        }
    }

    /**
     * 初始化ViewModel
     * @param intent 启动当前页面的Activity的Intent
     * 功能：通过ViewModelProvider获取ViewModel实例，并调用ViewModel的handleIntent方法处理Intent
     */
    private fun initViewModel(intent: Intent?) {
        // The ViewModel is scoped to this fragment, so the same instance survives recreation after
        // a configuration change. handleIntent still runs on every onCreate, with the current
        // activity's intent.
        viewModel = ViewModelProvider(this)
            .get(AiCallAssistantSettingsViewModel::class.java).apply {
                handleIntent(intent)  // 处理Intent，初始化功能状态
            }
    }

    /**
     * 观察ViewModel状态变化
     * @param viewModel 目标ViewModel实例
     * 功能：在Lifecycle的协程作用域中监听ViewModel的四个状态流，实时更新对应的Preference UI
     */
    private fun observeViewModel(viewModel: AiCallAssistantSettingsViewModel?) {
        // Each flow gets its own coroutine in the Lifecycle's scope, which is cancelled when the
        // lifecycle is destroyed. collectLatest cancels an unfinished block when a new value
        // arrives. Every block looks up its preference by key on each emission, so a missing key
        // reaches the refresh method as null.
        viewModel ?: return  // ViewModel为空直接返回
        // 监听翻译功能状态变化，更新翻译Preference
        lifecycle.coroutineScope.launch {
            viewModel.translateSwitchState.collectLatest {
                refreshTranslatePref(it, findPreference("key_ai_call_translate"))
            }
        }
        // 监听状态变化，更新顶部提示Preference
        lifecycle.coroutineScope.launch {
            viewModel.statementAgreeState.collectLatest {
                refreshTopTipsPref(it, findPreference("key_top_tips"))
            }
        }
        // 监听状态变化，更新Breeno Preference
        lifecycle.coroutineScope.launch {
            viewModel.aiCallEnabledState.collectLatest {
                refreshCyraraPref(it, findPreference("key_ai_call_cyrara"))
            }
        }
        // 监听状态Pair变化，更新摘要Preference
        lifecycle.coroutineScope.launch {
            viewModel.summaryStatePair.collectLatest {
                refreshSummaryPref(it, findPreference("key_ai_call_summary"))
            }
        }
    }

    /**
     * 更新Breeno Preference展示状态
     * @param enabled 状态值（0或1）
     * @param pref 目标COUIPreference（Cyrara，可能为空）
     * 功能：Preference可见时根据状态值更新赋值文字；再根据ViewModel的isSatelliteConnected结果控制Preference是否可用
     */
    private fun refreshCyraraPref(enabled: Int, pref: COUIPreference?) {
        // Emissions can arrive after the fragment is detached, so the guard drops them before any
        // context is used.
        if (!isAdded || pref == null || pref.context == null) return  // 校验：Fragment未添加/Preference为空/Context为空
        LogUtils.debug(TAG, "refreshAiCyraraPref")
        pref.takeIf { it.isVisible }?.let {  // 仅当Preference可见时更新赋值文字
            when (enabled) {
                // Values other than 0 or 1 leave the text unchanged. A hidden entry keeps its old
                // text, but the enabled state below is still updated.
                1 -> it.setAssignment(
                    it.context.getString(AiCallStrings.ASSIGNMENT_ON)
                )
                0 -> it.setAssignment(
                    it.context.getString(AiCallStrings.ASSIGNMENT_OFF)
                )
            }
        }
        // The preference is disabled exactly when a satellite connection is reported. With no
        // ViewModel it stays enabled.
        pref.isEnabled = if (viewModel?.isSatelliteConnected(pref.context) == true) false else true
    }

    /**
     * 更新摘要Preference展示状态
     * @param summaryStatePair ViewModel的状态Pair（第一个值：是否显示，第二个值：状态值）
     * @param pref 目标ClickableWhenDisablePreference（摘要，可能为空）
     * 功能：第一个值为0时隐藏Preference；为1时根据第二个值（-1、0、1）更新禁用样式和赋值文字
     */
    private fun refreshSummaryPref(summaryStatePair: Pair<Int, Int>, pref: ClickableWhenDisablePreference?) {
        if (!isAdded || pref == null || pref.context == null) return  // 校验：Fragment未添加/Preference为空/Context为空
        LogUtils.debug(TAG, "refreshAiSummaryPref")
        // The first value of the pair is switch and the second is callState. For example, (1, -1)
        // shows the entry in the disabled style with an empty assignment, and (0, anything) hides
        // it whatever the callState is.
        val (switch, callState) = summaryStatePair  // 解构Pair：switch（是否显示）、callState（状态值）
        when (switch) {
            1 -> {  // 显示Preference
                // A callState outside -1, 0 and 1 changes nothing, and so does a switch outside 0
                // and 1.
                when(callState) {
                    1 -> {
                        pref.setShowDisabled(false)
                        pref.setVisible(true)
                        pref.setAssignment(pref.context.getString(AiCallStrings.ASSIGNMENT_ON))
                    }
                    0 -> {
                        pref.setShowDisabled(false)
                        pref.setVisible(true)
                        pref.setAssignment(pref.context.getString(AiCallStrings.ASSIGNMENT_OFF))
                    }
                    -1 -> {  // 显示禁用样式，赋值文字为空
                        pref.setShowDisabled(true)
                        pref.setVisible(true)
                        pref.setAssignment("")
                    }
                }
            }
            0 -> pref.setVisible(false)  // 隐藏Preference
        }
    }

    /**
     * 更新翻译Preference展示状态
     * @param enabled 状态值（0或1）
     * @param pref 目标COUIPreference（翻译，可能为空）
     * 功能：根据状态值更新翻译Preference的赋值文字
     */
    private fun refreshTranslatePref(enabled: Int, pref: COUIPreference?) {
        // Unlike the Cyrara and summary refresh methods, this guard does not check pref.context
        // before calling getString.
        if (!isAdded || pref == null) return  // 校验：Fragment未添加/Preference为空
        when (enabled) {
            1 -> pref.setAssignment(
                pref.context.getString(AiCallStrings.ASSIGNMENT_ON)
            )
            0 -> pref.setAssignment(
                pref.context.getString(AiCallStrings.ASSIGNMENT_OFF)
            )
        }
    }

    /**
     * 更新顶部提示Preference展示状态
     * @param agreeState 状态值
     * @param pref 目标TopTipsPreference（顶部提示，可能为空）
     * 功能：状态值为0时显示顶部提示Preference，否则隐藏
     */
    private fun refreshTopTipsPref(agreeState: Int, pref: TopTipsPreference?) {
        if (!isAdded || pref == null) return  // 校验：Fragment未添加/Preference为空
        // For example, an agreeState of 1 hides the tips entry and 0 shows it.
        pref.setVisible(agreeState == 0)  // 状态为0时可见
    }

    /**
     * 获取界面标题
     * @return 界面标题字符串（从String资源获取）
     * 功能：返回当前Fragment的标题（显示在ToolBar）
     */
    override fun getTitle(): String = getString(AiCallStrings.TITLE)

    /**
     * 配置变更回调（如横竖屏切换）
     * @param newConfig 新的配置参数
     * 功能：配置变更时刷新功能列表UI（图标随设备状态重新解析）
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The icons are resolved again because the tablet and fold checks can give a different
        // answer after the change. Passing null gives the banner no default selection, and entries
        // hidden earlier stay hidden.
        refreshFeatureList(null)
    }

    /**
     * Fragment创建时回调
     * @param savedInstanceState 系统恢复的实例状态（用于恢复Banner位置）
     * 功能：初始化ViewModel、加载Preference资源、设置Preference属性、观察ViewModel状态、传递Lifecycle给ViewModel；isExactlyOneEnabled为true时关闭当前Activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(activity?.intent)  // 初始化ViewModel
        // This check comes before the XML is loaded, so the screen is not built when the activity
        // is finishing. The return also skips the observers and the lifecycle binding.
        if (viewModel?.isExactlyOneEnabled() == true) {  // 只支持一个AI功能时，关闭当前Activity
            LogUtils.debug(TAG,"onCreate, isSupportOneAiFeature true, finish.")
            activity?.finish()
            return
        }
        addPreferencesFromResource(AiCallPreferencesXml.AI_CALL_PREFERENCES)  // 加载Preference资源
        setupTopTipsPref()  // 初始化顶部提示Preference
        // On first creation the bundle is null, so null is passed. A restored bundle with no saved
        // position gives -1.
        refreshFeatureList(savedInstanceState?.getInt("key_ai_call_banner", -1))  // 刷新功能列表，恢复Banner位置
        observeViewModel(viewModel)  // 观察ViewModel状态
        // The lifecycle is bound only after the collectors have been started.
        viewModel?.bindLifecycleOwner(this)  // 传递Lifecycle给ViewModel
    }

    /**
     * Preference树点击回调
     * @param preference 点击的Preference实例
     * @return 是否消费点击事件：true=已处理；其他Key交给父类处理
     * 功能：过滤重复点击；对摘要、翻译、Cyrara、Banner的点击执行对应逻辑
     */
    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // A repeated click is consumed here, so it reaches neither the ViewModel nor the parent
        // class.
        if (ClickFilter.getInstance().isRepeatClick(preference)) return true  // 过滤重复点击
        // 根据点击的Preference Key，执行对应逻辑
        when (preference?.key) {
            "key_ai_call_summary" -> {  // 点击摘要
                // Each feature click reloads the ViewModel data before it acts.
                viewModel?.reloadData()
                viewModel?.onPreferenceClick(preference as? ClickableWhenDisablePreference)  // ViewModel处理点击事件
                return true
            }
            "key_ai_call_translate" -> {  // 点击翻译
                viewModel?.reloadData()
                // context is nullable here and is passed on as it is.
                PagerLauncher.launchTranslateSettings(context)  // 跳转翻译设置页
                return true
            }
            "key_ai_call_cyrara" -> {  // 点击Breeno
                viewModel?.reloadData()
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(context?.getString(StringRes.CYRARA_URL))  // 地址来自String资源
                }
                PagerLauncher.startActivitySafely(context, intent)
                return true
            }
            "key_ai_call_banner" -> return true  // Banner点击直接消费
            else -> return super.onPreferenceTreeClick(preference)  // 未匹配的Key：交给父类处理
        }
    }

    /**
     * Fragment恢复时回调
     * 功能：调用ViewModel的initAndLoadDatas加载数据
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate.
        viewModel?.initAndLoadDatas()
    }

    /**
     * 保存Fragment状态时回调
     * @param outState 用于存储状态的Bundle
     * 功能：BannerPreference存在时保存Banner当前位置
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findPreference<BannerPreference>("key_ai_call_banner")?.let {
            // This is the value read back in onCreate with a default of -1.
            outState.putInt("key_ai_call_banner", it.currentPosition)
        }
    }

    /**
     * 设置Preference列表
     * @param view Preference的RecyclerView实例
     * 功能：关闭RecyclerView的item动画
     */
    override fun setupListPadding(view: RecyclerView?) {
        super.setupListPadding(view)
        // With no item animator, rows that the state flows hide, show or re-text change without
        // add, remove or change animations.
        view?.itemAnimator = null
    }

    companion object {
        /**
         * This tag is used by both debug logs in this class.
         */
        private const val TAG = "ai_call_AiCallAssistantSettingsFragment"
    }
}
