package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries one session id for each ready frame.
 */
public interface IAudioFrameCallback extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.vd.record.IAudioFrameCallback";

    void onFrameReady(int sessionId) throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioFrameCallback {
        static final int TRANSACTION_onFrameReady = 1;

        /**
         * A null binder gives null. A binder in this process returns its local object, and any
         * other binder is wrapped in a Proxy.
         */
        public static IAudioFrameCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IAudioFrameCallback.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IAudioFrameCallback)) {
                return new Proxy(iBinder);
            }
            return (IAudioFrameCallback) queryLocalInterface;
        }

        public static IAudioFrameCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts one default only. A null argument returns false and leaves it unset, and any
         * call after a successful one throws.
         */
        public static boolean setDefaultImpl(IAudioFrameCallback iAudioFrameCallback) {
            if (Proxy.sDefaultImpl == null) {
                if (iAudioFrameCallback != null) {
                    Proxy.sDefaultImpl = iAudioFrameCallback;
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
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION: reply with the descriptor
            if (code != 1598968902) {
                // Code 1 is onFrameReady; every other code goes to Binder.
                if (code != 1) {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                // Rejects a parcel written for another interface before the session id is read.
                parcel.enforceInterface(IAudioFrameCallback.DESCRIPTOR);
                onFrameReady(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString(IAudioFrameCallback.DESCRIPTOR);
            return true;
        }

        public Stub() {
            attachInterface(this, IAudioFrameCallback.DESCRIPTOR);
        }

        private static class Proxy implements IAudioFrameCallback {
            public static IAudioFrameCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAudioFrameCallback.DESCRIPTOR;
            }

            @Override
            public void onFrameReady(int sessionId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The write order must match the reads in Stub.onTransact.
                    obtain.writeInterfaceToken(IAudioFrameCallback.DESCRIPTOR);
                    obtain.writeInt(sessionId);
                    // Flags 0 make the call wait for the reply. A false result means the remote
                    // did not handle the code, and the default implementation, if set, takes the
                    // call.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFrameReady(sessionId);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation; asBinder gives null.
     */
    public static class Default implements IAudioFrameCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFrameReady(int sessionId) {
        }
    }
}
