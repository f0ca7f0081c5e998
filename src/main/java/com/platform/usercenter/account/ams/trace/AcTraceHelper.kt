/*
 * Builds small string-keyed maps that describe account SDK requests, responses and tokens for
 * tracing. It also uploads network-error and binder-depth events through the uploader held by
 * AcAccountManager. Builders that see tokens pass them through presenceOf, so only "empty" or "not
 * empty" is recorded, while ids, hosts, codes and package data go in as they are. A null input
 * object yields an empty map. The two trace methods fetch the uploader on each call, log and
 * return when there is none, and otherwise send a fixed field set under TRACE_SYSTEM_ID.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context

import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.oauth.beans.AcOAuthResult
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcDateUtils
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil

object AcTraceHelper {

    private const val TAG = "TraceHelper"
    /**
     * Log tag and event id that binderDepthTrace hands to the uploader; networkErrorTrace uses
     * TECH_LOG_TAG with the event name AccountSdk_network instead.
     */
    private const val AUTH_LOG_TAG = "100"
    private const val AUTH_EVENT_ID = "100000"
    private const val TECH_LOG_TAG = "106"

    const val TRACE_SYSTEM_ID = "YOUR_TRACE_SYSTEM_ID"

    const val TRACE_SYSTEM_KEY = "YOUR_TRACE_SYSTEM_KEY"
    const val TRACE_SYSTEM_SECRET = "YOUR_TRACE_SYSTEM_SECRET"

    /**
     * Each call asks AcAppHelper.getUuid for a value; an id passed as traceId to the trace methods
     * is uploaded under sdk_trace_id and repeated in their log lines.
     */
    @JvmStatic
    fun createTraceId(): String {
        return AcAppHelper.getUuid()
    }

    /**
     * Replaces a string with a presence marker so token contents stay out of trace maps; null and
     * "" both give "empty", while " " gives "not empty".
     */
    private fun presenceOf(value: String?): String {
        return if (value.isNullOrEmpty()) "empty" else "not empty"
    }

    /**
     * A null token yields an empty map; otherwise the access token becomes a presence marker,
     * while deviceId is copied verbatim.
     */
    fun mapOfAccountToken(authToken: AcAccountToken?): Map<String, String> {
        return if (authToken != null) {
            mapOf(
                "at" to presenceOf(authToken.accessToken),
                "dd" to authToken.deviceId,
            )
        } else {
            mapOf()
        }
    }

    /**
     * A null message is stored as "", so the message key is always present, unlike the response
     * builders further down that omit it.
     */
    fun mapOfRequireBinder(isSuccess: Boolean, message: String?): Map<String, String> {
        return mapOf(
            "isSuccess" to isSuccess.toString(),
            "message" to (message ?: ""),
        )
    }

    /**
     * A null response gives an empty map; the three tokens become presence markers, and the other
     * fields, with the four expiry and advance numbers turned into strings, are copied as they
     * are.
     */
    fun mapOfAuthResponse(response: AuthResponse?): Map<String, String> {
        return if (response != null) {
            mapOf(
                "it" to presenceOf(response.idToken),
                "at" to presenceOf(response.accessToken),
                "rt" to presenceOf(response.refreshToken),
                "ps" to response.pkgSign,
                "dd" to response.deviceId,
                "ht" to response.host,
                "rfe" to response.refreshTokenExp.toString(),
                "rfad" to response.refreshTokenRfAdv.toString(),
                "ace" to response.accessTokenExp.toString(),
                "acad" to response.accessTokenRfAdv.toString(),
            )
        } else {
            mapOf()
        }
    }

    /**
     * The thread id is a Long, which is one reason this and the other Any-valued builders return
     * Map<String, Any>.
     */
    @JvmStatic
    fun mapOfOAuthRequest(context: Context): Map<String, Any> {
        return mapOf(
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "appVersion" to AcEnvUtil.getPkgVersion(context),
            "sdkVersion" to AcAppHelper.getSdkVersionName(),
        )
    }

    /**
     * Combines the business app pair, thread id and package name with the response code and msg; a
     * null msg is stored as "".
     */
    @JvmStatic
    fun mapOfOAuthResponse(context: Context, bizAppId: String, bizAppKey: String, response: AcApiResponse<*>): Map<String, Any> {
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "code" to response.code,
            "msg" to (response.msg ?: ""),
        )
    }

    /**
     * Only the presence of the auth code is recorded; when response.data is null, the elvis branch
     * returns an empty map.
     */
    @JvmStatic
    fun mapOfOAuthResult(response: AcApiResponse<AcOAuthResult>): Map<String, Any> {
        return response.data?.let {
            mapOf("ac" to presenceOf(it.authCode))
        } ?: mapOf()
    }

    fun mapOfBizRequest(bizAppId: String, bizAppKey: String): Map<String, Any> {
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
        )
    }

    /**
     * The message entry is added only when message is non-null, so a missing key means no message;
     * code stays an Int here, while mapOfIpcResponse and mapOfNetResponse store it as a String.
     */
    fun mapOfBizResponse(bizAppId: String, bizAppKey: String, code: Int, message: String?): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "code" to code,
        )
        if (message != null) {
            map["message"] = message
        }
        return map
    }

    /**
     * paramsJson is checked only for null, so an empty string reports "not empty", which differs
     * from presenceOf.
     */
    fun mapOfIpcRequest(requestType: Int, basicInfo: String, paramsJson: String?): Map<String, String> {
        return mapOf(
            "requestType" to requestType.toString(),
            "basicInfo" to basicInfo,
            "paramsJson" to if (paramsJson == null) "empty" else "not empty",
        )
    }

    fun mapOfIpcResponse(requestType: Int, code: Int, message: String?): Map<String, Any> {
        val map = mutableMapOf(
            "requestType" to requestType.toString(),
            "code" to code.toString(),
        )
        if (message != null) {
            map["message"] = message
        }
        return map
    }

    fun mapOfNetRequest(bizAppId: String, bizAppKey: String, host: String): Map<String, Any> {
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "host" to host,
        )
    }

    @JvmStatic
    fun mapOfNetResponse(host: String, code: Int, message: String?): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "host" to host,
            "code" to code.toString(),
        )
        if (message != null) {
            map["message"] = message
        }
        return map
    }

    /**
     * Three outcomes: a null response gives an empty map, a response with a null v3TokenResp gives
     * token=empty, and otherwise each of the three v3 tokens becomes a presence marker.
     */
    fun mapOfRefreshResponse(response: AcRefreshTokenResponse?): Map<String, String> {
        return if (response != null) {
            if (response.v3TokenResp == null) {
                mapOf("token" to "empty")
            } else {
                mapOf(
                    "it" to presenceOf(response.v3TokenResp.idToken),
                    "at" to presenceOf(response.v3TokenResp.accessToken),
                    "rt" to presenceOf(response.v3TokenResp.refreshToken),
                )
            }
        } else {
            mapOf()
        }
    }

    /**
     * 网络错误时，上报给技术日志
     */
    @JvmStatic
    fun networkErrorTrace(
        bizAppId: String,
        bizAppKey: String,
        methodId: String,
        params: String,
        host: String,
        pkgName: String,
        pkgVersion: String,
        timeStamp: Long,
        code: Int,
        message: String,
        traceId: String,
    ) {
        // Building the payload and the upload both run inside this try, so any Exception is logged
        // with the traceId and swallowed instead of reaching the caller.
        try {
            // 拿到上报组件去做数据上报
            val traceUploader = AcAccountManager.getTraceUploader()
            // With no uploader set, the event is dropped and only an error log remains.
            if (traceUploader == null) {
                AcLogUtil.e(
                    TAG,
                    "networkErrorTrace fail! "
                            + "uploader is null, code: $code, message: $message, traceId: $traceId"
                )
                return
            }
            // timeStamp is formatted with AcDateUtils.toDateString, and the SDK version is read at
            // upload time rather than passed in.
            traceUploader.upload(
                TRACE_SYSTEM_ID,
                TECH_LOG_TAG,
                "AccountSdk_network",
                mapOf(
                    "bizAppId" to bizAppId,
                    "bizAppKey" to bizAppKey,
                    "method_id" to methodId,
                    "params" to params,
                    "host" to host,
                    "pkgName" to pkgName,
                    "pkgVersion" to pkgVersion,
                    "sdkVersion" to AcAppHelper.getSdkVersionName(),
                    "timeStamp" to AcDateUtils.toDateString(timeStamp),
                    "code" to code.toString(),
                    "message" to message,
                    "sdk_trace_id" to traceId,
                ),
            )
            AcLogUtil.i(
                TAG,
                "networkErrorTrace upload, code: $code, message: $message, traceId: $traceId"
            )
        } catch (e: Exception) {
            AcLogUtil.e(
                TAG,
                "networkErrorTrace upload failed, traceId: $traceId"
            )
        }
    }

    /**
     * 上报 binder 深度信息到鉴权日志
     */
    fun binderDepthTrace(
        bizAppId: String,
        bizAppKey: String,
        pkgName: String,
        pkgVersion: String,
        timeStamp: Long,
        code: Int,
        msg: String,
        traceId: String,
    ) {
        // 拿到上报组件去做数据上报
        val traceUploader = AcAccountManager.getTraceUploader()
        // Unlike networkErrorTrace, this method has no try, so an exception from the uploader or
        // from building the map propagates to the caller.
        if (traceUploader == null) {
            AcLogUtil.e(
                TAG,
                "binderDepthTrace fail! "
                        + "uploader is null, code: $code, message: $msg, traceId: $traceId"
            )
            return
        }
        // method_id is fixed to binder_depth, so this event also differs from a network-error
        // upload by its log tag and event id.
        traceUploader.upload(
            TRACE_SYSTEM_ID,
            AUTH_LOG_TAG,
            AUTH_EVENT_ID,
            mapOf(
                "bizAppId" to bizAppId,
                "bizAppKey" to bizAppKey,
                "method_id" to "binder_depth",
                "pkgName" to pkgName,
                "pkgVersion" to pkgVersion,
                "sdkVersion" to AcAppHelper.getSdkVersionName(),
                "timeStamp" to AcDateUtils.toDateString(timeStamp),
                "code" to code.toString(),
                "message" to msg,
                "sdk_trace_id" to traceId,
            ),
        )
        AcLogUtil.i(TAG, "binderDepthTrace upload, code: $code, message: $msg, traceId: $traceId")
    }

}
