/*
 * Holds a verification result, made of a code, a message and an optional nested Data, and moves it
 * across an Android Parcel. Each class writes its fields in a fixed order, and its creator reads
 * them back in the same order. Changing one side without the other corrupts the read.
 */
package com.platform.usercenter.sdk.verifysystembasic.data

import android.os.Parcel
import android.os.Parcelable
import com.platform.usercenter.basic.annotation.Keep

@Keep
data class AcInnerVerifyResultData (
    var code: String? = null,
    var msg: String? = null,
    var data: Data? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcInnerVerifyResultData?> = AcInnerVerifyResultCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InnerVerifyResultData(code=$code, msg=$msg, data=$data)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(msg)
        // A 0 or 1 marker says whether Data follows. Data's fields are written inline with no
        // class name, so the reader calls Data.CREATOR directly. Example: null data gives code,
        // msg, 0, and present data gives code, msg, 1, its string, its flag.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data?.writeToParcel(out,flags)
        }
    }

    class AcInnerVerifyResultCreator : Parcelable.Creator<AcInnerVerifyResultData?> {
        override fun createFromParcel(parcel: Parcel): AcInnerVerifyResultData {
            return AcInnerVerifyResultData(
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        Data.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AcInnerVerifyResultData?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    class Data (var ticket: String? = null, var cancel: Boolean = false): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data?> = DataCreator()
        }

        override fun toString(): String {
            return "Data(ticket=$ticket, cancel=$cancel)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(ticket)
            // cancel is stored as 1 or 0, and any nonzero int is read back as true.
            out.writeInt(if (cancel) 1 else 0)
        }

        class DataCreator : Parcelable.Creator<Data?> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

}
