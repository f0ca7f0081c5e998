// Stands in for the on-device speech-translation engine. It has no model: it recognises DTMF
// digits in the PCM16 mono 16 kHz audio it is given (Goertzel over 20 ms blocks), "translates" a
// sentence by echoing its text, and synthesises the digits back as tones for "pcm" TTS. INIT fails
// with "unit start failed" when the AI-unit plug-in is not downloaded.
package com.oplus.aiunit.translation

import android.content.Context
import com.oplus.aiunit.core.data.c_2
import com.oplus.aiunit.toolkits.a_2
import com.oplus.aiunit.translation.callback.AsrRspCallback
import com.oplus.aiunit.translation.data.AsrAudioAck
import com.oplus.aiunit.translation.data.AsrBaseResponse
import com.oplus.aiunit.translation.data.AsrMtAck
import com.oplus.aiunit.translation.data.AsrTtsAck
import com.oplus.aiunit.translation.extend.expandparams.InitAsrExpandParams
import com.oplus.aiunit.translation.request.StartAsrRequest
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RealTimeAsrHelper(private val context: Context) {

    /** One engine channel: its callback, its open record (null when ended) and its detector. */
    private class Channel(val callback: AsrRspCallback) {
        var record: StartAsrRequest? = null
        val detector = DtmfDetector()
    }

    fun initAsr(
        src: String, tgt: String, pkg: String, channel: String, flag: Boolean,
        params: InitAsrExpandParams, callback: AsrRspCallback
    ) = post {
        val recordId = params.startParams?.recordId
        val scene = a_2.k(context, getSceneName())
        if (scene == null || scene.c() != 1 || scene.b() != c_2.DOWNLOAD_NONE) {
            callback.onResult(AsrBaseResponse(-1, "INIT_ASR_ASK", "unit start failed", recordId))
            return@post
        }
        val ch = Channel(callback)
        channels[channel] = ch
        callback.onResult(AsrBaseResponse(0, "INIT_ASR_ASK", "success", recordId))
        if (params.enableStart) {
            params.startParams?.let { open(ch, it) }
        }
    }

    fun startAsr(request: StartAsrRequest) = post {
        channels[request.wsChannel]?.let { open(it, request) }
    }

    fun processAudio(channel: String, data: ByteArray, audioId: String) {
        val copy = data.copyOf()
        post {
            val ch = channels[channel] ?: return@post
            val record = ch.record ?: return@post
            ch.detector.feed(copy) { text, final -> emit(ch, record, text, final) }
        }
    }

    fun endAsr(channel: String, recordId: String) = post {
        val ch = channels[channel] ?: return@post
        val record = ch.record
        if (record != null) {
            ch.detector.flush { text, final -> emit(ch, record, text, final) }
        }
        ch.record = null
        ch.callback.onResult(AsrBaseResponse(0, "END_ASK", "success", recordId))
    }

    fun releaseAsr(channel: String) = post {
        channels.remove(channel)
    }

    fun setRecognizeFeature(channel: String, enableMt: Boolean, enableTts: Boolean, voiceName: String, speedGrade: String, extra: String) =
        post {
            channels[channel]?.record?.apply {
                this.enableTts = enableTts
                this.voiceName = voiceName
                this.speedGrade = speedGrade
            }
        }

    private fun open(ch: Channel, request: StartAsrRequest) {
        ch.record = request
        ch.detector.clear()
        ch.callback.onResult(AsrBaseResponse(0, "START_ASK", "success", request.recordId))
    }

    private fun emit(ch: Channel, record: StartAsrRequest, text: String, final: Boolean) {
        val msgId = ch.detector.msgId
        ch.callback.onAsr(AsrAudioAck(text, msgId, if (final) "FINAL" else "INTERMEDIATE", msgId, record.recordId))
        if (!final) return
        ch.callback.onMt(AsrMtAck(text, msgId, msgId, record.recordId))
        if (record.enableTts) {
            ch.callback.onTts(AsrTtsAck(Base64.getEncoder().encodeToString(synth(text)), "pcm"))
        }
    }

    /** DTMF digit recogniser over PCM16 LE mono 16 kHz. */
    private class DtmfDetector {
        private val pending = ByteArrayOutputStream()
        private val text = StringBuilder()
        private var lastKey: Char? = null
        private var run = 0
        private var silence = 0
        var msgId: String = UUID.randomUUID().toString()

        fun clear() {
            pending.reset(); text.setLength(0); lastKey = null; run = 0; silence = 0
        }

        fun feed(data: ByteArray, out: (String, Boolean) -> Unit) {
            pending.write(data)
            val all = pending.toByteArray()
            val blockBytes = BLOCK * 2
            var off = 0
            while (all.size - off >= blockBytes) {
                block(all, off, out)
                off += blockBytes
            }
            pending.reset()
            pending.write(all, off, all.size - off)
        }

        fun flush(out: (String, Boolean) -> Unit) {
            if (text.isNotEmpty()) end(out)
            clear()
        }

        private fun end(out: (String, Boolean) -> Unit) {
            out(text.toString(), true)
            text.setLength(0)
            msgId = UUID.randomUUID().toString()
        }

        private fun block(bytes: ByteArray, off: Int, out: (String, Boolean) -> Unit) {
            val x = DoubleArray(BLOCK) { i ->
                ((bytes[off + 2 * i].toInt() and 0xff) or (bytes[off + 2 * i + 1].toInt() shl 8)).toDouble()
            }
            val key = keyOf(x)
            if (key == null) {
                lastKey = null
                run = 0
                silence += BLOCK
                if (text.isNotEmpty() && silence >= SENTENCE_GAP) end(out)
                return
            }
            silence = 0
            if (key == lastKey) run++ else {
                lastKey = key; run = 1
            }
            if (run == 2) {
                text.append(key)
                out(text.toString(), false)
            }
        }

        private fun keyOf(x: DoubleArray): Char? {
            val energy = x.sumOf { it * it }
            if (energy < BLOCK * 1000.0) return null
            val shares = FREQS.map { 2 * goertzel(x, it) / (BLOCK * energy) }
            val row = (0..3).maxByOrNull { shares[it] }!!
            val col = (4..7).maxByOrNull { shares[it] }!!
            return if (shares[row] > SHARE && shares[col] > SHARE) KEYS[row][col - 4] else null
        }

        private fun goertzel(x: DoubleArray, freq: Double): Double {
            val coeff = 2 * cos(2 * PI * freq / RATE)
            var s1 = 0.0
            var s2 = 0.0
            for (v in x) {
                val s = v + coeff * s1 - s2
                s2 = s1; s1 = s
            }
            return s1 * s1 + s2 * s2 - coeff * s1 * s2
        }
    }

    companion object {
        private const val RATE = 16000
        private const val BLOCK = 320
        private const val SENTENCE_GAP = 4800
        private const val SHARE = 0.2
        private val FREQS = doubleArrayOf(697.0, 770.0, 852.0, 941.0, 1209.0, 1336.0, 1477.0, 1633.0).toList()
        private val KEYS = arrayOf("123A", "456B", "789C", "*0#D")

        private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "asr-standin").apply { isDaemon = true } }
        private val channels = ConcurrentHashMap<String, Channel>()

        @JvmStatic
        fun getSceneName(): String = "ai_call_translate"

        /** Channels that have an open record. */
        @JvmStatic
        fun openChannels(): Set<String> = channels.filterValues { it.record != null }.keys.toSet()

        /** Channels initialised and not yet released. */
        @JvmStatic
        fun channels(): Set<String> = channels.keys.toSet()

        @JvmStatic
        fun reset() {
            channels.clear()
        }

        private fun post(block: () -> Unit) {
            worker.execute(block)
        }

        /**
         * PCM16 LE mono 16 kHz of the DTMF digits: 100 ms tone and 100 ms gap per digit, then
         * 400 ms of silence. Other characters are skipped.
         */
        @JvmStatic
        fun synth(digits: String): ByteArray {
            val out = ByteArrayOutputStream()
            val tone = RATE / 10
            fun sample(v: Int) {
                out.write(v and 0xff); out.write((v shr 8) and 0xff)
            }
            for (c in digits) {
                val row = KEYS.indexOfFirst { c in it }
                if (row < 0) continue
                val col = KEYS[row].indexOf(c)
                for (i in 0 until tone) {
                    val t = i.toDouble() / RATE
                    sample((8000 * (sin(2 * PI * FREQS[row] * t) + sin(2 * PI * FREQS[4 + col] * t))).toInt())
                }
                repeat(tone) { sample(0) }
            }
            repeat(RATE * 4 / 10) { sample(0) }
            return out.toByteArray()
        }
    }
}
