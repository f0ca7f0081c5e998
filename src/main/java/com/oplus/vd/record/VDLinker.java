/*
 * Holds the binding to the remote record service and routes every track and record request to it
 * under the linker's lock. initialize starts the bind, and the connection callbacks set or clear
 * the service reference and report state to the BinderState callback. On loss, every registered
 * record and track is released. After connecting, the identity is registered with a cross-status
 * callback whose updates also go to BinderState. Each remote call returns false, null or nothing
 * when the service is absent or throws RemoteException, so callers never see binder exceptions.
 */
package com.oplus.vd.record;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VDLinker {
    private final static String TAG = "VDLinker";

    public interface BinderState {
        void onServiceStateChanged(boolean connected, int crossState);
    }

    /**
     * Live records by source and tracks by source and id; VDAudioTrack adds and removes its own
     * entries, and the concurrent maps allow that from other threads.
     */
    protected final Map<Integer, VDAudioRecord> mRecords = new ConcurrentHashMap<>();
    protected final Map<VDTrackId, VDAudioTrack> mTracks = new ConcurrentHashMap<>();
    private final BinderState mCallback;
    private final int mIdentity;
    private final Context mContext;
    private IVDCRecordService mVDCRecordService;
    /**
     * Takes the linker lock so the service check and the reported state agree. With no service, it
     * reports disconnected with unknown cross state whatever flag arrives.
     */
    private final ICrossStatusCallback mCrossCallback = new ICrossStatusCallback.Stub() {
        @Override
        public void onCrossStatusChanged(boolean crossState) {
            synchronized (VDLinker.this) {
                if (mVDCRecordService == null) {
                    mCrossState = Constants.CROSS_STATE_UNKNOWN;
                    mCallback.onServiceStateChanged(false, mCrossState);
                } else {
                    mCrossState = crossState ? Constants.CROSS_STATE_TRUE : Constants.CROSS_STATE_FALSE;
                    mCallback.onServiceStateChanged(true, mCrossState);
                }
            }
        }
    };
    /**
     * One of the Constants CROSS_STATE values; reset to unknown whenever the service is lost.
     */
    private int mCrossState = Constants.CROSS_STATE_UNKNOWN;

    private static final String COMPONENT_RECORD = "com.oplus.vdc.service.VDCRecordService";

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected start");
            // registerIdentity synchronizes on this same object, which this thread already holds,
            // so the nested call does not block. State is reported before registering, and the
            // registration reply is not read.
            synchronized (VDLinker.this) {
                mVDCRecordService = IVDCRecordService.Stub.asInterface(service);
                onServiceStateChanged(mVDCRecordService != null);
                registerIdentity(mCrossCallback);
            }
            Log.i(TAG, "onServiceConnected end");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "service disconnected start");
            // Unbinding here means the platform no longer reconnects on its own when the service
            // returns; initialize has to be called again.
            safeUnbind();
            synchronized (VDLinker.this) {
                mVDCRecordService = null;
                onServiceStateChanged(false);
            }
            Log.w(TAG, "service disconnected end");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.w(TAG, "onBindingDied");
            safeUnbind();
            synchronized (VDLinker.this) {
                mVDCRecordService = null;
                onServiceStateChanged(false);
            }
        }
    };

    public VDLinker(Context context, BinderState callback, int identity) {
        mContext = context;
        mCallback = callback;
        mIdentity = identity;
    }

    /**
     * Called with the linker lock held. On loss, tracks and records are released before the cross
     * state is reset, so the callback then gets unknown.
     */
    private void onServiceStateChanged(boolean alive) {
        if (!alive) {
            releaseAudioResources();
            mCrossState = Constants.CROSS_STATE_UNKNOWN;
        }
        mCallback.onServiceStateChanged(alive, mCrossState);
    }

    /**
     * Returns the service's reply, or a fixed fallback string when there is no service or the call
     * fails.
     */
    private synchronized String registerIdentity(ICrossStatusCallback callback) {
        String response;
        if (mVDCRecordService != null) {
            try {
                response = mVDCRecordService.registerIdentity(mIdentity, callback);
            } catch (RemoteException e) {
                Log.w(TAG, "registerIdentity " + e.getMessage());
                response = "Invalid version";
            }
        } else {
            response = "Invalid version";
        }

        return response;
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException; it is caught
     * because both loss callbacks and release can reach this.
     */
    private void safeUnbind() {
        try {
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            Log.w(TAG, "unbind failed, " + e.getMessage());
        }
    }

    private synchronized void unregisterIdentity() {
        if (mVDCRecordService != null) {
            try {
                mVDCRecordService.unregisterIdentity(mIdentity);
            } catch (RemoteException e) {
                Log.w(TAG, "unregisterIdentity " + e.getMessage());
            }
        }
    }

    /**
     * Same pattern as the remote calls below: lock, check for a service, call it, and turn a
     * RemoteException into false.
     */
    public boolean enablePlayRawData(int source, boolean enable) {
        synchronized (this) {
            if (mVDCRecordService != null) {
                try {
                    return mVDCRecordService.enablePlayRawData(mIdentity, source, enable);
                } catch (RemoteException e) {
                    Log.w(TAG, "enablePlayRawData " + e.getMessage());
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public boolean initialize() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(Constants.VDC_PKG, COMPONENT_RECORD));
        intent.setPackage(mContext.getPackageName());

        // True only means the bind request was accepted; the service reference arrives later in
        // onServiceConnected, so isAlive stays false until then.
        boolean bound = mContext.bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

        Log.i(TAG, "initialize build info (15.0.0 25/03/05 14:37:48), bind " + bound
                + ", identity " + mIdentity);

        return bound;
    }

    public synchronized boolean isAlive() {
        return mVDCRecordService != null;
    }

    /**
     * The identity is unregistered while the service reference is still set, then the binding is
     * dropped.
     */
    public void release() {
        Log.i(TAG, "release");
        unregisterIdentity();
        safeUnbind();
    }

    /**
     * Iterates over copies because each track's release removes its own entry from mTracks while
     * the loop runs.
     */
    public void releaseAudioResources() {
        Log.i(TAG, "releaseAudioResources");
        ArrayList<VDAudioRecord> records = new ArrayList<>(mRecords.values());
        for (VDAudioRecord record : records) {
            record.release(Constants.CODE_RELEASE_RESOURCES);
        }
        ArrayList<VDAudioTrack> tracks = new ArrayList<>(mTracks.values());
        for (VDAudioTrack track : tracks) {
            track.release();
        }
    }

    /**
     * Returns null when no service is bound or the remote call fails.
     */
    protected synchronized Result prepare(int source) {
        Result result;

        if (mVDCRecordService != null) {
            try {
                result = mVDCRecordService.prepare(mIdentity, source);
            } catch (RemoteException e) {
                Log.w(TAG, "prepare " + e.getMessage());
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * A null result makes VDAudioTrack.createTrack free its shared memory and throw.
     */
    protected IAudioPlayCallback preparePlay(VDTrackId id, TrackConfig config) {
        synchronized (this) {
            if (mVDCRecordService != null) {
                try {
                    return mVDCRecordService.preparePlay(mIdentity, id.mSource, id.mTrackId, config);
                } catch (RemoteException e) {
                    Log.w(TAG, "preparePlay " + e.getMessage());
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * A false result makes VDAudioTrack.play release the track.
     */
    protected boolean startPlay(VDTrackId id) {
        synchronized (this) {
            if (mVDCRecordService != null) {
                try {
                    return mVDCRecordService.startPlay(mIdentity, id.mSource, id.mTrackId);
                } catch (RemoteException e) {
                    Log.w(TAG, "startPlay " + e.getMessage());
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    protected boolean startRecord(int source, IAudioFrameCallback callback) {
        synchronized (this) {
            if (mVDCRecordService != null) {
                try {
                    return mVDCRecordService.startRecord(mIdentity, source, callback);
                } catch (RemoteException e) {
                    Log.w(TAG, "startRecord " + e.getMessage());
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Failures are only logged; VDAudioTrack.stop releases the track either way.
     */
    protected synchronized void stopPlay(VDTrackId id) {
        if (mVDCRecordService != null) {
            try {
                mVDCRecordService.stopPlay(mIdentity, id.mSource, id.mTrackId);
            } catch (RemoteException e) {
                Log.w(TAG, "stopPlay " + e.getMessage());
            }
        }
    }

    protected synchronized void stopRecord(int source) {
        if (mVDCRecordService != null) {
            try {
                mVDCRecordService.stopRecord(mIdentity, source);
            } catch (RemoteException e) {
                Log.w(TAG, "stopRecord " + e.getMessage());
            }
        }
    }
}
