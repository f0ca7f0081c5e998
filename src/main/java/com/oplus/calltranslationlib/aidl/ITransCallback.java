/*
 * Defines the callback contract with its binder plumbing. On the receiving side, Stub takes an
 * incoming transaction, unpacks the one argument that code carries and calls the matching method.
 * On the sending side, Proxy packs the arguments and waits for the reply. Both sides must agree on
 * the transaction codes and on the order of the fields written, so adding or reordering a method
 * means changing the constants, the switch in onTransact and call together.
 */
package com.oplus.calltranslationlib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the service hands recognition (ASR) and translation (MT) text,
 * start success and errors to the in-call UI. Codes follow the method order from 1.
 */
public interface ITransCallback extends IInterface {
    String DESCRIPTOR = "com.oplus.calltranslationlib.aidl.ITransCallback";

    void onArs(TransData data) throws RemoteException;

    void onMt(TransData data) throws RemoteException;

    void onStartSuccess(String callId) throws RemoteException;

    void onError(int code) throws RemoteException;

    abstract class Stub extends Binder implements ITransCallback {
        /**
         * These values must match on both ends; the proxy also chooses the argument layout in call
         * by comparing against them.
         */
        static final int TRANSACTION_onArs = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onMt = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onStartSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly to a caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder in this process gives its local object, any other one is wrapped in a Proxy.
         */
        public static ITransCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITransCallback) {
                return (ITransCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor, so it is answered before the switch
            // and needs no interface token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onArs:
                    // enforceInterface reads the token the proxy wrote first and throws if it is
                    // not DESCRIPTOR; the flag int that follows tells whether a TransData body
                    // comes next, with 0 giving null.
                    data.enforceInterface(DESCRIPTOR);
                    onArs(data.readInt() != 0 ? TransData.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onMt:
                    data.enforceInterface(DESCRIPTOR);
                    onMt(data.readInt() != 0 ? TransData.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onStartSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onStartSuccess(data.readString());
                    break;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readInt());
                    break;
                default:
                    // Unknown codes go to Binder, which handles the system codes and returns false
                    // for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
            // An empty exception header tells the proxy's readException that the method returned
            // normally.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ITransCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onArs(TransData value) throws RemoteException {
                // The slots a code does not use are passed as null or 0, and call picks the slot
                // to write from the code alone.
                call(TRANSACTION_onArs, value, null, 0);
            }

            @Override
            public void onMt(TransData value) throws RemoteException {
                call(TRANSACTION_onMt, value, null, 0);
            }

            @Override
            public void onStartSuccess(String callId) throws RemoteException {
                call(TRANSACTION_onStartSuccess, null, callId, 0);
            }

            @Override
            public void onError(int code) throws RemoteException {
                call(TRANSACTION_onError, null, null, code);
            }

            /**
             * Writes the one argument the code takes: a TransData (1 + body, or 0 for null), a
             * string or an int.
             */
            private void call(int code, TransData value, String text, int number) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, since the stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_onArs || code == TRANSACTION_onMt) {
                        if (value != null) {
                            data.writeInt(1);
                            value.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    } else if (code == TRANSACTION_onStartSuccess) {
                        data.writeString(text);
                    } else {
                        data.writeInt(number);
                    }
                    // Flags 0 makes the call synchronous: the thread waits until the stub has run
                    // the method and written its reply.
                    mRemote.transact(code, data, reply, 0);
                    // An exception the stub wrote into the reply is rethrown here.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
