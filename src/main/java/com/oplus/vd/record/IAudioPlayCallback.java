/*
 * Defines a Binder callback that takes a frame size and a last-frame flag, plus the Stub and Proxy
 * that carry it between processes. asInterface returns a same-process Stub as is and wraps any
 * other binder in a Proxy. The Proxy writes the token, the size and the flag, then transacts code
 * 1. Stub.onTransact verifies the token and unpacks both values into onFrameReady. A default
 * implementation, settable once per process, is used when the receiver leaves the code unhandled.
 */
package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries the byte size of each frame written to the shared memory and
 * whether it is the last one.
 */
public interface IAudioPlayCallback extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.vd.record.IAudioPlayCallback";

    void onFrameReady(int size, boolean last) throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioPlayCallback {
        static final int TRANSACTION_onFrameReady = 1;

        /**
         * A null binder gives null, so callers must check the result before invoking it.
         */
        public static IAudioPlayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IAudioPlayCallback.DESCRIPTOR);
            if (local == null || !(local instanceof IAudioPlayCallback)) {
                return new Proxy(binder);
            }
            return (IAudioPlayCallback) local;
        }

        public static IAudioPlayCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is stored; passing null returns false, and a second
         * successful set throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IAudioPlayCallback impl) {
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

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // hand this Stub straight back to callers in the same process.
            attachInterface(this, IAudioPlayCallback.DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_onFrameReady) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(IAudioPlayCallback.DESCRIPTOR);
                // Reads the size first, then the flag, matching the Proxy's write order; any
                // nonzero int counts as true.
                onFrameReady(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            reply.writeString(IAudioPlayCallback.DESCRIPTOR);
            return true;
        }

        private static class Proxy implements IAudioPlayCallback {
            public static IAudioPlayCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAudioPlayCallback.DESCRIPTOR;
            }

            @Override
            public void onFrameReady(int size, boolean last) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IAudioPlayCallback.DESCRIPTOR);
                    data.writeInt(size);
                    // The boolean travels as an int, always 1 or 0 from this side.
                    data.writeInt(last ? 1 : 0);
                    // With flag 0 the caller blocks until the receiver returns. When transact
                    // reports the code as unhandled and a default exists, the default receives
                    // both values and the reply is not read.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onFrameReady, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFrameReady(size, last);
                        return;
                    }
                    // Rethrows on this side any exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    // The finally recycles both parcels on every path, including the early return
                    // to the default.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Ignores every frame and has no binder; it fits as the default for setDefaultImpl.
     */
    public static class Default implements IAudioPlayCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFrameReady(int size, boolean last) {
        }
    }
}
