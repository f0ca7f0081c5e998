package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the record service. The Proxy, the transaction codes and the onTransact
 * switch must agree on codes and on argument order, or calls reach the wrong method or misread
 * their arguments.
 */
public interface IVDCRecordService extends IInterface
{
    public static abstract class Stub extends Binder implements IVDCRecordService
    {
        /**
         * Client-side half: marshals each call into a Parcel and sends it through mRemote.
         */
        private static class Proxy implements com.oplus.vd.record.IVDCRecordService
        {
            /**
             * Set only through Stub.setDefaultImpl. It is used when transact returns false.
             */
            public static com.oplus.vd.record.IVDCRecordService sDefaultImpl;
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder binder)
            {
                mRemote = binder;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * A true enable goes on the wire as 1. Any non-zero reply int is read as true.
             */
            @Override
            public boolean enablePlayRawData(int i, int j, boolean enable) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean enabled;
                    data.writeInterfaceToken("com.oplus.vd.record.IVDCRecordService");
                    data.writeInt(i);
                    data.writeInt(j);
                    int value = ((enable) ? 1 : 0);
                    data.writeInt(value);
                    // If transact returns false and a default implementation is set, the call is
                    // delegated to it. Otherwise the reply is read, and a remote exception is
                    // rethrown by readException before the result is touched.
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_enablePlayRawData, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        enabled = (0 != reply.readInt()) ? true : false;
                        return enabled;
                    }
                    return Stub.getDefaultImpl().enablePlayRawData(i, j, enable);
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
            public com.oplus.vd.record.Result prepare(int i, int j) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Result result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(j);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_prepare, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A leading 0 means the service returned null. A leading non-zero int
                        // means a Result body follows.
                        result = (0 != reply.readInt())
                                ? Result.CREATOR.createFromParcel(reply)
                                : null;
                        return result;
                    }
                    return Stub.getDefaultImpl().prepare(i, j);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IAudioPlayCallback preparePlay(int i, int j, int k, TrackConfig trackConfig)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.vd.record.IVDCRecordService");
                    data.writeInt(i);
                    data.writeInt(j);
                    data.writeInt(k);
                    // A null marker of 0 or 1 precedes the config, matching the readInt check in
                    // onTransact case 6.
                    if(trackConfig != null) {
                        data.writeInt(0x1);
                        trackConfig.writeToParcel(data, 0x0);
                    } else {
                        data.writeInt(0x0);
                    }
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_preparePlay, data, reply, 0);
                    if(transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null binder in the reply yields a null callback.
                        IAudioPlayCallback audioCallback = IAudioPlayCallback.Stub.asInterface(reply.readStrongBinder());
                        return audioCallback;
                    }
                    return Stub.getDefaultImpl().preparePlay(i, j, k, trackConfig);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String registerIdentity(int i, ICrossStatusCallback callback)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String s;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    // A null callback is sent as a null binder, which the service side turns back
                    // into a null interface.
                    IBinder binder = (callback != null) ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_registerIdentity, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        s = reply.readString();
                        return s;
                    }
                    return Stub.getDefaultImpl().registerIdentity(i, callback);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startPlay(int i, int j, int k) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(j);
                    data.writeInt(k);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_startPlay, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        boolean started = false;
                        reply.readException();
                        // This returns true only for a non-zero reply.
                        return (0 != reply.readInt()) ? true : started;
                    }

                    return Stub.getDefaultImpl().startPlay(i, j, k);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startRecord(int i, int j, IAudioFrameCallback audioCallback) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(j);
                    IBinder binder = (audioCallback != null) ? audioCallback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_startRecord, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        boolean started = false;
                        reply.readException();
                        return (0 != reply.readInt()) ? true : started;
                    }
                    return Stub.getDefaultImpl().startRecord(i, j, audioCallback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopPlay(int i, int j, int k) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.vd.record.IVDCRecordService");
                    data.writeInt(i);
                    data.writeInt(j);
                    data.writeInt(k);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_stopPlay, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().stopPlay(i, j, k);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopRecord(int i, int j) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(j);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_stopRecord, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().stopRecord(i, j);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterIdentity(int i) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_unregisterIdentity, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().unregisterIdentity(i);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * These values must match the literal case labels in onTransact.
         */
        static final int TRANSACTION_enablePlayRawData = 9;
        static final int TRANSACTION_prepare = 3;
        static final int TRANSACTION_preparePlay = 6;
        static final int TRANSACTION_registerIdentity = 1;
        static final int TRANSACTION_startPlay = 7;
        static final int TRANSACTION_startRecord = 4;
        static final int TRANSACTION_stopPlay = 8;
        static final int TRANSACTION_stopRecord = 5;
        static final int TRANSACTION_unregisterIdentity = 2;

        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface find this object, so
            // same-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A local Stub is returned directly; anything else is
         * wrapped in a Proxy.
         */
        public static IVDCRecordService asInterface(IBinder binder)
        {
            if(binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if(iinterface != null && iinterface instanceof IVDCRecordService) {
                return (IVDCRecordService)iinterface;
            } else {
                return new Proxy(binder);
            }
        }

        public static IVDCRecordService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only one default can ever be installed. Any call after that throws, even one passing
         * null. A null argument installs nothing and returns false.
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
         * Service-side dispatch. Each case checks the interface token, reads the arguments in the
         * same order the Proxy wrote them, then writes a no-exception header before the result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch(code) {
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads happen in wire order.
                    boolean playStarted = startPlay(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(playStarted ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    boolean recordStarted = startRecord(data.readInt(), data.readInt(),
                            com.oplus.vd.record.IAudioFrameCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(recordStarted ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    stopPlay(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String s = registerIdentity(data.readInt(),
                            com.oplus.vd.record.ICrossStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(s);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterIdentity(data.readInt());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // The fourth readInt is the null marker and must be read before the
                    // TrackConfig body.
                    IAudioPlayCallback audioCallback = preparePlay(data.readInt(), data.readInt(), data.readInt(),
                            data.readInt() != 0? TrackConfig.CREATOR.createFromParcel(data): null);
                    reply.writeNoException();
                    reply.writeStrongBinder(audioCallback != null? audioCallback.asBinder(): null);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    Result result = prepare(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // Result.writeToParcel ignores the flags value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    stopRecord(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = enablePlayRawData(data.readInt(), data.readInt(),
                            data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
            }
            // This code is answered with the descriptor alone, without enforceInterface or reading
            // arguments.
            if(code == 0x5f4e5446) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                // Codes not handled here fall through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op implementation: queries return false or null, and void methods do nothing.
     */
    public static class Default implements com.oplus.vd.record.IVDCRecordService
    {
        @Override
        public android.os.IBinder asBinder()
        {
            return null;
        }

        @Override
        public boolean enablePlayRawData(int i, int j, boolean enable)
        {
            return false;
        }

        @Override
        public com.oplus.vd.record.Result prepare(int i, int j)
        {
            return null;
        }

        @Override
        public IAudioPlayCallback preparePlay(int i, int j, int k, TrackConfig trackConfig)
        {
            return null;
        }

        @Override
        public String registerIdentity(int i, ICrossStatusCallback callback)
        {
            return null;
        }

        @Override
        public boolean startPlay(int i, int j, int k)
        {
            return false;
        }

        @Override
        public boolean startRecord(int i, int j, IAudioFrameCallback audioCallback)
        {
            return false;
        }

        @Override
        public void stopPlay(int i, int j, int k)
        {
        }

        @Override
        public void stopRecord(int i, int j)
        {
        }

        @Override
        public void unregisterIdentity(int i)
        {
        }

        public Default()
        {
        }
    }

    public static final String DESCRIPTOR = "com.oplus.vd.record.IVDCRecordService";

    public abstract boolean enablePlayRawData(int i, int j, boolean enable)
            throws RemoteException;

    public abstract com.oplus.vd.record.Result prepare(int i, int j) throws RemoteException;

    public abstract IAudioPlayCallback preparePlay(int i, int j, int k, TrackConfig trackConfig)
            throws RemoteException;

    public abstract String registerIdentity(int i, ICrossStatusCallback callback) throws RemoteException;

    public abstract boolean startPlay(int i, int j, int k) throws RemoteException;

    public abstract boolean startRecord(int i, int j, IAudioFrameCallback audioCallback)
            throws RemoteException;

    public abstract void stopPlay(int i, int j, int k) throws RemoteException;

    public abstract void stopRecord(int i, int j) throws RemoteException;

    public abstract void unregisterIdentity(int i) throws RemoteException;
}
