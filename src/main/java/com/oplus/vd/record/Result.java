/*
 * Carries the outcome of a prepare call across Binder: an error code, an audio format and a shared
 * memory region, either of which may be null. writeToParcel and the Parcel constructor handle the
 * fields in the same order, int then format then memory, so changing one side alone misreads
 * everything after it.
 */
package com.oplus.vd.record;

import android.media.AudioFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

public class Result implements Parcelable {
    public int mErrorCode;
    public SharedMemory mBuffer = null;
    public AudioFormat mAudioFormat = null;
    public static final Creator<Result> CREATOR = new Creator<Result>() {

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }

        @Override
        public Result createFromParcel(Parcel parcel) {
            return new Result(parcel);
        }
    };

    public Result() {
    }

    protected Result(Parcel source) {
        this.mErrorCode = source.readInt();
        // readTypedObject reads the presence marker written by writeTypedObject, so a null format
        // or buffer comes back as null.
        this.mAudioFormat = source.readTypedObject(AudioFormat.CREATOR);
        this.mBuffer = source.readTypedObject(SharedMemory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "[Result: code=" + this.mErrorCode + ", format=" + this.mAudioFormat + ", buffer="
                + this.mBuffer + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mErrorCode);
        dest.writeTypedObject(mAudioFormat, 0x0);
        dest.writeTypedObject(mBuffer, 0x0);
    }
}
