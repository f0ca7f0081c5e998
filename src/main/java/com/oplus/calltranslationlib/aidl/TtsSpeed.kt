package com.oplus.calltranslationlib.aidl

/**
 * Speed grade of the synthesised speech, one per voice_speed_level_0..4.
 */
enum class TtsSpeed {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4
}
