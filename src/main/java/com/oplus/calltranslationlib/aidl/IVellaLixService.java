/*
 * Defines the service contract with its binder plumbing. The Stub turns an incoming code into a
 * call of the matching method. The Proxy turns each method call into a parcel and sends it; for
 * getLanguage and isFuncEnabled it also reads a result back. readParams and writeParams are shared
 * by both sides, so the nullable settings object has the same layout in requests and replies.
 * Every proxy call is synchronous, and an exception the service threw is rethrown to the caller.
 * Changing a method means changing its code, the stub's switch and the proxy method together.
 */
package com.oplus.calltranslationlib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the call-translation service, bound by the in-call UI. The peer's real
 * codes cannot be had; these follow the method order from 1, and the parcelables travel as
 * writeInt(1) + writeToParcel, or writeInt(0) for null.
 */
public interface IVellaLixService extends IInterface {
    String DESCRIPTOR = "com.oplus.calltranslationlib.aidl.IVellaLixService";

    void startTranslation(TransSettingsParams config) throws RemoteException;

    void registerCallback(ITransCallback callback) throws RemoteException;

    void unregisterCallback(ITransCallback callback) throws RemoteException;

    void setLanguage(TransSettingsParams config) throws RemoteException;

    TransSettingsParams getLanguage(String number) throws RemoteException;

    void stopTranslation() throws RemoteException;

    boolean isFuncEnabled(int funcId) throws RemoteException;

    void setTransMode(TransSettingsParams config) throws RemoteException;

    void setTtsSpeed(TransSettingsParams config) throws RemoteException;

    void setTtsGender(TransSettingsParams config) throws RemoteException;

    void onCallStateChange(String callId, int callState) throws RemoteException;

    abstract class Stub extends Binder implements IVellaLixService {
        /**
         * There are eleven consecutive codes; onTransact relies on them forming one unbroken range
         * from startTranslation to onCallStateChange.
         */
        static final int TRANSACTION_startTranslation = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setLanguage = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getLanguage = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_stopTranslation = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isFuncEnabled = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setTransMode = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setTtsSpeed = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setTtsGender = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onCallStateChange = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface hand this object directly to a caller
            // in the same process, skipping the parcels.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder in this process gives its local object, any other one is wrapped in a Proxy.
         */
        public static IVellaLixService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVellaLixService) {
                return (IVellaLixService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static TransSettingsParams readParams(Parcel data) {
            // The flag int is read first; a nonzero flag means the parcelable's fields follow at
            // the current position, otherwise nothing more is read for it.
            return data.readInt() != 0 ? TransSettingsParams.CREATOR.createFromParcel(data) : null;
        }

        static void writeParams(Parcel data, TransSettingsParams value) {
            if (value != null) {
                data.writeInt(1);
                value.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor, so it is answered before any token
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the range go to Binder. The token check below therefore runs only for
            // this interface's own codes, and the switch's default can only be onCallStateChange.
            if (code < TRANSACTION_startTranslation || code > TRANSACTION_onCallStateChange) {
                return super.onTransact(code, data, reply, flags);
            }
            // One token check serves every case: it reads the token that every proxy request
            // begins with and throws if it differs.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_startTranslation:
                    startTranslation(readParams(data));
                    break;
                case TRANSACTION_registerCallback:
                    // The callback arrives as a raw binder and is wrapped by asInterface; a null
                    // binder gives a null callback, which is passed on as is.
                    registerCallback(ITransCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCallback:
                    unregisterCallback(ITransCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_setLanguage:
                    setLanguage(readParams(data));
                    break;
                // Methods with a result write the exception header before the value and return at
                // once; otherwise the shared header write after the switch would land after the
                // result.
                case TRANSACTION_getLanguage: {
                    TransSettingsParams result = getLanguage(data.readString());
                    reply.writeNoException();
                    writeParams(reply, result);
                    return true;
                }
                case TRANSACTION_stopTranslation:
                    stopTranslation();
                    break;
                case TRANSACTION_isFuncEnabled: {
                    boolean enabled = isFuncEnabled(data.readInt());
                    reply.writeNoException();
                    // A boolean travels as an int, 1 for true; the proxy treats any nonzero value
                    // as true.
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setTransMode:
                    setTransMode(readParams(data));
                    break;
                case TRANSACTION_setTtsSpeed:
                    setTtsSpeed(readParams(data));
                    break;
                case TRANSACTION_setTtsGender:
                    setTtsGender(readParams(data));
                    break;
                default:
                    // Arguments are read in the order the proxy wrote them: the string first, then
                    // the int.
                    onCallStateChange(data.readString(), data.readInt());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IVellaLixService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends the prepared request and returns the reply positioned after the exception
             * header; the caller recycles it.
             */
            private Parcel transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // The request is always consumed: every path through transact recycles it, so
                    // callers must not reuse or recycle the data they pass in.
                    data.recycle();
                }
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                // Every request starts with the token that the stub's enforceInterface checks.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void sendParams(int code, TransSettingsParams config) throws RemoteException {
                Parcel data = request();
                writeParams(data, config);
                // No result is expected, so the reply is recycled as soon as its exception header
                // has been checked.
                transact(code, data).recycle();
            }

            private void sendCallback(int code, ITransCallback callback) throws RemoteException {
                Parcel data = request();
                // A null callback is sent as a null binder, which the stub turns back into null.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                transact(code, data).recycle();
            }

            @Override
            public void startTranslation(TransSettingsParams config) throws RemoteException {
                sendParams(TRANSACTION_startTranslation, config);
            }

            @Override
            public void registerCallback(ITransCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_registerCallback, callback);
            }

            @Override
            public void unregisterCallback(ITransCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_unregisterCallback, callback);
            }

            @Override
            public void setLanguage(TransSettingsParams config) throws RemoteException {
                sendParams(TRANSACTION_setLanguage, config);
            }

            @Override
            public TransSettingsParams getLanguage(String number) throws RemoteException {
                Parcel data = request();
                data.writeString(number);
                // If the service threw, transact has already recycled both parcels and rethrown,
                // so the finally below only ever sees a reply that was returned.
                Parcel reply = transact(TRANSACTION_getLanguage, data);
                try {
                    // A 0 flag yields null here, and the caller must handle that.
                    return readParams(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void stopTranslation() throws RemoteException {
                // Only the token is sent; the stub calls stopTranslation with no arguments.
                transact(TRANSACTION_stopTranslation, request()).recycle();
            }

            @Override
            public boolean isFuncEnabled(int funcId) throws RemoteException {
                Parcel data = request();
                data.writeInt(funcId);
                Parcel reply = transact(TRANSACTION_isFuncEnabled, data);
                try {
                    // Any nonzero int reads as true, matching the stub's 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setTransMode(TransSettingsParams config) throws RemoteException {
                sendParams(TRANSACTION_setTransMode, config);
            }

            @Override
            public void setTtsSpeed(TransSettingsParams config) throws RemoteException {
                sendParams(TRANSACTION_setTtsSpeed, config);
            }

            @Override
            public void setTtsGender(TransSettingsParams config) throws RemoteException {
                sendParams(TRANSACTION_setTtsGender, config);
            }

            @Override
            public void onCallStateChange(String callId, int callState) throws RemoteException {
                Parcel data = request();
                data.writeString(callId);
                // The field order must match the stub's reads: callId before callState.
                data.writeInt(callState);
                transact(TRANSACTION_onCallStateChange, data).recycle();
            }
        }
    }
}
