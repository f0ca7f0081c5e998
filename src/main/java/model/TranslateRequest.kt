package model

/**
 * One translation session: sourceLanguage is the remote party's (rx), targetLanguage the own (tx).
 */
data class TranslateRequest(
    val sessionId: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    val enableMt: Boolean = true,
    val upTtsEnabled: Boolean = false,
    val downTtsEnabled: Boolean = false,
    val upTimbreType: Int = 0,
    val downTimbreType: Int = 0,
    val upSpeedGrade: Int = 2,
    val downSpeedGrade: Int = 2
)
