/*
 * Streams audio bytes to the remote record service through a shared-memory region, one track per
 * source and id pair. createTrack sizes and maps the region, asks the linker's service to prepare
 * playback, and registers the track in the linker's map. play starts playback, and write copies
 * data into the region and signals each frame through the callback the service returned. stop or
 * release unmaps the region and drops the map entry; after that every call returns early, so a new
 * track for the same pair must be created.
 */
package com.oplus.vd.record;

import android.os.RemoteException;
import android.os.SharedMemory;
import android.system.ErrnoException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VDAudioTrack {
    private static final String TAG = "VDAudioTrack";
    private final String mTag;
    private final VDLinker mLinker;
    private final int mBufferSize;
    private final IAudioPlayCallback mCallback;
    /**
     * Key under which this track sits in the linker's track map; release removes it there.
     */
    private final VDTrackId mSource2TrackId;

    private final SharedMemory mMemory;
    private final ByteBuffer mBuffer;
    /**
     * Flipped to false only by release; once false, play, write and stop return early without
     * touching the unmapped buffer.
     */
    private boolean mValid = true;
    private boolean mPlaying = false;

    /**
     * Derives the byte size from a duration in milliseconds and delegates to the other overload,
     * which re-enters the same class lock.
     */
    public static synchronized VDAudioTrack createTrack(VDLinker linker,
                                                        int source,
                                                        int id,
                                                        int sampleRate,
                                                        int channelMask,
                                                        long duration,
                                                        boolean playImmediately)
            throws VDException {
        int bufferSize = calculateBufferSize(sampleRate, channelMask, duration);
        return createTrack(linker, source, id, sampleRate, channelMask, bufferSize, playImmediately);
    }

    /**
     * Synchronizing on the class makes the duplicate check and the later put one step for all
     * tracks made here, so two calls with the same source and id cannot both pass the check. Each
     * failure after the region is made frees what was already acquired before throwing.
     */
    public static synchronized VDAudioTrack createTrack(VDLinker linker,
                                                        int source,
                                                        int id,
                                                        int sampleRate,
                                                        int channelMask,
                                                        int bufferSize,
                                                        boolean playImmediately) throws VDException {
        VDTrackId trackId = new VDTrackId(source, id);
        if (linker.mTracks.containsKey(trackId)) {
            throw new VDException(VDException.ErrorCode.FAILURE_DUPLICATE_REQUEST);
        }

        if (!linker.isAlive()) {
            throw new VDException(VDException.ErrorCode.FAILURE_BINDER_DIED);
        }

        SharedMemory memory;
        try {
            memory = SharedMemory.create("VDAudioTrack-" + source, bufferSize);
        } catch (ErrnoException e) {
            Log.e(TAG, "create SharedMemory failed " + e.getMessage());
            throw new VDException(VDException.ErrorCode.FAILURE_SHARED_MEMORY);
        }

        ByteBuffer buffer;
        try {
            buffer = memory.mapReadWrite();
        } catch (ErrnoException e) {
            Log.e(TAG, "mapReadWrite failed " + e.getMessage());
            memory.close();
            throw new VDException(VDException.ErrorCode.FAILURE_SHARED_MEMORY);
        }

        TrackConfig config =
                new TrackConfig(sampleRate, Integer.bitCount(channelMask), memory, playImmediately);
        IAudioPlayCallback callback = linker.preparePlay(trackId, config);
        // A null callback means the service was absent or the remote call failed; the buffer is
        // unmapped before the memory is closed.
        if (callback == null) {
            SharedMemory.unmap(buffer);
            memory.close();
            throw new VDException(VDException.ErrorCode.FAILURE_UNKNOWN);
        }

        VDAudioTrack track =
                new VDAudioTrack(linker, trackId, bufferSize, memory, buffer, callback);
        linker.mTracks.put(trackId, track);
        return track;
    }

    /**
     * Integer math that truncates at the division: duration times sampleRate divided by 1000, then
     * times 2 and the channel count. Example: 20 ms at 48000 Hz with two mask bits gives
     * 20*48000/1000 = 960, then 960*2*2 = 3840 bytes. The long result is narrowed to int.
     */
    private static int calculateBufferSize(int sampleRate, int channelMask, long duration) {
        return (int) (duration * sampleRate / 1000 * 2 * Integer.bitCount(channelMask));
    }

    private VDAudioTrack(VDLinker linker, VDTrackId source2TrackId, int bufferSize,
                         SharedMemory memory, ByteBuffer buffer, IAudioPlayCallback callback) {
        mTag = TAG + "-S" + source2TrackId.mSource + "-T" + source2TrackId.mTrackId;
        mBufferSize = bufferSize;
        mLinker = linker;
        mMemory = memory;
        mBuffer = buffer;
        mCallback = callback;
        mSource2TrackId = source2TrackId;
        Log.i(mTag, "construct " + bufferSize);
    }

    /**
     * Rewinds the mapped buffer so each frame overwrites the previous one from byte 0, then tells
     * the service how many bytes are valid and whether this is the final frame. Callers keep size
     * within mBufferSize.
     */
    private void doWrite(byte[] buffer, int offset, int size, boolean last) throws RemoteException {
        ((Buffer) mBuffer).clear();
        mBuffer.put(buffer, offset, size);
        mCallback.onFrameReady(size, last);
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    /**
     * Returns true when already playing; if the service refuses to start, the track is released
     * and false is returned.
     */
    public synchronized boolean play() {
        if (!mValid) {
            Log.i(mTag, "no need to play");
            return false;
        }

        if (mPlaying) {
            Log.i(mTag, "already playing");
            return true;
        }

        mPlaying = mLinker.startPlay(mSource2TrackId);
        if (mPlaying) {
            Log.i(mTag, "play succeed");
            return true;
        }

        Log.e(mTag, "play failed");
        release();
        return false;
    }

    /**
     * The flag is flipped under the lock so only one caller goes on to free resources; the unmap,
     * close and map removal run outside it. Removing the entry lets the same source and id be
     * created again.
     */
    protected void release() {
        synchronized (this) {
            if (!mValid) {
                Log.i(mTag, "already release");
                return;
            }
            mValid = false;
        }

        Log.i(mTag, "release");
        SharedMemory.unmap(mBuffer);
        mMemory.close();
        mLinker.mTracks.remove(mSource2TrackId);
    }

    public synchronized void stop() {
        if (!mValid) {
            Log.i(mTag, "no need to stop");
            return;
        }

        Log.i(mTag, "stop");
        // The service is told to stop before the shared region is unmapped.
        mLinker.stopPlay(mSource2TrackId);
        release();
    }

    public synchronized boolean write(byte[] data, int offset, int size, boolean last) {
        Log.d(mTag, "write " + size + " from " + offset);
        // After stop or release the shared buffer is unmapped, so nothing more is written.
        if (!mValid) {
            Log.i(mTag, "no need to write");
            return false;
        }
        // Rejects negative offsets, zero or negative sizes and ranges past the array end without
        // touching the buffer.
        if (offset < 0 || size <= 0 || offset + size > data.length) {
            Log.e(mTag, "write failed " + size + " from " + offset);
            return false;
        }

        try {
            // Data that fits in one buffer goes out as a single frame carrying the caller's last
            // flag.
            if (size <= mBufferSize) {
                doWrite(data, offset, size, last);
                return true;
            }

            // Larger data is cut into buffer-sized chunks, and only the final chunk can carry
            // last. Example: buffer 3840, size 10000, last true gives chunks of 3840 and 3840
            // flagged false, then 2320 flagged true.
            while (size > 0) {
                int chunk = Math.min(size, mBufferSize);
                if (!last || size != chunk) {
                    doWrite(data, offset, chunk, false);
                } else {
                    doWrite(data, offset, chunk, true);
                }
                size -= chunk;
                offset += chunk;
            }
        } catch (Exception e) {
            // A failing chunk ends the write with false, though earlier chunks have already been
            // signalled to the service.
            Log.e(mTag, "write failed " + e.getMessage());
            return false;
        }

        return true;
    }
}
