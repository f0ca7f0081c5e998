/*
 * Routes each IAcAccountClient call to one of three backing clients, chosen afresh on every call:
 * a lazily built guest client, a lazily built service client in an internal environment, or
 * otherwise the client from AccountClientRegistry. withClient makes that choice and then either
 * hands the chosen client to onClient or reports a code and remark to onError. Each public method
 * only adapts those two outcomes to its own return value or callback. On the registry path,
 * withClient may first load and register an agent by reflection, kept in agentInterface so later
 * calls skip that setup. Synchronous methods start from a default result and overwrite it inside
 * the lambdas, which works because withClient runs them before it returns.
 */
package com.calnotec

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentInterface
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcMD5Util
import com.platform.usercenter.tools.os.UCRuntimeEnvironment
import java.util.Locale

class AccountClientWrapper(private val appId: String, private val context: Context) : IAcAccountClient {

    /**
     * Stays null until reflective agent setup in withClient succeeds; while it is null, every
     * registry-path call repeats the device and package checks and may retry the setup, and a
     * non-null value skips it.
     */
    var agentInterface: AccountAgentInterface? = null

    /**
     * Built on the first call that takes the internal-environment branch and reused afterwards;
     * never built if that branch is never taken.
     */
    private val serviceClient =
        lazy { ServiceAccountClient(appId, context) }

    private val guestClient = lazy { GuestAccountClient() }


