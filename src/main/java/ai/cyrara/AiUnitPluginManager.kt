/*
 * Gates an on-device AI plugin behind three steps run in order: privacy consent, a scene
 * configuration refresh, and a plugin download, all keyed by one scene name read lazily from
 * RealTimeAsrHelper. Each asynchronous step wraps a callback API in suspendCancellableCoroutine.
 * The callback side holds the continuation only through a WeakReference and resumes it through
 * ScopeDomain.resumeSafely with a Boolean or Int, which the suspending caller casts back.
 * showModelUpdateToast and checkModelUpdate drive these steps, the first returning readiness and
 * showing a Toast while a download runs, the second only logging. isPluginReady checks the same
 * state synchronously without prompting.
 */
package ai.cyrara

import aicall.util.LogUtils
import aicall.util.ScopeDomain
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.base.AppContextHolder
import callback.SwitchCallback
import com.oplus.aiunit.core.data.c_2
import com.oplus.aiunit.core.data.e_2
import com.oplus.aiunit.toolkits.a_2
import com.oplus.aiunit.translation.RealTimeAsrHelper
import download.AiUnitDownloader
import download.DownloadDialogInfo
import download.DownloadRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.DownloadInfo
import listener.DownloadListener

object AiUnitPluginManager {

    private const val TAG = "ai_call_AiUnitUtils"

    /**
     * Computed on first use and reused by every call through getSceneName, so scene lookups,
     * downloader queries, downloads and listener registration all share one name.
     */
    private val sceneNameValue: String by lazy { RealTimeAsrHelper.getSceneName() }

    /**
     * 弹Toast前的前置检查（隐私协议、配置更新、插件下载等步骤）
     *
     * 返回：
     * - true：插件已就绪
     * - false：隐私协议未同意、配置更新失败、插件不支持、正在下载或下载失败等场景
     */
    suspend fun showModelUpdateToast(
        contextRef: WeakReference<FragmentActivity>?,
        @StringRes toastTextId: Int,
        @StringRes downloadTitleId: Int,
        @StringRes downloadSummaryId: Int
    ): Boolean {
        // 1. 先保证端侧隐私协议
        val privacyAgreed = if (isPrivacyAgreed()) {
            true
        } else {
            // Suspends until requestPrivacyGuide resumes the continuation. Every resume there
            // passes true or false, which the cast of the Any? result to Boolean relies on.
            suspendCancellableCoroutine<Any?> { cont ->
                requestPrivacyGuide(cont)
            } as Boolean
        }
        if (!privacyAgreed) {
            return false
        }

        // 2. 更新配置&检查下载
        var downloadCheck = checkPluginNeedDownload()
        // A 0 code means the support check was inconclusive, so the config is refreshed and the
        // check repeated once. If the repeat yields 0 again, it falls to the else branch below and
        // returns false. Codes -1 and 1 skip the refresh.
        if (downloadCheck.first == 0) {
            // 触发配置更新
            val updateResult = suspendCancellableCoroutine<Any?> { cont ->
                requestPluginConfigUpdate(cont)
            } as Boolean

            // A refresh that fails, throws, or is skipped because the last one was within 24 hours
            // ends the flow with false.
            if (!updateResult) {
                return false
            }
            // 更新完毕后再次检查
            downloadCheck = checkPluginNeedDownload()
        }

        val needDownload = downloadCheck.first
        val pluginSceneData = downloadCheck.second

        // 3. 根据检查结果决定是否下载插件
        return when {
            // 模型支持，确认插件下载状态
            needDownload == 1 && pluginSceneData != null -> {
                // downloadPlugin resumes with 1 when nothing needs downloading or a started
                // download succeeds or installs, and with 0 when the query reports state 4. It
                // resumes with -1 when the query throws or the download fails or is cancelled.
                val downloadResult = suspendCancellableCoroutine<Any?> { cont ->
                    downloadPlugin(
                        pluginSceneData,
                        cont,
                        downloadTitleId,
                        downloadSummaryId
                    )
                } as Int

                // Only the already-running case shows a Toast. It is posted on the main dispatcher
                // because Toast must be shown on a Looper thread, and it is skipped if contextRef
                // is null or its activity was collected.
                if (downloadResult == 0) {
                    // 插件正在下载，提示用户
                    withContext(Dispatchers.Main) {
                        contextRef?.get()?.let {
                            Toast.makeText(it, it.getString(toastTextId), Toast.LENGTH_SHORT).show()
                        }
                    }
                    false
                } else {
                    // 1 maps to true. -1 maps to false with no message to the user.
                    downloadResult == 1
                }
            }

            else -> false
        }
    }

