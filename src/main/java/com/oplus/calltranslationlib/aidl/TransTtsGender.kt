package com.oplus.calltranslationlib.aidl

/**
 * Voice type of the synthesised speech, one per voice_setting_title_type_0/1.
 */
enum class TransTtsGender {
    TYPE_0,
    TYPE_1
}
