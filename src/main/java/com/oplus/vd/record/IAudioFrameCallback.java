/*
 * Defines a Binder callback that takes one int frame size, plus the two ends that carry it between
 * processes. asInterface returns a same-process Stub directly; otherwise it wraps the binder in a
 * Proxy. The Proxy writes the interface token and the size into a Parcel and transacts code 1. On
 * the receiving side, Stub.onTransact checks the token, reads the size and calls the subclass's
 * onFrameReady. A process-wide default implementation, which can be set once, takes the call when
 * the receiver does not handle the transaction.
 */
package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries the byte size of each frame ready in the shared memory.
 */
public interface IAudioFrameCallback extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.vd.record.IAudioFrameCallback";

    void onFrameReady(int size) throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioFrameCallback {
        static final int TRANSACTION_onFrameReady = 1;

        public static IAudioFrameCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds an object only if attachInterface ran on it in this process; a binder from
            // another process yields null, so a Proxy is built.
            IInterface local = binder.queryLocalInterface(IAudioFrameCallback.DESCRIPTOR);
            if (local == null || !(local instanceof IAudioFrameCallback)) {
                return new Proxy(binder);
            }
            return (IAudioFrameCallback) local;
        }

        public static IAudioFrameCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IAudioFrameCallback impl) {
            // Keeps only the first non-null implementation: null returns false and changes
            // nothing, and any call after one is set throws.
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_onFrameReady) {
                    return super.onTransact(code, data, reply, flags);
                }
                // Rejects a parcel written for another interface before the size is read.
                data.enforceInterface(IAudioFrameCallback.DESCRIPTOR);
                onFrameReady(data.readInt());
                reply.writeNoException();
                return true;
            }
            reply.writeString(IAudioFrameCallback.DESCRIPTOR);
            return true;
        }

        public Stub() {
            attachInterface(this, IAudioFrameCallback.DESCRIPTOR);
        }

        private static class Proxy implements IAudioFrameCallback {
            public static IAudioFrameCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAudioFrameCallback.DESCRIPTOR;
            }

            @Override
            public void onFrameReady(int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IAudioFrameCallback.DESCRIPTOR);
                    data.writeInt(size);
                    // Flag 0 makes the call synchronous. A false return means the receiver did not
                    // handle code 1; only then, and only when a default is set, does the default
                    // get the size, and readException is skipped.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onFrameReady, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFrameReady(size);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both pooled parcels are recycled in the finally, so they are released even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation with a null binder, suitable as the fallback passed to
     * setDefaultImpl.
     */
    public static class Default implements IAudioFrameCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFrameReady(int size) {
        }
    }
}
