package com.calnotec

import android.content.pm.PackageInfo
import android.os.Build
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.constants.AcConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AccountClientWrapperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AcAccountManager.reset()

    @Test
    fun handsEachCallToTheRegistryClient() {
        val wrapper = AccountClientWrapper("id", app)
        assertEquals(ResponseEnum.ERROR_NOT_LOGIN.code, wrapper.accountToken.code)
        assertFalse(wrapper.isTokenExist)
        assertEquals(AcAccountConfig.DEFAULT_REQ_TIMEOUT, AccountClientRegistry.getClient(app).clientConfig.timeout)
        var code = 0
        wrapper.login(app, true) { code = it.code }
        assertEquals(200, code)
        assertEquals("stand-in-user", wrapper.id.data)
    }

    @Test
    fun failedAgentSetupAnswersTheSdkError() {
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "OnePlus")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = AcConstants.PACKAGE_NAME_OPS_ACCOUNT })
        val wrapper = AccountClientWrapper("id", app)
        assertEquals(ResponseEnum.ERROR_GET_OP_AGENT_ERROR.code, wrapper.accountToken.code)
        assertFalse(wrapper.switchEnv(1, false))
        assertEquals(0, AcAccountManager.loginCalls.get())
        wrapper.login(app, true) { assertTrue(it.code == ResponseEnum.ERROR_GET_OP_AGENT_ERROR.code) }
        assertEquals(0, AcAccountManager.loginCalls.get())
    }
}
