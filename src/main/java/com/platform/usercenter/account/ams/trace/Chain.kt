/*
 * Gathers the entries of one trace: each add call stamps the caller's map with a span id, timing
 * and version data and appends it to list, and toString serializes the whole chain via
 * AcJsonUtils.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context

import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcJsonUtils

class Chain(
    val traceId: String, // 链路ID
    val businessId: String, // 业务追踪标识码
    @Transient val logParentId: String = "0", // 调用栈的父ID，为 0 表示调用栈第一层
) {

    val timestamp: Long = System.currentTimeMillis()
    private val terminal = TERMINAL_SDK

    val list = ArrayList<MutableMap<String, Any>>()

    /**
     * curLogId counts add calls and curLogSpanId keeps the last span id; serializers that honor
     * the JVM transient modifier skip these fields.
     */
    @Transient
    var curLogId = 0

    @Transient
    var curLogSpanId = ""

    fun add(
        context: Context,
        map: MutableMap<String, Any>,
        startTime: Long,
        endTime: Long,
        methodId: String,
        eventId: String?,
        requestParams: String?,
        responseResult: String?,
        result: Boolean? = null
    ) {
        // The caller's map is changed in place and kept. With logParentId "0", the first two adds
        // give span ids "1" and "2"; with "1.2", the first gives "1.2.1".
        curLogId++
        val logSpanId = if (logParentId == "0") "$curLogId" else "$logParentId.$curLogId"
        curLogSpanId = logSpanId
        map["logSpanId"] = logSpanId
        map["logParentId"] = logParentId
        map["startMillis"] = startTime.toString()
        map["endMillis"] = endTime.toString()
        map["methodId"] = methodId
        eventId?.let { map["eventId"] = it }
        requestParams?.let { map["requestBody"] = it }
        responseResult?.let { map["responseBody"] = it }
        map["appVersion"] = AcEnvUtil.getPkgVersion(context)
        map["sdkVersion"] = AcAppHelper.getSdkVersionName()
        // _result is written only when result is non-null.
        result?.let { map["_result"] = if (it) RESULT_SUCCESS else RESULT_FAIL }
        list.add(map)
    }

    override fun toString(): String {
        return AcJsonUtils.toJson(this)
    }

    private companion object {
        private const val RESULT_SUCCESS = "SUCCESS"
        private const val RESULT_FAIL = "FAIL"
        private const val TERMINAL_SDK = "ACCOUNT_SDK"
    }
}
