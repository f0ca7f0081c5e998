/*
 * Immutable key pairing a source with a track id, used to find a VDAudioTrack in the linker's map.
 */
package com.oplus.vd.record;

import java.util.Objects;

/**
 * VDAudioTrack需要的唯一索引
 */
public class VDTrackId {
    protected final int mSource;
    protected final int mTrackId;

    public VDTrackId(int source, int id) {
        mSource = source;
        mTrackId = id;
    }

    /**
     * Equal only for the same class with both fields matching; hashCode uses the same two fields,
     * so map lookups agree with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        VDTrackId that = (VDTrackId) obj;
        return mSource == that.mSource && mTrackId == that.mTrackId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSource, mTrackId);
    }
}
