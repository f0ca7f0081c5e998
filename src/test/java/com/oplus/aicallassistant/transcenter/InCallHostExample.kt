/*
 * Runs the in-call flow as an example that prints results instead of asserting them. It builds an
 * InCallHost, accepts the statement, starts translating call c1 and speaks synthesized audio for
 * both parties. It then prints the recognition and translation callbacks, the bytes played on
 * tracks 3/1 and 2/2, the stored languages of the number and the translate_record rows. The await
 * results are ignored, so a timeout just leads to printing whatever has arrived. Stopping
 * translation and resetting the VellaLix session at the end clears state that the singleton keeps
 * in the process.
 */
package com.oplus.aicallassistant.transcenter

import aicall.db.CallRecordDatabase
import aicall.util.AiCallSettingUtils
import app.vellalix2.VellaLixManager
import com.oplus.aiunit.translation.RealTimeAsrHelper
import com.oplus.calltranslationlib.aidl.TransSettingsParams
import keystore.SoftwareKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Plays the in-call UI (a runner, not part of the suite): binds AICallTranslateService, starts
 * translating call "c1" (remote en, me zh), speaks generated DTMF tones on both sides of the
 * call (me "42", remote "159"; -Dme=... -Dremote=... change them) and prints what came back.
 */
@RunWith(RobolectricTestRunner::class)
class InCallHostExample {
    @Test
    fun run() {
        SoftwareKeyStoreProvider.install()
        // The me and remote system properties replace the spoken texts; the defaults are 42 and
        // 159.
        val me = System.getProperty("me", "42")
        val remote = System.getProperty("remote", "159")
        val host = InCallHost(RuntimeEnvironment.getApplication())
        val svc = host.service
        AiCallSettingUtils.setStatementState(true)
        println("isFuncEnabled(3) = ${svc.isFuncEnabled(3)}")
        svc.startTranslation(
            TransSettingsParams(callId = "c1", callNumber = "138 0013 8000", callState = 3, txTransMode = 0, rxLanguage = "en", txLanguage = "zh")
        )
        host.await { host.peer.isRecording() && RealTimeAsrHelper.openChannels().size == 2 }
        println("onStartSuccess ${host.started}")
        println("speaking: me \"$me\", remote \"$remote\"")
        host.speak(RealTimeAsrHelper.synth(me), RealTimeAsrHelper.synth(remote))
        // Waits for one translation per non-empty side, so an empty -Dme or -Dremote lowers the
        // target. The half-second sleep gives late results time to arrive before printing.
        host.await { host.mt.size >= listOf(me, remote).count { it.isNotEmpty() } }
        Thread.sleep(500)
        host.asr.forEach { println("onArs  ${if (it.isRx) "remote" else "me    "} complete=${it.isComplete} \"${it.data}\"") }
        host.mt.forEach { println("onMt   ${if (it.isRx) "remote" else "me    "} \"${it.data}\"") }
        println("played to me (3/1): ${host.peer.playedOn("3/1").size} bytes, to the remote party (2/2): ${host.peer.playedOn("2/2").size} bytes")
        println("getLanguage(13800138000): ${svc.getLanguage("13800138000").let { "rx ${it.rxLanguage}, tx ${it.txLanguage}" }}")
        // Reads the rows stored for c1 straight from the DAO's readable database; use closes the
        // cursor after the loop.
        CallRecordDatabase.getDao().readableDatabase
            .rawQuery("SELECT direction, origin_lang, translate_lang FROM translate_record WHERE call_id='c1'", null)
            .use { c -> while (c.moveToNext()) println("translate_record c1: direction ${c.getInt(0)} ${c.getString(1)} -> ${c.getString(2)}") }
        svc.stopTranslation()
        host.await { "unregisterIdentity 2" in host.peer.calls }
        println("record service saw: ${host.peer.calls}")
        println("onError ${host.errors}")
        VellaLixManager.instance().resetSession(null)
    }
}
