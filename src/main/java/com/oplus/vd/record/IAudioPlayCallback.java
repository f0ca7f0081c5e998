package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries a session id and a right-side flag for each ready frame.
 */
public interface IAudioPlayCallback extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.vd.record.IAudioPlayCallback";

    void onFrameReady(int sessionId, boolean isRight) throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioPlayCallback {
        static final int TRANSACTION_onFrameReady = 1;

        /**
         * A null binder gives null. A binder in this process returns its local object, and any
         * other binder is wrapped in a Proxy.
         */
        public static IAudioPlayCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IAudioPlayCallback.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IAudioPlayCallback)) {
                return new Proxy(iBinder);
            }
            return (IAudioPlayCallback) queryLocalInterface;
        }

        public static IAudioPlayCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts one default only. A null argument returns false and leaves it unset, and any
         * call after a successful one throws.
         */
        public static boolean setDefaultImpl(IAudioPlayCallback iAudioPlayCallback) {
            if (Proxy.sDefaultImpl == null) {
                if (iAudioPlayCallback != null) {
                    Proxy.sDefaultImpl = iAudioPlayCallback;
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
            attachInterface(this, IAudioPlayCallback.DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION: reply with the descriptor
            if (code != 1598968902) {
                // Code 1 is onFrameReady; every other code goes to Binder.
                if (code != 1) {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                parcel.enforceInterface(IAudioPlayCallback.DESCRIPTOR);
                // Reads the session id first, then the flag, matching the Proxy's write order; any
                // nonzero int counts as true.
                onFrameReady(parcel.readInt(), parcel.readInt() != 0);
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString(IAudioPlayCallback.DESCRIPTOR);
            return true;
        }

        private static class Proxy implements IAudioPlayCallback {
            public static IAudioPlayCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAudioPlayCallback.DESCRIPTOR;
            }

            @Override
            public void onFrameReady(int sessionId, boolean isRight) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The write order must match the reads in Stub.onTransact.
                    obtain.writeInterfaceToken(IAudioPlayCallback.DESCRIPTOR);
                    obtain.writeInt(sessionId);
                    // The boolean goes over the wire as int 1 or 0.
                    obtain.writeInt(isRight ? 1 : 0);
                    // Flags 0 make the call wait for the reply. If the remote did not handle the
                    // code, the default implementation, if set, takes the call.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFrameReady(sessionId, isRight);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation; asBinder gives null.
     */
    public static class Default implements IAudioPlayCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFrameReady(int instanceId, boolean isRight) {
        }
    }
}
