package com.oplus.aicallassistant.transcenter

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.oplus.calltranslationlib.aidl.ITransCallback
import com.oplus.calltranslationlib.aidl.IVellaLixService
import com.oplus.calltranslationlib.aidl.TransData
import com.oplus.vdc.service.RecordServicePeer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the in-call UI around AICallTranslateService: the call-audio record service peer is
 * registered, the service is bound and a client callback keeps a snapshot of every result.
 */
class InCallHost(private val app: Application) {
    // One peer per process: players that outlive a reset keep writing to the peer they met.
    val peer = PEER.apply { clear() }
    val asr = CopyOnWriteArrayList<TransData>()
    val mt = CopyOnWriteArrayList<TransData>()
    val started = CopyOnWriteArrayList<String?>()
    val errors = CopyOnWriteArrayList<Int>()
    val client = object : ITransCallback.Stub() {
        override fun onArs(data: TransData?) { data?.let { asr += it.copy() } }
        override fun onMt(data: TransData?) { data?.let { mt += it.copy() } }
        override fun onStartSuccess(callId: String?) { started += callId }
        override fun onError(code: Int) { errors += code }
    }
    val service: IVellaLixService

    init {
        // The in-call UI declares that it shows and plays translations by default (read once).
        val info = PackageInfo().apply {
            packageName = "com.android.incallui"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.android.incallui"
                metaData = Bundle().apply { putString("support_default_translate_and_display", "true") }
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        val intent = Intent().setComponent(RecordServicePeer.COMPONENT).setPackage(app.packageName)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, RecordServicePeer.COMPONENT, peer)
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        val svc = Robolectric.buildService(AICallTranslateService::class.java).create().get()
        service = IVellaLixService.Stub.asInterface(svc.onBind(Intent()))
        service.registerCallback(client)
    }

    /**
     * Waits until the condition holds; false on timeout. The main looper is not idled: there
     * Robolectric would run onServiceDisconnected for an unbind, which a device does not.
     */
    fun await(seconds: Long = 10, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(10)
        }
        return true
    }

    /**
     * Sends the two parties' mono PCM16 as 20 ms stereo frames (left = me, right = the remote
     * party); the shorter side is padded with silence.
     */
    fun speak(left: ByteArray, right: ByteArray) {
        val samples = maxOf(left.size, right.size) / 2
        var s = 0
        while (s < samples) {
            val n = minOf(320, samples - s)
            val frame = ByteArray(n * 4)
            for (i in 0 until n) {
                val at = (s + i) * 2
                for (b in 0..1) {
                    frame[i * 4 + b] = left.getOrElse(at + b) { 0 }
                    frame[i * 4 + 2 + b] = right.getOrElse(at + b) { 0 }
                }
            }
            peer.push(frame)
            s += n
            // Frames go to the engine on a serial worker; pacing keeps the order without a backlog.
            Thread.sleep(1)
        }
    }

    private companion object {
        val PEER = RecordServicePeer()
    }
}
