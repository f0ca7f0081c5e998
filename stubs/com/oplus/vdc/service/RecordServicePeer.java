// Stands in for the call-audio record service (com.oplus.vdc/.service.VDCRecordService) as a
// binder peer of IVDCRecordService: registration answers "not crossed", recording hands the
// frames given to push() through shared memory, played tracks are captured per "source/track".
package com.oplus.vdc.service;

import android.content.ComponentName;
import android.media.AudioFormat;
import android.os.SharedMemory;
import android.system.ErrnoException;

import com.oplus.vd.record.IAudioFrameCallback;
import com.oplus.vd.record.IAudioPlayCallback;
import com.oplus.vd.record.ICrossStatusCallback;
import com.oplus.vd.record.IVDCRecordService;
import com.oplus.vd.record.Result;
import com.oplus.vd.record.TrackConfig;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordServicePeer extends IVDCRecordService.Stub {
    public static final ComponentName COMPONENT =
            new ComponentName("com.oplus.vdc", "com.oplus.vdc.service.VDCRecordService");

    /** The calls received, e.g. "stopRecord 2/4", "unregisterIdentity 2". */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** Bytes played on each "source/track". */
    public final Map<String, ByteArrayOutputStream> played = new ConcurrentHashMap<>();
    private volatile IAudioFrameCallback frameCallback;

    /** Forgets the calls and the played bytes. */
    public void clear() {
        calls.clear();
        played.clear();
    }
    private volatile ByteBuffer recordBuffer;

    @Override
    public String registerIdentity(int identity, ICrossStatusCallback callback) {
        calls.add("registerIdentity " + identity);
        try {
            callback.onCrossStatusChanged(false);
        } catch (Exception e) {
            return "error";
        }
        return "1.0";
    }

    @Override
    public void unregisterIdentity(int identity) {
        calls.add("unregisterIdentity " + identity);
    }

    @Override
    public Result prepare(int identity, int source) {
        calls.add("prepare " + identity + "/" + source);
        Result result = new Result();
        try {
            SharedMemory memory = SharedMemory.create("record-" + source, 4096);
            recordBuffer = memory.mapReadWrite();
            result.mBuffer = memory;
        } catch (ErrnoException e) {
            result.mErrorCode = -1;
            return result;
        }
        result.mErrorCode = 0;
        result.mAudioFormat = new AudioFormat.Builder().setSampleRate(16000)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
        return result;
    }

    @Override
    public boolean startRecord(int identity, int source, IAudioFrameCallback callback) {
        calls.add("startRecord " + identity + "/" + source);
        frameCallback = callback;
        return true;
    }

    @Override
    public void stopRecord(int identity, int source) {
        calls.add("stopRecord " + identity + "/" + source);
        frameCallback = null;
    }

    /** True once the app records. */
    public boolean isRecording() {
        return frameCallback != null;
    }

    /** Hands one recorded frame (at most 4096 bytes) to the app; false when it does not record. */
    public synchronized boolean push(byte[] frame) throws Exception {
        IAudioFrameCallback callback = frameCallback;
        ByteBuffer buffer = recordBuffer;
        if (callback == null || buffer == null) {
            return false;
        }
        buffer.clear();
        buffer.put(frame);
        callback.onFrameReady(frame.length);
        return true;
    }

    @Override
    public IAudioPlayCallback preparePlay(int identity, int source, int trackId, TrackConfig config) {
        String key = source + "/" + trackId;
        calls.add("preparePlay " + key);
        final ByteBuffer memory;
        try {
            memory = config.mMemory.mapReadOnly();
        } catch (ErrnoException e) {
            return null;
        }
        return new IAudioPlayCallback.Stub() {
            @Override
            public void onFrameReady(int size, boolean last) {
                byte[] frame = new byte[size];
                memory.position(0);
                memory.get(frame, 0, size);
                ByteArrayOutputStream out = played.computeIfAbsent(key, k -> new ByteArrayOutputStream());
                synchronized (out) {
                    out.write(frame, 0, size);
                }
            }
        };
    }

    /** The bytes played so far on "source/track". */
    public byte[] playedOn(String key) {
        ByteArrayOutputStream out = played.get(key);
        if (out == null) {
            return new byte[0];
        }
        synchronized (out) {
            return out.toByteArray();
        }
    }

    @Override
    public boolean startPlay(int identity, int source, int trackId) {
        calls.add("startPlay " + source + "/" + trackId);
        return true;
    }

    @Override
    public void stopPlay(int identity, int source, int trackId) {
        calls.add("stopPlay " + source + "/" + trackId);
    }

    @Override
    public boolean enablePlayRawData(int identity, int source, boolean enable) {
        calls.add("enablePlayRawData " + source + " " + enable);
        return true;
    }
}
