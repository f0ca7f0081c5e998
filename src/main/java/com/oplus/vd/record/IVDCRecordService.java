/*
 * Defines a Binder interface through which a client asks a remote service to register an identity,
 * prepare a source and start or stop recording it, and prepare, start and stop playback tracks. A
 * caller turns an IBinder into this interface with Stub.asInterface: in the same process it gets
 * the service object itself, otherwise a Proxy that packs the arguments into a Parcel, sends them
 * under a numeric transaction code and unpacks the reply. On the serving side Stub.onTransact
 * reads the same values in the same order, calls the abstract method and writes the result back. A
 * static default implementation, installed through setDefaultImpl, is used by a Proxy only when
 * the remote side does not handle a code.
 */
package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callers hold this type whether the object is local or a Proxy; every method may throw
 * RemoteException, which a Proxy raises when the transaction itself fails.
 */
public interface IVDCRecordService extends IInterface
{
    /**
     * Base class for the serving side: a subclass supplies the nine methods, and the Binder
     * framework routes each incoming transaction to onTransact, which decodes it and calls them.
     */
    public static abstract class Stub extends Binder implements IVDCRecordService
    {
        /**
         * Client-side view of a remote service: each method writes the interface token and its
         * arguments into a pooled Parcel, calls transact synchronously and reads the reply in the
         * order onTransact wrote it.
         */
        private static class Proxy implements com.oplus.vd.record.IVDCRecordService
        {
            /**
             * Fallback used only when transact returns false; it is static, so all Proxy instances
             * share it, and it is set through Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl.
             */
            public static com.oplus.vd.record.IVDCRecordService sDefaultImpl;
            /**
             * Binder of the remote service; every transaction goes through it, and asBinder hands
             * it back.
             */
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public boolean enablePlayRawData(int identity, int source, boolean enable) throws RemoteException
            {
                // Both parcels come from the Parcel pool and are given back in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface on the serving side reject a parcel meant
                    // for another interface, so it must come before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    // Booleans travel as ints; onTransact turns any non-zero value back into true.
                    data.writeInt(enable ? 1 : 0);
                    // Flags 0 make the call synchronous, so reply is filled before transact
                    // returns; transact returns false when the remote onTransact does not handle
                    // the code.
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_enablePlayRawData, data, reply, 0);
                    // The reply is read when the call went through or when there is no default to
                    // fall back to; only an unhandled code with a default set goes to
                    // getDefaultImpl.
                    if (transacted || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the serving side recorded in the reply; the header
                        // written by writeNoException marks it as absent, so reading goes on with
                        // the result.
                        reply.readException();
                        return 0 != reply.readInt();
                    }
                    return Stub.getDefaultImpl().enablePlayRawData(identity, source, enable);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public com.oplus.vd.record.Result prepare(int identity, int source) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_prepare, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A leading 1 means a Result follows and is rebuilt by its CREATOR; 0
                        // stands for a null result on the serving side, so callers must handle
                        // null.
                        return (0 != reply.readInt())
                                ? Result.CREATOR.createFromParcel(reply)
                                : null;
                    }
                    return Stub.getDefaultImpl().prepare(identity, source);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IAudioPlayCallback preparePlay(int identity, int source, int trackId, TrackConfig trackConfig)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    data.writeInt(trackId);
                    // A null marker of 0 or 1 precedes the config, matching the readInt check in
                    // onTransact's TRANSACTION_preparePlay case.
                    if(trackConfig != null) {
                        data.writeInt(0x1);
                        trackConfig.writeToParcel(data, 0x0);
                    } else {
                        data.writeInt(0x0);
                    }
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_preparePlay, data, reply, 0);
                    if(transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply carries a binder or null; asInterface wraps it, so the caller
                        // talks to the callback the serving side returned even when that lives in
                        // another process.
                        return IAudioPlayCallback.Stub.asInterface(reply.readStrongBinder());
                    }
                    return Stub.getDefaultImpl().preparePlay(identity, source, trackId, trackConfig);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String registerIdentity(int identity, ICrossStatusCallback callback)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    // A null callback is sent as a null binder, which the serving side's
                    // asInterface turns back into null.
                    IBinder binder = (callback != null) ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_registerIdentity, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The string is whatever registerIdentity returned on the serving side,
                        // null included.
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().registerIdentity(identity, callback);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startPlay(int identity, int source, int trackId) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    data.writeInt(trackId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_startPlay, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return 0 != reply.readInt();
                    }

