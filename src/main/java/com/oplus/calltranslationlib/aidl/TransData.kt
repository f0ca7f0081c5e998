/*
 * Carries one call translation message across a Binder interface by writing the whole object as a
 * JSON string in writeToParcel and parsing it back in CREATOR.createFromParcel, so both sides must
 * agree on how JsonUtil maps the fields.
 */
package com.oplus.calltranslationlib.aidl

import json.JsonUtil
import android.os.Parcel
import android.os.Parcelable

data class TransData(
    var callId: String? = "",
    var timestamp: Long = 0L,
    var isRx: Boolean = false, // true:对方 false:自己
    var isTranslation: Boolean = false,
    var isComplete: Boolean = true,
    var msgId: String? = "",
    var data: Any? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Parcelled as a single JSON string
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtil.toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<TransData> {
        override fun createFromParcel(parcel: Parcel): TransData {
            val data = parcel.readString()?.let {
                JsonUtil.fromJson(it, TransData::class.java)
            }
            // A missing parcel string or a null parse result gives a default instance instead of
            // null.
            return data ?: TransData()
        }

        override fun newArray(size: Int): Array<TransData?> {
            return arrayOfNulls(size)
        }
    }
}
