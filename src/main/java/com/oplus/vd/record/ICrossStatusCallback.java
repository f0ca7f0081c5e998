/*
 * Defines a Binder callback that reports whether the cross state is on, plus the Stub and Proxy
 * that carry the flag across processes. asInterface returns a same-process Stub directly and
 * otherwise wraps the binder in a Proxy. The Proxy sends the flag as an int under code 1.
 * Stub.onTransact checks the token and turns the int back into a boolean for onCrossStatusChanged.
 * A once-settable default implementation handles the call when the receiver does not recognise the
 * code.
 */
package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICrossStatusCallback extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.vd.record.ICrossStatusCallback";

    void onCrossStatusChanged(boolean isCross) throws RemoteException;

    public static abstract class Stub extends Binder implements ICrossStatusCallback {
        static final int TRANSACTION_onCrossStatusChanged = 1;

        /**
         * Returns null for a null binder and a Proxy whenever no local object of this type is
         * registered under the descriptor.
         */
        public static ICrossStatusCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(ICrossStatusCallback.DESCRIPTOR);
            if (local == null || !(local instanceof ICrossStatusCallback)) {
                return new Proxy(binder);
            }
            return (ICrossStatusCallback) local;
        }

        public static ICrossStatusCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The first non-null implementation wins; null yields false, and any later call throws
         * instead of replacing it.
         */
        public static boolean setDefaultImpl(ICrossStatusCallback impl) {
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
            // Attaching under the descriptor is what lets asInterface return this object directly
            // within the same process.
            attachInterface(this, ICrossStatusCallback.DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_onCrossStatusChanged) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(ICrossStatusCallback.DESCRIPTOR);
                // Any nonzero int reads as true, although the Proxy only sends 1 or 0.
                onCrossStatusChanged(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            reply.writeString(ICrossStatusCallback.DESCRIPTOR);
            return true;
        }

        private static class Proxy implements ICrossStatusCallback {
            public static ICrossStatusCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ICrossStatusCallback.DESCRIPTOR;
            }

            @Override
            public void onCrossStatusChanged(boolean isCross) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICrossStatusCallback.DESCRIPTOR);
                    data.writeInt(isCross ? 1 : 0);
                    // Synchronous call (flag 0). A false result means the code was not handled;
                    // then a set default gets the flag and the reply is skipped.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onCrossStatusChanged, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCrossStatusChanged(isCross);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Recycling in the finally frees both pooled parcels even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A no-op callback with a null binder, usable as the default passed to setDefaultImpl.
     */
    public static class Default implements ICrossStatusCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCrossStatusChanged(boolean isCross) {
        }
    }
}
