/*
 * Describes a playback track sent with preparePlay: input sample rate, channel count, a shared
 * memory region and a smoothing flag, all fixed at construction. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, int, int, typed memory, boolean, so
 * changing one side alone misreads every field after the change.
 */
package com.oplus.vd.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

public class TrackConfig implements Parcelable {
    public final int mInSampleRate;
    public final int mInChannels;
    public final SharedMemory mMemory;
    public final boolean mNeedSmooth;
    public static final Creator<TrackConfig> CREATOR = new Creator<TrackConfig>() {

        @Override
        public TrackConfig[] newArray(int size) {
            return new TrackConfig[size];
        }

        @Override
        public TrackConfig createFromParcel(Parcel parcel) {
            return new TrackConfig(parcel);
        }
    };

    public TrackConfig(int sampleRate, int channels, SharedMemory shareMemory, boolean needSmooth) {
        this.mInSampleRate = sampleRate;
        this.mInChannels = channels;
        this.mMemory = shareMemory;
        this.mNeedSmooth = needSmooth;
    }

    protected TrackConfig(Parcel parcel) {
        this.mInSampleRate = parcel.readInt();
        this.mInChannels = parcel.readInt();
        // The memory is written as a typed object with a presence marker, so a null region comes
        // back as null.
        this.mMemory = parcel.readTypedObject(SharedMemory.CREATOR);
        this.mNeedSmooth = parcel.readBoolean();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The shared memory is left out of the string; only the numbers and the flag are shown.
        return "TrackConfig: sampleRate " + this.mInSampleRate + ", channels "
                + this.mInChannels + ", smooth " + this.mNeedSmooth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mInSampleRate);
        dest.writeInt(mInChannels);
        dest.writeTypedObject(mMemory, 0x0);
        dest.writeBoolean(mNeedSmooth);
    }
}
