/*
 * Settings page listing the user agreement, the personal information protection page and, in the
 * domestic region only, an item to withdraw the statement. Clicking the withdraw item opens a
 * bottom sheet. Its exit button turns the statement state off, disables the item, notifies
 * StatementDialogHandler and records an event. The item's enabled state is recomputed in onResume
 * and whenever the "ai_call_translate_state" setting changes. That change is seen through a
 * content observer registered in onCreate and unregistered in onDestroy.
 */
package com.oplus.aicallassis.settings.statement

import aicall.resources.AiCallPreferencesXml
import aicall.resources.AiCallStrings
import aicall.util.AiCallSettingUtils
import aicall.util.ClickFilter
import aicall.util.RegionUtils
import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.preference.Preference
import app.base.ToolbarPreferenceFragment
import app.resources.ColorIds
import app.settings.PagerLauncher
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.statement.COUIFullPageStatement
import html.HtmlTagHandler
import track.EventTracker
import com.oplus.aicallassis.R

class AiCallStatementFragment : ToolbarPreferenceFragment() {
    private val observer by lazy {
        // The main-looper Handler makes onChange run on the main thread, where preferences are
        // read and changed. Hidden items, which occur outside the domestic region, are never
        // refreshed.
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                val keyCancelProtectPreference =
                    findPreference<CustomizeColorPreference>("key_cancel_protect")
                if (keyCancelProtectPreference?.isVisible == true) {
                    refreshPreference(keyCancelProtectPreference)
                }
            }
        }
    }

    override fun getTitle(): String = getString(AiCallStrings.getStatementTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(AiCallPreferencesXml.getStatementPreferences)
        // Visibility is fixed once here by region. Only the domestic region shows the withdraw
        // item, with its own title colour.
        findPreference<CustomizeColorPreference>("key_cancel_protect")?.run {
            if (RegionUtils.isDomestic()) {
                setVisible(true)
                setTitleColor(ColorIds.cancelProtectColor)
            } else {
                setVisible(false)
            }
        }
        // The lazy observer is first created here and must stay the same instance so that
        // onDestroy can unregister it.
        AiCallSettingUtils.registerSettingObserver("ai_call_translate_state", observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        AiCallSettingUtils.unregisterSettingObserver(observer)
    }

    /**
     * 设置按钮触发
     */
    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // A repeated click is reported as handled, so neither the branches below nor the default
        // handling run.
        if (ClickFilter.getInstance().isRepeatClick(preference)) {
            return true
        }
        when (preference?.key) {
            "key_ai_call_user_agreement" -> {
                // aicall 用户协议触发
                PagerLauncher.launchUserAgreement(context)
                return true
            }

            "key_ai_call_personal_info_protect" -> {
                // 个人信息保护触发
                PagerLauncher.launchPersonalInfoProtect(context)
                return true
            }

            "key_cancel_protect" -> {
                // 退出声明文件
                showStatementDialog(
                    activity,
                    preference as? CustomizeColorPreference
                )
                return true
            }

        }

        // Keys not matched above fall back to the default handling.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        // 刷新退出声明文件选项的状态
        val keyCancelProtectPreference =
            findPreference<CustomizeColorPreference>("key_cancel_protect")
        if (keyCancelProtectPreference?.isVisible == true) {
            refreshPreference(keyCancelProtectPreference)
        }
    }

    //隐私窗口弹起关闭控制
    private fun showStatementDialog(
        activity: Activity?,
        statementPreference: CustomizeColorPreference?,
    ) {
        if (activity == null) return
        if (statementPreference == null) return
        // When the statement state is already off there is nothing to withdraw, so no dialog
        // opens.
        if (!AiCallSettingUtils.isStatementStateOn()) return

        val bottomSheetDialog =
            COUIBottomSheetDialog(activity, R.style.statementDialogTheme)
        // Together with the non-draggable behavior and the hidden drag handle, this stops outside
        // taps and dragging from closing the sheet, leaving the two buttons as the way to close
        // it.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val fullPageStatement = COUIFullPageStatement(activity)
        fullPageStatement.setTitleText(activity.getString(AiCallStrings.getStatementDialogTitle))
        fullPageStatement.setButtonText(activity.getString(AiCallStrings.getStatementButtonText))
        fullPageStatement.setExitButtonText(activity.getString(AiCallStrings.getStatementExitButtonText))
        fullPageStatement.setButtonListener(object : COUIFullPageStatement.OnButtonClickListener {
            // Closing through the bottom button leaves the statement state unchanged.
            override fun onBottomButtonClick() {
                bottomSheetDialog.dismiss()
            }

            override fun onExitButtonClick() {
                // The state must be set to false before refreshPreference, because that method
                // reads it to disable the item.
                AiCallSettingUtils.setStatementState(false)
                refreshPreference(statementPreference)
                StatementDialogHandler.notifyPriorityDisplay()
                bottomSheetDialog.dismiss()
                //退出声明上报埋点
                EventTracker.trackEvent(activity, "tr_statement", "statement", "2")
            }
        })
        val htmlTagHandler = HtmlTagHandler(activity)
        htmlTagHandler.setClickListener(object : HtmlTagHandler.ClickCallback{
            override fun onClick(context: Context, urlId:Int, url: String?) {
                // The tag handler reports link ids; 1 and 2 open the two pages, and any other id
                // does nothing.
                when(urlId){
                    // 用户协议
                    1 -> {
                        PagerLauncher.launchUserAgreement(context)
                    }
                    // 个人信息保护
                    2 -> {
                        PagerLauncher.launchPersonalInfoProtect(context)
                    }

                }
            }
        })
        val appStatementText = activity.getString(AiCallStrings.getStatementContent)
        fullPageStatement.setAppStatement(
            Html.fromHtml(
                appStatementText,
                Html.FROM_HTML_MODE_LEGACY,
                null,
                htmlTagHandler
            )
        )
        // Without LinkMovementMethod, the clickable spans built by Html.fromHtml would not react
        // to taps.
        fullPageStatement.getAppStatement().movementMethod =
            LinkMovementMethod.getInstance()
        val behavior = bottomSheetDialog.behavior
        behavior.isDraggable = false
        bottomSheetDialog.setContentView(fullPageStatement)
        bottomSheetDialog.show()
        // This runs after show(). INVISIBLE hides the handle but keeps its space in the layout.
        bottomSheetDialog.dragableLinearLayout?.dragView?.visibility = View.INVISIBLE
    }

    /**
     * 刷新退出声明文件选项的状态
     */
    private fun refreshPreference(statementPreference: Preference?) {
        statementPreference ?: return
        // The item is enabled only when the statement is on and the translate state equals 0. For
        // example, with the statement on and a translate state of 1, the item is disabled.
        statementPreference.isEnabled =
            AiCallSettingUtils.isStatementStateOn() && AiCallSettingUtils.getTranslateState() == 0
    }
}