    /**
     * 下载插件
     */
    private fun downloadPlugin(
        pluginSceneData: e_2,
        continuation: CancellableContinuation<Any?>,
        @StringRes downloadTitleId: Int,
        @StringRes downloadSummaryId: Int
    ) {
        // Held weakly so the listener objects handed to AiUnitDownloader do not keep the suspended
        // caller reachable.
        val continuationRef = WeakReference(continuation)
        // Any state other than c_2.DOWNLOAD_NONE leads to a downloader query. DOWNLOAD_NONE
        // resumes with 1 at once.
        if (pluginSceneData.b() != c_2.DOWNLOAD_NONE) {
            try {
                AiUnitDownloader.queryByName(AppContextHolder.context, getSceneName(), object : BaseDownloadListener("queryByName") {
                    override fun onQueryResult(downloadInfo: DownloadInfo?) {
                        val downloadInfoState = downloadInfo?.state
                        // State 4, logged as STATE_DOWNLOADING, starts no second download and
                        // resumes the caller with 0.
                        if (downloadInfoState == 4) {
                            // downloading
                            LogUtils.debug(TAG, "downloadPlugin $label, STATE_DOWNLOADING")
                            ScopeDomain.resumeSafely(continuationRef, 0)
                        } else {
                            LogUtils.debug(TAG, "downloadPlugin $label, $downloadInfoState, start download")
                            // The listener is registered before startDownload so that its terminal
                            // callback can resume the caller. If the continuation was already
                            // collected, no listener is registered, but the download still starts.
                            doRegisterListener(continuationRef.get())
                            AiUnitDownloader.startDownload(
                                AppContextHolder.context,
                                DownloadRequest().apply {
                                    setSceneName(getSceneName())
                                    // The downloader is asked to show its own dialog and
                                    // notification, with the caller's title and summary strings
                                    // resolved against the application context.
                                    setShowDialog(true)
                                    setShowNotification(true)
                                    setDialogInfo(
                                        DownloadDialogInfo().apply {
                                            val context = AppContextHolder.context
                                            setTitle(context.getString(downloadTitleId))
                                            setSummary(context.getString(downloadSummaryId))
                                        }
                                    )
                                }
                            )
                        }
                    }
                }, 0, true)
            } catch (e: Throwable) {
                // A throw from queryByName resumes the caller with -1 instead of leaving it
                // suspended.
                LogUtils.debug(TAG, "downloadPlugin, err ${e.message}")
                ScopeDomain.resumeSafely(continuationRef, -1)
            }
        } else {
            LogUtils.debug(TAG, "downloadPlugin, done")
            ScopeDomain.resumeSafely(continuationRef, 1)
        }
    }

    private fun getSceneName(): String = sceneNameValue


    /**
     * 插件是否已准备就绪（隐私协商 & 插件已下载）
     */
    fun isPluginReady(): Boolean {
        // Never prompts, refreshes or downloads. It reports true only when consent holds and the
        // installed-state check passes.
        return isPrivacyAgreed() && isPluginDownloaded()
    }