                    return Stub.getDefaultImpl().startPlay(identity, source, trackId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startRecord(int identity, int source, IAudioFrameCallback audioCallback) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    IBinder binder = (audioCallback != null) ? audioCallback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_startRecord, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return 0 != reply.readInt();
                    }
                    return Stub.getDefaultImpl().startRecord(identity, source, audioCallback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopPlay(int identity, int source, int trackId) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    data.writeInt(trackId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_stopPlay, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Void calls still wait for the reply, so an exception thrown remotely
                        // surfaces here.
                        return;
                    }
                    Stub.getDefaultImpl().stopPlay(identity, source, trackId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopRecord(int identity, int source) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_stopRecord, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().stopRecord(identity, source);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterIdentity(int identity) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_unregisterIdentity, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().unregisterIdentity(identity);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The case labels of onTransact.
         */
        static final int TRANSACTION_enablePlayRawData = 9;
        /**
         * These codes are the switch labels in onTransact and must match on both ends; renumbering
         * one side sends calls to the wrong method, for example code 7 would no longer reach
         * startPlay.
         */
        static final int TRANSACTION_prepare = 3;
        static final int TRANSACTION_preparePlay = 6;
        static final int TRANSACTION_registerIdentity = 1;
        static final int TRANSACTION_startPlay = 7;
        static final int TRANSACTION_startRecord = 4;
        static final int TRANSACTION_stopPlay = 8;
        static final int TRANSACTION_stopRecord = 5;
        static final int TRANSACTION_unregisterIdentity = 2;

        /**
         * attachInterface lets queryLocalInterface find this object, which is what lets
         * asInterface skip the Proxy in the same process.
         */
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and a
         * new Proxy otherwise.
         */
        public static IVDCRecordService asInterface(IBinder binder)
        {
            if(binder == null) {
                return null;
            }
            // queryLocalInterface returns the object registered by attachInterface under a
            // matching descriptor, or null for a remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if(local != null && local instanceof IVDCRecordService) {
                return (IVDCRecordService)local;
            } else {
                return new Proxy(binder);
            }
        }

        public static IVDCRecordService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only a non-null argument is stored and reported with true; a null argument returns false
         * and leaves the slot open, and once a value is stored any further call throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IVDCRecordService recordService)
        {
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(recordService != null) {
                Proxy.sDefaultImpl = recordService;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order the Proxy wrote
         * them, calls the implementation and writes a no-exception header followed by any result;
         * returning true tells Binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch(code) {
                case TRANSACTION_startPlay:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three reads map to identity,
                    // source and trackId as the Proxy wrote them: startPlay(5, 2, 7) puts 5, 2, 7
                    // in the parcel and they are read back in that order.
                    boolean playStarted = startPlay(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(playStarted ? 1 : 0);
                    return true;
                case TRANSACTION_startRecord:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback binder is wrapped by IAudioFrameCallback.Stub.asInterface,
                    // which gives a Proxy when the client lives in another process.
                    boolean recordStarted = startRecord(data.readInt(), data.readInt(),
                            com.oplus.vd.record.IAudioFrameCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(recordStarted ? 1 : 0);
                    return true;
                case TRANSACTION_stopPlay:
                    data.enforceInterface(DESCRIPTOR);
                    stopPlay(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerIdentity:
                    data.enforceInterface(DESCRIPTOR);
                    String response = registerIdentity(data.readInt(),
                            com.oplus.vd.record.ICrossStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(response);
                    return true;
                case TRANSACTION_unregisterIdentity:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterIdentity(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_preparePlay:
                    data.enforceInterface(DESCRIPTOR);
                    // The fourth int is the null marker written by the Proxy and is read before
                    // the TrackConfig, so a 0 yields null without reading further.
                    IAudioPlayCallback audioCallback = preparePlay(data.readInt(), data.readInt(), data.readInt(),
                            data.readInt() != 0? TrackConfig.CREATOR.createFromParcel(data): null);
                    reply.writeNoException();
                    // Sends the callback's binder or a null binder, which the Proxy's
                    // readStrongBinder and asInterface turn back into an interface or null.
                    reply.writeStrongBinder(audioCallback != null? audioCallback.asBinder(): null);
                    return true;
                case TRANSACTION_prepare:
                    data.enforceInterface(DESCRIPTOR);
                    Result result = prepare(data.readInt(), data.readInt());
                    reply.writeNoException();
                    // Writes the 1 or 0 presence marker the Proxy checks before calling
                    // Result.CREATOR.
                    if (result != null) {
                        reply.writeInt(1);
                        // Flag 1 marks a return value; Result.writeToParcel writes the same fields
                        // whatever the flag.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_stopRecord:
                    data.enforceInterface(DESCRIPTOR);
                    stopRecord(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_enablePlayRawData:
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = enablePlayRawData(data.readInt(), data.readInt(),
                            data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
            }
            // INTERFACE_TRANSACTION is the framework's query for the descriptor, answered with
            // DESCRIPTOR so a caller can check which interface this binder serves.
            if(code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                // Any other code goes to Binder.onTransact, which returns false for codes it does
                // not know, so a Proxy then falls back to the default implementation.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Implementation that does nothing: boolean methods return false, object methods return null
     * and void methods return at once; its asBinder returns null, so it suits the Proxy's fallback
     * slot rather than being sent over Binder.
     */
    public static class Default implements com.oplus.vd.record.IVDCRecordService
    {
        @Override
        public android.os.IBinder asBinder()
        {
            return null;
        }

        @Override
        public boolean enablePlayRawData(int identity, int source, boolean enable)
        {
            return false;
        }

        @Override
        public com.oplus.vd.record.Result prepare(int identity, int source)
        {
            return null;
        }

        @Override
        public IAudioPlayCallback preparePlay(int identity, int source, int trackId, TrackConfig trackConfig)
        {
            return null;
        }

        @Override
        public String registerIdentity(int identity, ICrossStatusCallback callback)
        {
            return null;
        }

        @Override
        public boolean startPlay(int identity, int source, int trackId)
        {
            return false;
        }

        @Override
        public boolean startRecord(int identity, int source, IAudioFrameCallback audioCallback)
        {
            return false;
        }

        @Override
        public void stopPlay(int identity, int source, int trackId)
        {
        }

        @Override
        public void stopRecord(int identity, int source)
        {
        }

        @Override
        public void unregisterIdentity(int identity)
        {
        }

        public Default()
        {
        }
    }

    /**
     * Interface token written by every Proxy call and checked by every onTransact case; both ends
     * must use the same string.
     */
    public static final String DESCRIPTOR = "com.oplus.vd.record.IVDCRecordService";

    public abstract boolean enablePlayRawData(int identity, int source, boolean enable)
            throws RemoteException;

    /**
     * May return null; across Binder a 0 marker stands in for the missing Result.
     */
    public abstract com.oplus.vd.record.Result prepare(int identity, int source) throws RemoteException;

    /**
     * trackConfig may be null and travels behind a presence marker; the returned callback arrives
     * as a binder and may be null.
     */
    public abstract IAudioPlayCallback preparePlay(int identity, int source, int trackId, TrackConfig trackConfig)
            throws RemoteException;

    public abstract String registerIdentity(int identity, ICrossStatusCallback callback) throws RemoteException;

    public abstract boolean startPlay(int identity, int source, int trackId) throws RemoteException;

    /**
     * audioCallback travels as a binder, so the serving side can call it in the client's process.
     */
    public abstract boolean startRecord(int identity, int source, IAudioFrameCallback audioCallback)
            throws RemoteException;

    public abstract void stopPlay(int identity, int source, int trackId) throws RemoteException;

    public abstract void stopRecord(int identity, int source) throws RemoteException;

    public abstract void unregisterIdentity(int identity) throws RemoteException;
}