    /**
     * Checks in priority order: guest status from either account API wins, then the
     * internal-environment check, then the registry client. It runs synchronously, so whichever
     * lambda it calls has run before it returns.
     */
    fun withClient(onError: (Int, String) -> Unit, onClient: (IAcAccountClient) -> Unit) {
        when {
            AcAccountManager.isGuest() || AccountAgent.isGuest(null) -> {
                onClient(guestClient.value)
            }
            EnvironmentChecker.isInternalEnvironment(context) -> {
                onClient(serviceClient.value)
            }
            else -> {
                //init op agent if needed
                run opSetup@{

                    // Setup already done, so go straight to the registry client.
                    if (agentInterface != null) return@opSetup

                    //only do op setup on op custom devices.
                    val isOpDevice = try {
                        val brand = Build.BRAND
                        // Compares the MD5 hex of the uppercased brand with a fixed digest; any
                        // exception counts as no match.
                        TextUtils.equals(
                            "5836b6c1f251363d1ebc8e1c2e1fb9b9",
                            AcMD5Util.md5Hex(brand.uppercase(Locale.getDefault()))
                        )
                    } catch (e: Throwable) {
                        AcLogUtil.e("AcApkUtils", "isOpDevice failed $e")
                        false
                    }
                    if (!isOpDevice)
                        return@opSetup

                    //only try op setup if target package exists.
                    if (!PackageChecker.isInstalled(context, AcConstants.PACKAGE_NAME_OPS_ACCOUNT)) {
                        return@opSetup
                    }

                    AcLogUtil.i(TAG, "try to init opAgent")
                    // A missing config for appId counts as isHt false.
                    val isHt = AcAccountManager.getConfig(appId)?.isOpHeytap ?: false
                    // Runs before sIsExp is read below.
                    UCRuntimeEnvironment.init(context)
                    AcLogUtil.i(TAG, "initOpAgent，try to initial opAgent, isHt? $isHt")
                    runCatching {
                        AccountAgentInterface::class.java.also {
                            val instance: AccountAgentInterface
                            // Example: isHt true builds OPAccountAgentWrapper with argument false.
                            // isHt false with sIsExp true passes true. Both false build
                            // OPOwnAccountAgentWrapper through its no-arg constructor.
                            instance = if (UCRuntimeEnvironment.sIsExp || isHt) {
                                AcLogUtil.i(TAG, "initOpAgent，try to init opAccount")
                                Class.forName("com.heytap.OPAccountAgentWrapper").run {
                                    getConstructor(Boolean::class.java).newInstance(!isHt) as
                                            AccountAgentInterface
                                }
                            } else {
                                AcLogUtil.i(TAG, "initOpAgent，try to init opOwn")
                                Class.forName("com.heytap.opsdk.OPOwnAccountAgentWrapper")
                                    .newInstance() as AccountAgentInterface
                            }
                            // Assigned before register, so if register throws, agentInterface is
                            // already set and later calls will not retry setup even though this
                            // call reports an error.
                            agentInterface = instance
                            AccountAgent.register(context, instance)
                        }
                    }.onFailure {
                        AcLogUtil.e(TAG, "find opAgent error! $it")
                        ResponseEnum.ERROR_GET_OP_AGENT_ERROR.let { re ->
                            onError(re.code, re.remark)
                            // Returns from withClient itself, which run, runCatching, onFailure
                            // and let allow because they are inline, so onClient is never reached
                            // after a setup failure.
                            return
                        }
                    }
                }


                val config = AcAccountManager.getConfig(appId)
                // The timeout from the appId's config, or the default when there is no config, is
                // written onto the registry client's clientConfig before getClient is called again
                // and that result is handed on.
                AccountClientRegistry.getClient(context).clientConfig.timeout =
                    config?.timeout ?: AcAccountConfig.DEFAULT_REQ_TIMEOUT
                onClient(AccountClientRegistry.getClient(context))
            }
        }
    }

    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        // Errors from withClient reach the same callback as an AcApiResponse that carries only a
        // code and a remark.
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse(code, msg)
                )
            },
            {
                it.getAccountInfo(callback)
            }
        )
    }

    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // This default survives only if neither lambda assigns response.
        var response = AcApiResponse<AcAccountToken>(
            ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.code,
            ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.remark
        )
        withClient(
            { code, msg -> response = AcApiResponse(code, msg) },
            { response = it.accountToken }
        )
        return response
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse(code, msg)
                )
            },
            { it.getAccountTokenAsync(callback) }
        )
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse(code, msg)
                )
            },
            { it.getH5Token(callback) }
        )

    }

    override fun getId(): AcApiResponse<String> {
        var response = AcApiResponse<String>(
            ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.code,
            ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.remark
        )
        // Same default-then-overwrite pattern as getAccountToken, taking the delegate's id.
        withClient(
            { code, msg -> response = AcApiResponse(code, msg) },
            { response = it.id }
        )
        return response
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse(code, msg)
                )
            },
            {
                it.getSdkToken(callback)
            }
        )
    }

    override fun isTokenExist(): Boolean {
        var res = false
        // An error yields false, so callers cannot tell it apart from a client that reports no
        // token.
        withClient(
            { _, _ -> res = false },
            {
                res = it.isTokenExist
            }
        )
        return res
    }

    /**
     * The delegate receives this context parameter, while the constructor's context only drives
     * client selection and setup.
     */
    override fun login(
        context: Context,
        isShowPage: Boolean,
        callback: AcCallback<AcApiResponse<AcAccountToken>>
    ) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse<AcAccountToken>(code, msg)
                )
            },
            { it.login(context, isShowPage, callback) }
        )
    }

    /**
     * loginParam may be null and is passed to the delegate unchanged.
     */
    override fun loginWithParam(
        context: Context,
        isShowPage: Boolean,
        loginParam: AcLoginParam?,
        callback: AcCallback<AcApiResponse<AcAccountToken>>
    ) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse<AcAccountToken>(code, msg)
                )
            },
            { it.loginWithParam(context, isShowPage, loginParam, callback) }
        )
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient(
            { code, msg ->
                callback.call(
                    AcApiResponse<AcAccountToken>(code, msg)
                )
            },
            { it.refreshToken(callback) }
        )
    }

    override fun switchEnv(env: Int, isOpOverSea: Boolean?): Boolean {
        var res = false
        // Errors are ignored, so false means either the delegate refused the switch or no client
        // could be used.
        withClient(
            { _, _ -> },
            { res = it.switchEnv(env, isOpOverSea) }
        )
        return res
    }

    companion object {
        private const val TAG = "AcClientWrapper"
    }


}