    /**
     * 插件是否已经下载！
     */
    private fun isPluginDownloaded(): Boolean {
        return try {
            val sceneData = a_2.k(AppContextHolder.context, getSceneName())
            // Requires the same c() == 1 that checkPluginNeedDownload treats as supported, plus
            // the DOWNLOAD_NONE state that downloadPlugin treats as nothing to download.
            sceneData != null && sceneData.c() == 1 && sceneData.b() == c_2.DOWNLOAD_NONE
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "isPluginDownloaded, err ${e.message}")
            // Lookup failures count as not downloaded, so isPluginReady reports false rather than
            // throwing.
            false
        }.also {
            LogUtils.debug(TAG, "isPluginDownloaded $it")
        }
    }

    /**
     * 检查插件是否需要下载
     *
     * @return Pair<Int, e_2?>
     *  - first: -1表示模型不支持，0表示需要先更新配置再确认，1表示模型支持可直接下载
     *  - second: 插件的场景数据，下载时需要用
     */
    private fun checkPluginNeedDownload(): Pair<Int, e_2?> {
        // The code drives both public flows: 1 with scene data leads to downloadPlugin, 0 leads to
        // a config refresh in showModelUpdateToast, and -1 stops. Exceptions are folded into -1.
        return try {
            val sceneData = a_2.k(AppContextHolder.context, getSceneName())
            when {
                sceneData == null -> {
                    LogUtils.debug(TAG, "isPluginNeedDownload, sceneData null")
                    Pair(-1, null)        // 场景数据为空，视为不支持
                }

                sceneData.c() == 1 -> {
                    LogUtils.debug(TAG, "isPluginNeedDownload, support.")
                    Pair(1, sceneData)    // 模型支持，可以直接下载！
                }

                else -> {
                    LogUtils.debug(TAG, "isPluginNeedDownload, maybe need check config.")
                    // The scene data is dropped here, so a 0 result can reach downloadPlugin only
                    // through another check.
                    Pair(0, null)         // 模型不确定支持情况，配置可能过旧！
                }
            }
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "isPluginNeedDownload, err: ${e.message}")
            Pair(-1, null)
        }
    }

    /**
     * 端侧隐私协议是否已协商成功
     */
    private fun isPrivacyAgreed(): Boolean {
        return try {
            // Both conditions must hold: c() of the per-scene result must differ from 906, and the
            // context-level check must return true. Any exception counts as not agreed.
            a_2.g(AppContextHolder.context, getSceneName()).c() != 906 &&
                    a_2.p(AppContextHolder.context)
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "isPrivacyAgree, err: ${e.message}")
            false
        }.also {
            LogUtils.debug(TAG, "isPrivacyAgree,  $it")
        }
    }

    /**
     * 更新场景配置（距上次更新不足一天时不更新）
     */
    private fun requestPluginConfigUpdate(continuation: CancellableContinuation<Any?>) {
        val continuationRef = WeakReference(continuation)
        try {
            val lastProvisionTime = a_2.i(AppContextHolder.context)
            // A zero timestamp is logged as an IPC error and treated as a failed refresh.
            if (lastProvisionTime == 0L) {
                LogUtils.debug(TAG, "pluginConfigUpdate, getLastProvisionTimestamp ipc err")
                ScopeDomain.resumeSafely(continuationRef, false)
            } else if (lastProvisionTime > 0 && System.currentTimeMillis() - lastProvisionTime <= 24 * 60 * 60 * 1000L) {
                LogUtils.debug(TAG, "pluginConfigUpdate, getLastProvisionTimestamp <= 1D, $lastProvisionTime")
                ScopeDomain.resumeSafely(continuationRef, false)
            } else {
                // Negative timestamps also reach this branch. Only onSwitch with state 1 resumes
                // true, and onUi only logs, leaving the caller suspended.
                a_2.d(AppContextHolder.context, true, object : SwitchCallback {
                    override fun onSwitch(switchState: Int) {
                        LogUtils.debug(TAG, "pluginConfigUpdate, onSwitch $switchState")
                        if (switchState == 1) {
                            ScopeDomain.resumeSafely(continuationRef, true)
                        } else {
                            ScopeDomain.resumeSafely(continuationRef, false)
                        }
                    }

                    override fun onUi(state: Int) {
                        LogUtils.debug(TAG, "pluginConfigUpdate, onUI $state")
                    }

                    override fun onError(error: Int) {
                        LogUtils.debug(TAG, "pluginConfigUpdate, code $error")
                        ScopeDomain.resumeSafely(continuationRef, false)
                    }
                })
            }
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "pluginConfigUpdate, err ${e.message}")
            ScopeDomain.resumeSafely(continuationRef, false)
        }
    }

    /**
     * 注册模型下载的监听器
     */
    private fun doRegisterListener(continuation: CancellableContinuation<Any?>?) {
        // Without a live continuation there is nothing to resume, so no listener is registered.
        if (continuation == null) return
        val continuationRef = WeakReference(continuation)
        AiUnitDownloader.registerListener(
            AppContextHolder.context,
            getSceneName(),
            object : BaseDownloadListener("registerListener") {
                // Each terminal callback resumes the caller and removes the listener. onFail and
                // onCancel resume with -1, and onInstall and onSuccess resume with 1.
                override fun onFail(error: Int) {
                    super.onFail(error)
                    ScopeDomain.resumeSafely(continuationRef, -1)
                    removeOnlyDownloadListener()
                }

                override fun onInstall() {
                    super.onInstall()
                    removeOnlyDownloadListener()
                    ScopeDomain.resumeSafely(continuationRef, 1)
                }

                override fun onSuccess(total: Long, current: Long, immediately: Boolean) {
                    super.onSuccess(total, current, immediately)
                    ScopeDomain.resumeSafely(continuationRef, 1)
                    removeOnlyDownloadListener()
                }

                override fun onCancel() {
                    super.onCancel()
                    ScopeDomain.resumeSafely(continuationRef, -1)
                    removeOnlyDownloadListener()
                }
            }
        )
    }

    /**
     * 移除监听器
     */
    private fun removeOnlyDownloadListener() {
        LogUtils.debug(TAG, "removeOnlyDownloadListener")
        try {
            // Errors while removing are only logged, so the terminal callbacks that call this do
            // not throw from here.
            AiUnitDownloader.removeOnlyListener(getSceneName())
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "removeOnlyDownloadListener, removeOnly error ${e.message}")
        }
    }

    /**
     * 隐私协议共用弹框
     */
    private fun requestPrivacyGuide(continuation: CancellableContinuation<Any?>) {
        val continuationRef = WeakReference(continuation)
        try {
            // onSwitch state 1 resumes true, any other state or onError resumes false, and onUi
            // only logs. A throw from the call itself also resumes false.
            a_2.v(AppContextHolder.context, object : SwitchCallback {
                override fun onSwitch(switchState: Int) {
                    LogUtils.debug(TAG, "showPrivacyGuide, onSwitch: $switchState")
                    if (switchState == 1) {
                        ScopeDomain.resumeSafely(continuationRef, true)
                    } else {
                        ScopeDomain.resumeSafely(continuationRef, false)
                    }
                }

                override fun onUi(state: Int) {
                    LogUtils.debug(TAG, "showPrivacyGuide, onUI: $state")
                }

                override fun onError(error: Int) {
                    LogUtils.debug(TAG, "showPrivacyGuide, onError: $error")
                    ScopeDomain.resumeSafely(continuationRef, false)
                }
            })
        } catch (e: Throwable) {
            LogUtils.debug(TAG, "showPrivacyGuide, err: ${e.message}")
            ScopeDomain.resumeSafely(continuationRef, false)
        }
    }

    /**
     * 检查模型能力（隐私协议+配置更新+下载）
     */
    suspend fun checkModelUpdate(
        @StringRes downloadTitleId: Int,
        @StringRes downloadSummaryId: Int
    ) {
        // Unlike showModelUpdateToast, this returns at once without prompting when consent is
        // missing.
        if (!isPrivacyAgreed()) {
            LogUtils.debug(TAG, "checkModelUpdate, isPrivacyAgree no")
            return
        }
        // The refresh is requested every time here, not only after an inconclusive check. Within
        // 24 hours of the last refresh it returns false, so the method ends before checking the
        // download state.
        val pluginConfigUpdate = suspendCancellableCoroutine<Any?> { cont ->
            requestPluginConfigUpdate(cont)
        } as Boolean
        if (!pluginConfigUpdate) {
            LogUtils.debug(TAG, "checkModelUpdate, pluginConfigUpdate fail")
            return
        }
        val pluginNeedDownload = checkPluginNeedDownload()
        val pluginSceneData = pluginNeedDownload.second
        if (pluginNeedDownload.first == 1 && pluginSceneData != null) {
            LogUtils.debug(TAG, "checkModelUpdate, pluginConfigUpdate download ui show")
            // The download result is only logged. 0, 1 and -1 all end the call the same way.
            val download = suspendCancellableCoroutine<Any?> { cont ->
                downloadPlugin(
                    pluginSceneData,
                    cont,
                    downloadTitleId,
                    downloadSummaryId
                )
            } as Int
            LogUtils.debug(TAG, "checkModelUpdate, pluginConfigUpdate download state $download")
        } else {
            LogUtils.debug(TAG, "checkModelUpdate, pluginConfigUpdate download done")
        }
    }

    /**
     * 监听模型下载的默认实现
     */
    abstract class BaseDownloadListener(val label: String) : DownloadListener {
        override fun onProgress(total: Long, downloadSize: Long, progress: Long) {
            LogUtils.debug(TAG, "onProgress, $label")
        }

        override fun onSuccess(total: Long, current: Long, immediately: Boolean) {
            LogUtils.debug(TAG, "onSuccess, $label")
        }

        override fun onFail(error: Int) {
            LogUtils.debug(TAG, "onFail, $label, $error")
        }

        override fun onPrepare(total: Long, current: Long) {
            LogUtils.debug(TAG, "onPrepare, $label")
        }

        override fun onStart(total: Long, current: Long) {
            LogUtils.debug(TAG, "onStart, $label")
        }

        override fun onCancel() {
            LogUtils.debug(TAG, "onCancel, $label")
        }

        override fun onInstall() {
            LogUtils.debug(TAG, "onInstall, $label")
        }
    }
}
