/*
 * Verifies application start-up under Robolectric. The test application must be an
 * AiCallApplication, publish its context through AppContextHolder and report a domestic region.
 * Once the main looper runs, every InitModule listed in the service file must be initialised;
 * RecordingInitModule stands for them here. The latch wait and the polling loop each allow up to
 * three seconds, so the checks also pass if that work completes off the main thread.
 */
package com.oplus.aicall

import android.content.Context
import android.os.Handler
import android.os.Looper
import aicall.util.FreeTimeInitManager
import aicall.util.RegionUtils
import org.robolectric.RuntimeEnvironment
import app.base.AppContextHolder
import module.InitModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Registered in src/test/resources/META-INF/services/module.InitModule. */
class RecordingInitModule : InitModule {
    /**
     * Keeps the context it received and releases the latch the test waits on. Both fields are
     * static companion state, so a second init call would overwrite received.
     */
    override fun init(context: Context) {
        received = context
        latch.countDown()
    }

    companion object {
        val latch = CountDownLatch(1)
        var received: Context? = null
    }
}

@RunWith(RobolectricTestRunner::class)
class AiCallApplicationTest {
    @Test
    fun startHoldsContextSetsRegionAndRunsInitModulesWhenIdle() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AiCallApplication)
        assertSame(app, AppContextHolder.context.applicationContext)
        assertTrue(RegionUtils.isDomestic())

        // Posting an empty task and idling the main looper drains what the application queued
        // there, which the test expects to start the init modules.
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RecordingInitModule.latch.await(3, TimeUnit.SECONDS))
        assertSame(AppContextHolder.context, RecordingInitModule.received)
        val deadline = System.currentTimeMillis() + 3000
        while (!FreeTimeInitManager.isInitialized && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(true, FreeTimeInitManager.isInitialized)
    }
}
