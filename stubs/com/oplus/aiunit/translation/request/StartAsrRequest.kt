// Stands in for the speech-translation engine's record start request.
package com.oplus.aiunit.translation.request

class StartAsrRequest {
    var wsChannel: String? = null
    var model: Int = 0
    var accent: String? = null
    var format: String? = null
    var asrAudioTrack: Int = 0
    var recordId: String? = null
    var enableMt: Boolean = true
    var srcLanguage: String? = null
    var targetLanguage: String? = null
    var enableTts: Boolean = false
    var voiceName: String? = null
    var speedGrade: String? = null
}
