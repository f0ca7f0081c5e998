// Stands in for the speech-translation engine's init parameters and their builder.
package com.oplus.aiunit.translation.extend.expandparams

import com.oplus.aiunit.translation.request.StartAsrRequest

class InitAsrExpandParams(val scene: String, val appId: String?, val enableStart: Boolean, val startParams: StartAsrRequest?)

class InitAsrExpandParamsBuilder(private val scene: String) {
    private var enableStart = false
    private var startParams: StartAsrRequest? = null
    private var appId: String? = null

    fun setEnableStart(enable: Boolean) = apply { enableStart = enable }
    fun setStartParams(params: StartAsrRequest) = apply { startParams = params }
    fun setAppid(id: String) = apply { appId = id }
    fun build() = InitAsrExpandParams(scene, appId, enableStart, startParams)
}
