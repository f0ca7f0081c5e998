/*
 * Shows the privacy statement consent dialog and turns the user's answer into a Message result for
 * a suspending status check. checkStatus returns at once when the statement is already accepted.
 * Otherwise it suspends on the main thread while showDialog builds the dialog, and the button,
 * cancel and host-message callbacks resume the continuation with a Message whose what is 401 or
 * 402 and whose obj is a Boolean. The dialog field is the shared state: it blocks a second dialog
 * and is cleared on dismiss or cancellation.
 */
package com.oplus.aicallassis.settings.statement

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Message
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import aicall.util.AiCallSettingUtils
import aicall.util.RegionUtils
import aicall.util.ScopeDomain
import app.settings.PagerLauncher
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import html.HtmlTagHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import privacy.PrivacyHost
import privacy.ThirdPartyListFragment
import com.oplus.aicallassis.R
import track.EventTracker
import java.lang.ref.WeakReference

class StatementDialogHandler : StatementHandler {

    private var dialog: Dialog? = null
    /**
     * Set by attach; while null, agreeing notifies nobody and no host messages are collected.
     */
    private var host: PrivacyHost? = null

    companion object {
        fun notifyPriorityDisplay() {
            // 通知优先级显示助手
            val msg = Message.obtain()
            msg.what = 2
            PriorityDisplayHelper.dispatchMessage(msg)
        }
    }

    override fun attach(host: PrivacyHost) {
        this.host = host
    }

