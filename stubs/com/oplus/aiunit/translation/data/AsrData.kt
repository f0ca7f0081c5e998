// Stands in for the speech-translation engine's ack and response types (com.oplus.aiunit.translation.data).
package com.oplus.aiunit.translation.data

/** A recognition (ASR) ack; type is INTERMEDIATE, VAD_FINAL or FINAL. */
class AsrAudioAck(
    var text: String? = null,
    var msgId: String? = null,
    var type: String? = null,
    var requestId: String? = null,
    var recordId: String? = null,
    var extend: MutableMap<String?, Any?>? = null
)

/** A translation (MT) ack. */
class AsrMtAck(
    var targetText: String? = null,
    var msgId: String? = null,
    var requestId: String? = null,
    var recordId: String? = null,
    var extend: MutableMap<String?, Any?>? = null
)

/** A speech (TTS) ack: Base64 payload in the given format. */
class AsrTtsAck(var payload: String? = null, var format: String? = null)

/** Answer to INIT_ASR_ASK, START_ASK and END_ASK. */
class AsrBaseResponse(
    var code: Int = 0,
    var bizType: String? = null,
    var message: String? = null,
    var recordId: String? = null
) {
    override fun toString(): String = "AsrBaseResponse(code=$code, bizType=$bizType, message=$message, recordId=$recordId)"
}

/** One risk word of an ack's extend map. */
class SensitiveWordFilter(var text: String? = null)
