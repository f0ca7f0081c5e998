// Stands in for the speech-translation engine's result callback.
package com.oplus.aiunit.translation.callback

import com.oplus.aiunit.translation.data.AsrAudioAck
import com.oplus.aiunit.translation.data.AsrBaseResponse
import com.oplus.aiunit.translation.data.AsrMtAck
import com.oplus.aiunit.translation.data.AsrTtsAck

interface AsrRspCallback {
    fun onAsr(ackMessage: AsrAudioAck)
    fun onMt(ackMessage: AsrMtAck)
    fun onTts(ackMessage: AsrTtsAck)
    fun onResult(result: AsrBaseResponse)
    fun taskComplete(taskId: Int)
}
