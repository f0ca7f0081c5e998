/*
 * Carries per-call translation settings (modes, languages, TTS gender and speed for the rx and tx
 * sides) across a Binder interface as one JSON string, written by writeToParcel and read back by
 * CREATOR.
 */
package com.oplus.calltranslationlib.aidl

import json.JsonUtil
import android.os.Parcel
import android.os.Parcelable

data class TransSettingsParams(
    val callId: String? = null,
    val callNumber: String? = null,
    val callState: Int? = null,
    val rxTransMode: Int? = null,
    val txTransMode: Int? = null,
    var rxLanguage: String? = null,
    var txLanguage: String? = null,
    val rxTtsGender: TransTtsGender? = null,
    val txTtsGender: TransTtsGender? = null,
    val rxTtsSpeed: TtsSpeed? = null,
    val txTtsSpeed: TtsSpeed? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Parcelled as a single JSON string
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtil.toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<TransSettingsParams> {
        override fun createFromParcel(parcel: Parcel): TransSettingsParams {
            val data = parcel.readString()?.let {
                JsonUtil.fromJson(it, TransSettingsParams::class.java)
            }
            // When the string is absent or the parse returns null, the default constructor is
            // used, so every field falls back to null.
            return data ?: TransSettingsParams()
        }

        override fun newArray(size: Int): Array<TransSettingsParams?> {
            return arrayOfNulls(size)
        }
    }
}