    override suspend fun checkStatus(
        activityRef: WeakReference<FragmentActivity>?,
        sourceMsg: Message?,
        previousResult: Message?
    ): Message? {
        // Already accepted, so no dialog is shown and obj is false: a source with what 302 maps to
        // 401, and anything else, including a null source, maps to 402.
        if (AiCallSettingUtils.isStatementAccepted()) {
            // 隐私声明已经被同意
            return if (sourceMsg?.what == 302) {
                buildMessage(401)
            } else {
                buildMessage(402)
            }
        }
        // Dialog work needs the main thread; the coroutine stays suspended until a callback
        // resumes the continuation or the caller is cancelled.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { showDialog(activityRef?.get(), it) }
        }
    }

    override fun getStatementType(): Int {
        return 1
    }

    private fun showDialog(activity: FragmentActivity?, cont: CancellableContinuation<Message?>) {
        // Callbacks hold only a weak reference, so a dialog that outlives the coroutine does not
        // keep the continuation reachable.
        val contRef = WeakReference(cont)
        // A null or cleared activity reference resumes at once with 402 and obj false.
        if (activity == null) {
            ScopeDomain.resumeSafely(contRef, buildMessage(
                402, false))
            return
        }
        // A dialog already showing is not replaced; this caller gets 402 with obj false
        // immediately.
        if (dialog != null) {
            ScopeDomain.resumeSafely(contRef, buildMessage(
                402, false))
            return
        }
        // Cancelling the waiting coroutine closes the dialog and frees the slot for the next call.
        cont.invokeOnCancellation {
            dialog?.dismiss()
            dialog = null
        }
        val htmlTagHandler = HtmlTagHandler(activity)
        htmlTagHandler.setClickListener(StatementLinkListener())
        val builder = COUIAlertDialogBuilder(activity)
        builder.setTitle(R.string.statement_dialog_title)
        var message = activity.getString(R.string.statement_dialog_message)
        if (RegionUtils.isDomestic()) {
            message = activity.getString(R.string.statement_dialog_message_domestic)
        }
        builder.setMessage(
            Html.fromHtml(
                message,
                Html.FROM_HTML_MODE_LEGACY, null, htmlTagHandler
            )
        )
        builder.setPositiveButton(R.string.statement_agree) { dialog, which ->
            onPositiveClick(contRef, builder, dialog, which)
        }
        builder.setNegativeButton(R.string.statement_disagree) { dialog, which ->
            onNegativeClick(contRef, activity, builder, dialog, which)
        }
        builder.setOnCancelListener { dialog ->
            onCancel(contRef, dialog)
        }
        val alertDialog = builder.show()
        // Outside taps do not close it, so besides the two buttons only a back-key cancel reaches
        // onCancel, which gives 402 with obj true.
        alertDialog.setCanceledOnTouchOutside(false)
        // Without LinkMovementMethod the link spans in the HTML message would not react to taps,
        // so StatementLinkListener would never run.
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
        textView.movementMethod = LinkMovementMethod.getInstance()
        // 监听宿主发来的消息
        val job = activity.lifecycle.coroutineScope.launch {
            // Collection runs in the activity lifecycle scope and is stopped when onDismiss
            // cancels its job.
            host?.messageFlow()?.filterNotNull()?.collect(MessageCollector(alertDialog, builder, contRef, this@StatementDialogHandler))
        }
        // Any dismissal ends the host collection and clears the dialog field.
        alertDialog.setOnDismissListener {
            onDismiss(job, it)
        }
        dialog = alertDialog
    }

    /**
     * Uses a pooled Message and boxes result into obj, so callers read obj as a Boolean, false
     * when omitted.
     */
    private fun buildMessage(what: Int, result: Boolean = false): Message {
        val message = Message.obtain()
        message.what = what
        message.obj = result
        return message
    }

    /**
     * Reacts to host messages while the dialog shows. For what 1 it always dismisses, but resumes
     * with 402 and obj true only when arg1 differs from this builder's hash code, since its own
     * agree already resumed with 401 in onPositiveClick. What 201 with a Configuration in obj
     * repositions the dialog; other values are ignored.
     */
    class MessageCollector(
        private val alertDialog: AlertDialog,
        private val builder: COUIAlertDialogBuilder,
        private val contRef: WeakReference<CancellableContinuation<Message?>>,
        private val dialogHandler: StatementDialogHandler,
    ) : FlowCollector<Message> {
        override suspend fun emit(value: Message) {
            when (value.what) {
                1 -> {
                    alertDialog.dismiss()
                    // 消息不是当前弹窗发出的
                    if (value.arg1 != builder.hashCode()) {
                        ScopeDomain.resumeSafely(contRef,
                            dialogHandler.buildMessage(402, true))
                    }
                }

                201 -> {
                    // 配置变化时更新弹窗位置
                    val configuration = value.obj as? Configuration
                    configuration?.let {
                        builder.updateGravityWhileConfigChange(it)
                    }
                }
            }
        }

    }

    private class StatementLinkListener : HtmlTagHandler.ClickCallback {
        /**
         * order picks the link by its position; values other than 1, 2 and 3 do nothing.
         */
        override fun onClick(context: Context, order: Int, callTag: String?) {
            when (order) {
                1 -> {
                    PagerLauncher.launchUserAgreement(context)
                }
                2 -> {
                    PagerLauncher.launchPersonalInfoProtect(context)
                }
                3 -> {
                    PagerLauncher.launchSettingsFragment(context, ThirdPartyListFragment::class.java.name)
                }
            }
        }
    }

    private fun onPositiveClick(
        contRef: WeakReference<CancellableContinuation<Message?>>,
        builder: COUIAlertDialogBuilder,
        dialog: DialogInterface,
        which: Int
    ) {
        // 将隐私声明修改为已同意状态
        AiCallSettingUtils.setStatementState(true)
        // 通知宿主，附带当前弹窗的标识
        host?.let {
            // arg1 carries this builder's hash code so a MessageCollector can tell this dialog's
            // agree from another one's.
            val msg = Message.obtain()
            msg.what = 1
            msg.arg1 = builder.hashCode()
            it.handleMessage(msg)
        }
        ScopeDomain.resumeSafely(contRef, buildMessage(
            401, true))
        EventTracker.trackEvent(builder.context, "tr_statement", "statement",
            "1")
    }

    private fun onNegativeClick(
        contRef: WeakReference<CancellableContinuation<Message?>>,
        activity: FragmentActivity,
        builder: COUIAlertDialogBuilder,
        dialog: DialogInterface,
        which: Int
    ) {
        // Refusal stores false, resumes with 402 and obj true, then finishes the hosting activity.
        AiCallSettingUtils.setStatementState(false)
        ScopeDomain.resumeSafely(contRef, buildMessage(
            402, true))
        activity.finish()
        EventTracker.trackEvent(builder.context, "tr_statement", "statement",
            "0")
    }

    private fun onCancel(
        contRef: WeakReference<CancellableContinuation<Message?>>,
        dialog: DialogInterface
    ) {
        ScopeDomain.resumeSafely(contRef, buildMessage(
            402, true))
    }

    private fun onDismiss(
        job: Job,
        dialog: DialogInterface?
    ) {
        // 取消掉消息监听
        job.cancel()
        // Clearing the field lets a later showDialog show a new dialog instead of returning 402 at
        // once.
        this@StatementDialogHandler.dialog = null
    }
}
