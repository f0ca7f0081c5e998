/*
 * Loads the account service through ServiceLoaderUtils and listens for its what == 1 messages,
 * whose obj is the sign-in state. The tests check three things. isReady reports and sends the fake
 * account's state. Resuming an attached lifecycle resends it until the listener is removed. init
 * reports sign-in results to a continuation. setUp sets the application context and resets the
 * fake account before adding the listener, and tearDown removes it.
 */
package com.oplus.account

import aicall.service.AiCallService
import aicall.service.ServiceCallback
import aicall.util.ServiceLoaderUtils
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.AppContextHolder
import com.platform.usercenter.account.ams.AcAccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountManagerManagerTest {
    /**
     * Reported states are queued, so messages from any thread are read in order with a timeout.
     */
    private val states = LinkedBlockingQueue<Any?>()
    private val listener = object : ServiceCallback {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == 1) states.add(msg.obj)
        }
    }
    private lateinit var svc: AiCallService

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AcAccountManager.reset()
        svc = ServiceLoaderUtils.loadFirst(AiCallService::class.java)!!
        svc.addListener(listener)
    }

    @After
    fun tearDown() = svc.removeListener(listener)

    /**
     * Waits up to two seconds; null means nothing was sent.
     */
    private fun nextState() = states.poll(2, TimeUnit.SECONDS)

    /**
     * Turns init's continuation into a blocking Boolean result, running on Dispatchers.Default
     * rather than the test thread.
     */
    private fun login(context: android.content.Context?) = runBlocking(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { svc.init(context, it) }
    }

    @Test
    fun isReadyFollowsTheSignInStateAndTellsListeners() {
        assertTrue(svc is AccountManagerManager)
        assertFalse(svc.isReady())
        // The isReady call also sent the state: false here, and true after signing in.
        assertEquals(false, nextState())
        AcAccountManager.signedIn = true
        assertTrue(svc.isReady())
        assertEquals(true, nextState())
    }

    @Test
    fun resumeOfTheAttachedLifecycleSendsTheStateUntilRemoved() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        svc.attachLifecycle(owner.lifecycle)
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Reaching RESUMED sends the current state.
        assertEquals(false, nextState())
        AcAccountManager.signedIn = true
        // Dropping to STARTED and back to RESUMED is a fresh resume, which sends the now-true
        // state.
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.RESUMED
        assertEquals(true, nextState())
        svc.removeListener(listener)
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.RESUMED
        // After removeListener the resume still happens, but no state arrives within 300 ms.
        assertNull(states.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun signInPageResumesTrueOn200AndMinus200FalseOtherwise() {
        val app = RuntimeEnvironment.getApplication()
        // A null context fails without ever calling the login.
        assertFalse(login(null))
        assertEquals(0, AcAccountManager.loginCalls.get())
        assertTrue(login(app))
        assertTrue(svc.isReady())
        assertTrue(login(app))
        AcAccountManager.reset()
        // After the reset, the login answers 3001, which is neither 200 nor -200, so init gives
        // false.
        AcAccountManager.nextLoginCode = 3001
        assertFalse(login(app))
        assertFalse(svc.isReady())
        // Only the one login since the reset is counted.
        assertEquals(1, AcAccountManager.loginCalls.get())
    }
}
