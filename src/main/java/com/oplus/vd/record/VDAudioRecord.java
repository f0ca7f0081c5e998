/*
 * Reads audio frames for one source from a shared memory region mapped read-only. createRecord
 * asks the linker to prepare the source, maps the returned memory and registers the record in the
 * linker's map under its source, so a second record for that source is refused. startRecording
 * hands the linker a frame callback that copies each frame from the mapping into an array from the
 * client Callback and returns it filled. stop tells the linker to stop and then releases; a failed
 * start releases directly; release unmaps, closes, unregisters and reports the reason, and runs
 * its work at most once.
 */
package com.oplus.vd.record;

import android.media.AudioFormat;
import android.os.SharedMemory;
import android.system.ErrnoException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VDAudioRecord {
    private static final String TAG = "VDAudioRecord";
    /**
     * Per-source log tag, for example source 3 gives "VDAudioRecord-3".
     */
    private final String mTag;
    private final VDLinker mLinker;
    private final Callback mCallback;
    private final AudioFormat mAudioFormat;
    private final SharedMemory mMemory;
    /**
     * Read-only mapping of mMemory; each copy advances its position and clear resets it after
     * every frame.
     */
    private final ByteBuffer mBuffer;
    private final int mBufferSize;
    /**
     * Turned false once by release under the record's lock; startRecording, stop and each frame
     * check it before acting.
     */
    private boolean mValid = true;
    private final int mSource;
    /**
     * Set from the result of startRecord, so a repeated startRecording returns true without
     * registering another callback.
     */
    private boolean mRecording = false;

    /**
     * Supplied by the record's owner: getBytesBuffer provides an array for each frame,
     * returnBytesBuffer receives it after a successful copy, and onRecordClosed gets the reason
     * passed to release.
     */
    public interface Callback {
        byte[] getBytesBuffer(int size);
        void onRecordClosed(int reason);
        void returnBytesBuffer(byte[] buffer);
    }

    private VDAudioRecord(VDLinker linker, int source, SharedMemory memory, ByteBuffer bytebuffer,
            AudioFormat format, Callback callback) {
        this.mTag = TAG + "-" + source;
        this.mLinker = linker;
        this.mSource = source;
        this.mMemory = memory;
        this.mBuffer = bytebuffer;
        // The size is that of the whole shared memory, not of a single frame.
        this.mBufferSize = memory.getSize();
        this.mAudioFormat = format;
        this.mCallback = callback;
        Log.i(this.mTag, "construct " + this.mBufferSize);
    }

    /**
     * Reads size bytes from the mapping's current position; a frame larger than what remains
     * throws, which is logged and reported as false so the frame is dropped.
     */
    private boolean copy(byte[] buffer, int offset, int size) {
        boolean succeed = false;
        try {
            this.mBuffer.get(buffer, offset, size);
            succeed = true;
        } catch (Exception e) {
            Log.w(this.mTag, "read failed " + e.getMessage());
        }
        return succeed;
    }

    /**
     * Synchronized on the class, so two concurrent creates for one source cannot both pass the
     * duplicate check before either registers.
     */
    public static synchronized VDAudioRecord createRecord(VDLinker linker, int source,
            Callback callback) throws VDException {
        if (linker.mRecords.containsKey(source)) {
            throw new VDException(VDException.ErrorCode.FAILURE_DUPLICATE_REQUEST);
        }
        if (!linker.isAlive()) {
            throw new VDException(VDException.ErrorCode.FAILURE_BINDER_DIED);
        }
        // Any failure before the put below leaves nothing in mRecords, so the source can be tried
        // again.
        final Result response = linker.prepare(source);
        Log.i(TAG, "prepareRecord " + response);
        if (null == response) {
            throw new VDException(VDException.ErrorCode.FAILURE_UNKNOWN);
        }
        if (response.mErrorCode != Constants.SUCCESS || response.mAudioFormat == null || response.mBuffer == null) {
            // No record takes a buffer that came with the rejected reply, so it is closed here.
            if (response.mBuffer != null) {
                response.mBuffer.close();
            }
            throw new VDException(response.mErrorCode);
        }
        ByteBuffer byteBuffer = null;
        try {
            // If mapping fails the memory is closed before throwing, as no record will own it.
            byteBuffer = response.mBuffer.mapReadOnly();
        } catch (ErrnoException e) {
            Log.e(TAG, "prepare mapReadOnly failed, " + e.getMessage());
            response.mBuffer.close();
            throw new VDException(VDException.ErrorCode.FAILURE_SHARED_MEMORY);
        }
        VDAudioRecord record = new VDAudioRecord(linker, source, response.mBuffer, byteBuffer,
                response.mAudioFormat, callback);
        linker.mRecords.put(source, record);
        return record;
    }

    public AudioFormat getAudioFormat() {
        return this.mAudioFormat;
    }

    public int getBufferSize() {
        return this.mBufferSize;
    }

    /**
     * Only the check and flip of mValid hold the lock, so exactly one caller goes on; after that
     * onFrameReady returns before touching the mapping that is unmapped next.
     */
    protected void release(int reason) {
        synchronized (this) {
            if (!this.mValid) {
                Log.i(this.mTag, "already release");
                return;
            }
            this.mValid = false;
        }
        Log.i(this.mTag, "release");
        // Unmaps before closing the memory; the owner hears of the close last, after the source
        // has left mRecords, so a new record for it can already be created.
        SharedMemory.unmap(this.mBuffer);
        this.mMemory.close();
        this.mLinker.mRecords.remove(this.mSource);
        this.mCallback.onRecordClosed(reason);
    }

    /**
     * Returns true when recording runs, already or newly, and false when the record was released
     * or startRecord failed, in which case it is released with CODE_START_RECORDING_FAILED.
     */
    public synchronized boolean startRecording() {
        if (!this.mValid) {
            Log.i(this.mTag, "no need to startRecording");
            return false;
        }
        if (this.mRecording) {
            Log.i(this.mTag, "already startRecording");
            return true;
        }
        boolean ok = this.mLinker.startRecord(this.mSource, new IAudioFrameCallback.Stub() {

            @Override
            public void onFrameReady(int size) {
                // The array is fetched before the lock is taken, so getBytesBuffer runs without
                // holding up stop or release.
                final byte[] buffer = VDAudioRecord.this.mCallback.getBytesBuffer(size);
                final boolean copied;
                // Only the read of the shared buffer holds the record's lock, and only while the
                // record is valid, so release cannot unmap the buffer in the middle of a frame.
                synchronized (VDAudioRecord.this) {
                    if (!VDAudioRecord.this.mValid) {
                        return;
                    }
                    // An array shorter than the frame drops it; either way clear resets the
                    // position to 0, so the next frame is read from the start: with a 1920-byte
                    // frame the copy moves the position to 1920 and clear puts it back at 0.
                    if (buffer.length < size) {
                        Log.d(VDAudioRecord.TAG, "onFrameReady invalid buffer " + size);
                        ((Buffer) VDAudioRecord.this.mBuffer).clear();
                        return;
                    }
                    Log.d(VDAudioRecord.TAG, "onFrameReady " + size);
                    copied = VDAudioRecord.this.copy(buffer, 0, size);
                    ((Buffer) VDAudioRecord.this.mBuffer).clear();
                }
                if (copied) {
                    // The buffer goes back to the callback only when the copy succeeded, and
                    // outside the lock, so stopping never waits for the frame's listeners.
                    VDAudioRecord.this.mCallback.returnBytesBuffer(buffer);
                }
            }
        });
        this.mRecording = ok;
        if (ok) {
            Log.i(this.mTag, "startRecording succeed");
            return true;
        }
        Log.i(this.mTag, "startRecording failed");
        release(Constants.CODE_START_RECORDING_FAILED);
        return false;
    }

    /**
     * Holding the lock through the remote stop and release means no frame can read the mapping
     * between these steps.
     */
    public synchronized void stop() {
        if (!this.mValid) {
            Log.i(this.mTag, "no need to stop");
            return;
        }
        Log.i(this.mTag, "stop");
        // The linker is told to stop before release unmaps and closes the memory.
        this.mLinker.stopRecord(this.mSource);
        release(Constants.CODE_STOPPED_NORMALLY);
    }
}
