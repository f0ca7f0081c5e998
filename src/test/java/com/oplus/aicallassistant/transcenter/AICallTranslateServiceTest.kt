/*
 * Tests AICallTranslateService end to end through InCallHost, which binds the service's AIDL
 * interface, records every client callback and plays the record-service peer. One test translates
 * both sides of a call. Synthetic PCM goes in as stereo frames, recognition and translation
 * results come back through the callback, the remote party's translated voice reaches the peer,
 * and one translate_record row is stored per direction. Other tests cover a plugin that still
 * needs downloading, the per-number language store, the conditions behind isFuncEnabled and the
 * mode value logged when the transmit mode changes. Engine, ASR, a_2 and account singletons
 * outlive each test, so tearDown stops translation and resets them.
 */
package com.oplus.aicallassistant.transcenter

import aicall.db.CallRecordDatabase
import aicall.util.AiCallSettingUtils
import app.audio.AudioRecordManager
import app.audio.RecordErrorListener
import app.stats.TransErrorReporter
import audio.record.listener.RecordFailedCause
import app.vellalix2.VellaLixManager
import com.oplus.aiunit.toolkits.a_2
import com.oplus.aiunit.translation.RealTimeAsrHelper
import com.oplus.calltranslationlib.aidl.TransSettingsParams
import com.platform.usercenter.account.ams.AcAccountManager
import keystore.SoftwareKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AICallTranslateServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The number is written with spaces here and in languagesOfANumberRoundTrip, where a
     * digits-only lookup must still find it.
     */
    private val call = TransSettingsParams(
        callId = "c1", callNumber = "138 0013 8000", callState = 3, txTransMode = 0,
        rxLanguage = "en", txLanguage = "zh"
    )

    /**
     * Kept so that tearDown can stop the service each test created, even after a failed assertion.
     */
    private var host: InCallHost? = null

    @After
    fun tearDown() {
        // The service leaves the session's listener (singletons outlive the test's application).
        host?.service?.stopTranslation()
        VellaLixManager.instance().resetSession(null)
        RealTimeAsrHelper.reset()
        a_2.reset()
        AcAccountManager.reset()
    }

    /**
     * Returns the direction column of the call's translate_record rows in ascending order. use
     * closes the cursor, and generateSequence ends at the first moveToNext that returns false.
     */
    private fun rows(callId: String): List<Int> =
        CallRecordDatabase.getDao().readableDatabase
            .rawQuery("SELECT direction FROM translate_record WHERE call_id=? ORDER BY direction", arrayOf(callId))
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    @Test
    fun translatesBothPartiesOfALiveCallAndPlaysTheTranslatedVoice() {
        SoftwareKeyStoreProvider.install()
        val host = InCallHost(app).also { this.host = it }
        val stops = AtomicInteger()
        // Counts onRecordStop calls, so the test can check that stopping translation stops the
        // recording exactly once.
        val recorder = object : RecordErrorListener {
            override fun onServiceStateChanged(serviceAvailable: Boolean) {}
            override fun onAudioData(data: ByteArray) {}
            override fun onRecordStart() {}
            override fun onRecordStop() { stops.incrementAndGet() }
            override fun onRecordFinish() {}
            override fun onRecordFailed(recordFailedCause: RecordFailedCause) {}
        }
        AudioRecordManager.getInstance().addCallback(recorder)
        host.service.startTranslation(call)
        // Start-up counts as done only when the peer is recording and exactly two ASR channels are
        // open; onStartSuccess must have reported c1 by then.
        assertTrue(host.await { host.peer.isRecording() && RealTimeAsrHelper.openChannels().size == 2 })
        assertEquals(listOf("c1"), host.started)

        host.speak(RealTimeAsrHelper.synth("42"), RealTimeAsrHelper.synth("159"))
        assertTrue(host.await { host.mt.size >= 2 })
        // isRx marks the remote party's results. The last one must be the complete transcript
        // "159", and the last local one must be "42".
        val remote = host.asr.last { it.isRx }
        assertEquals("159", remote.data)
        assertTrue(remote.isComplete)
        assertEquals("42", host.asr.last { !it.isRx }.data)
        assertEquals(setOf("159", "42"), host.mt.map { it.data }.toSet())
        assertTrue(host.mt.all { it.isTranslation && it.isComplete })
        // The remote party's translation is spoken to me on the downlink track.
        val voice = RealTimeAsrHelper.synth("159")
        // Waits until at least as many bytes as the synthesized "159" have played on track 3/1,
        // then compares only that prefix, since more audio may follow.
        assertTrue(host.await { host.peer.playedOn("3/1").size >= voice.size })
        assertArrayEquals(voice, host.peer.playedOn("3/1").copyOf(voice.size))
        // Both directions, 0 and 1, must have a stored row for c1 before translation stops.
        assertTrue(host.await { rows("c1") == listOf(0, 1) })

        host.service.stopTranslation()
        // peer.calls logs what the record service received. After the stop, every channel must be
        // closed, and both unregisterIdentity 2 and stopRecord 2/4 must appear.
        assertTrue(host.await { RealTimeAsrHelper.channels().isEmpty() && "unregisterIdentity 2" in host.peer.calls })
        assertTrue("stopRecord 2/4" in host.peer.calls)
        assertTrue(host.await { stops.get() == 1 })
        AudioRecordManager.getInstance().removeCallback(recorder)
    }

    @Test
    fun pluginNotReadyGivesOneErrorAndResetsTheCall() {
        // Set before the service starts, so the start fails with error 100204. tearDown calls
        // a_2.reset(), which resets it.
        a_2.downloadState = com.oplus.aiunit.core.data.c_2.DOWNLOAD_NEED
        val host = InCallHost(app).also { this.host = it }
        host.service.startTranslation(call)
        // The down channel's failure resets the call and drops the client after onError.
        assertTrue(host.await { TransErrorReporter.lastCode == 100204 && "unregisterIdentity 2" in host.peer.calls })
        // Snapshots the errors heard so far. Audio spoken after the reset must add no error within
        // 300 ms, produce no ASR result and open no channel.
        val heard = host.errors.toList()
        assertEquals(100204, heard.last())
        host.speak(ByteArray(0), RealTimeAsrHelper.synth("7"))
        Thread.sleep(300)
        assertEquals(heard, host.errors)
        assertTrue(host.asr.isEmpty() && RealTimeAsrHelper.channels().isEmpty())
    }

    @Test
    fun languagesOfANumberRoundTrip() {
        val svc = InCallHost(app).also { this.host = it }.service
        // Stored under the spaced number and read back digits-only, so the round trip succeeds
        // only if both forms reach the same record.
        svc.setLanguage(TransSettingsParams(callNumber = "138 0013 8000", rxLanguage = "en", txLanguage = "zh"))
        val got = svc.getLanguage("13800138000")
        assertEquals("en", got.rxLanguage)
        assertEquals("zh", got.txLanguage)
    }

    @Test
    fun translationIsOfferedOnlyWhenAllItsConditionsHold() {
        val svc = InCallHost(app).also { this.host = it }.service
        AiCallSettingUtils.setStatementState(true)
        // Checks one condition at a time. With the statement accepted but no account signed in, it
        // gives false, and signing in gives true. Then a plugin needing download, the translate
        // switch off and the statement withdrawn each give false on their own; function 9 is false
        // as well.
        assertFalse(svc.isFuncEnabled(3))
        AcAccountManager.signedIn = true
        assertTrue(svc.isFuncEnabled(3))
        a_2.downloadState = com.oplus.aiunit.core.data.c_2.DOWNLOAD_NEED
        assertFalse(svc.isFuncEnabled(3))
        a_2.reset()
        AiCallSettingUtils.setTranslateSwitch(false)
        assertFalse(svc.isFuncEnabled(3))
        AiCallSettingUtils.setTranslateSwitch(true)
        AiCallSettingUtils.setStatementState(false)
        assertFalse(svc.isFuncEnabled(3))
        assertFalse(svc.isFuncEnabled(9))
    }

    @Test
    fun simultaneousInterpretationReachesTheAudioHal() {
        val host = InCallHost(app).also { this.host = it }
        host.service.startTranslation(call)
        assertTrue(host.await { host.started.isNotEmpty() })
        // Returns the message of the latest log entry under the setTransMode tag, or null before
        // anything is logged.
        fun lastMode() = ShadowLog.getLogsForTag("setTransMode").lastOrNull()?.msg
        // Playback is on, so SI also opens both voices: trans 1 + SI 2 + down 4 + up 8.
        host.service.setTransMode(TransSettingsParams(txTransMode = 2))
        assertTrue(host.await { lastMode() == "cmdValue = 15" })
        // Back at txTransMode 0, only the translation value 1 remains.
        host.service.setTransMode(TransSettingsParams(txTransMode = 0))
        assertTrue(host.await { lastMode() == "cmdValue = 1" })
    }
}
