/*
 * Tests two session parts. One is TranslateStateMachine's reaction to a sequence of message codes,
 * with the calls recorded by a VellaLixManager subclass. The other is AudioDataSplitter's split of
 * interleaved frames into left and right arrays.
 */
package app.vellalix2

import app.bytes.AudioDataSplitter
import app.translate.TranslateStateMachine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SessionPartsTest {
    /**
     * Records each manager call by name in a thread-safe list, since the test polls it while
     * messages are handled asynchronously.
     */
    private class RecordingManager : VellaLixManager() {
        val calls = CopyOnWriteArrayList<String>()
        override fun startSession() { calls += "startSession" }
        override fun stopTranslation() { calls += "stopTranslation" }
        override fun isTranslating() = false
        override fun requestSiTranslate(on: Boolean) { calls += "si:$on" }
    }

    @Test
    fun machineRunsStartUpThenSiOnAndOffThenEndsOnCallEnd() {
        val mgr = RecordingManager()
        val machine = TranslateStateMachine("x", mgr)
        // Both 1 and 5 are needed before SI codes act; 2 ends in the terminal state.
        listOf(0, 1, 5, 8, 9, 2, 8).forEach { machine.sendMessage(it) }
        val deadline = System.currentTimeMillis() + 5000
        // Waits for five calls, then 100 ms more so that any extra call, such as one from the
        // trailing 8, would show before the machine stops.
        while (mgr.calls.size < 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(100)
        machine.stopMachine()
        // The trailing 8 after 2 adds nothing, so exactly these five calls are recorded in this
        // order.
        assertEquals(listOf("startSession", "stopTranslation", "si:false", "si:true", "si:false"), mgr.calls)
    }

    @Test
    fun splitterGivesFirstTwoBytesOfEachFrameLeftAndNextTwoRight() {
        // With the flag true, each 4-byte frame splits bytes 0–1 to the left and 2–3 to the right:
        // 0..7 gives 0,1,4,5 and 2,3,6,7.
        val (left, right) = AudioDataSplitter.split(byteArrayOf(0, 1, 2, 3, 4, 5, 6, 7), true)
        assertArrayEquals(byteArrayOf(0, 1, 4, 5), left)
        assertArrayEquals(byteArrayOf(2, 3, 6, 7), right)
    }
}
