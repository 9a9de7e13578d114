/*
 * Binder contract for an external video input service: it is configured with an int type and an
 * Intent, started, stopped, polled for its running state and given status listeners.
 * Stub.asInterface turns an IBinder into this interface; across processes it returns a Proxy,
 * which packs each call into a Parcel under a numeric code. The service's Stub subclass unpacks
 * the Parcel in onTransact and calls its own implementation. Both sides must use the same
 * descriptor token, codes and argument order. A process-wide fallback implementation can be
 * installed once for calls the remote side does not handle.
 */
package io.agora.avc.screenshare;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through a Proxy crosses processes and can
 * fail in transport.
 */
public interface ExternalVideoInputService2 extends IInterface {
    boolean configure(int type, Intent intent) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    boolean isRunning() throws RemoteException;

    void registerListener(ScreenShareListener listener) throws RemoteException;

    void unregisterListener(ScreenShareListener listener) throws RemoteException;

    /**
     * Service side: a subclass implements the six methods and is handed out as its IBinder;
     * incoming calls reach onTransact and are dispatched by code.
     */
    abstract class Stub extends Binder implements ExternalVideoInputService2 {
        private static final String DESCRIPTOR = "io.agora.avc.screenshare.IExternalVideoInputService";
        /**
         * These values match the literal case labels in onTransact and the code each Proxy method
         * passes to transact, so changing one without the others misroutes calls.
         */
        static final int TRANSACTION_configure = 1;
        static final int TRANSACTION_start = 2;
        static final int TRANSACTION_stop = 3;
        static final int TRANSACTION_isRunning = 4;
        static final int TRANSACTION_registerListener = 5;
        static final int TRANSACTION_unregisterListener = 6;

        /**
         * Registering the descriptor makes queryLocalInterface on this binder return this object,
         * which lets asInterface skip marshalling within one process.
         */
        public Stub() {
            this.attachInterface(this, "io.agora.avc.screenshare.IExternalVideoInputService");
        }

        /**
         * A null binder gives null. A binder that owns a local implementation under this
         * descriptor is returned as-is and called directly. Any other binder is wrapped in a new
         * Proxy on each call.
         */
        public static ExternalVideoInputService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                return (ExternalVideoInputService2) (iin != null && iin instanceof ExternalVideoInputService2 ? (ExternalVideoInputService2) iin : new ExternalVideoInputService2.Stub.Proxy(obj));
            }
        }

        public static ExternalVideoInputService2 getDefaultImpl() {
            return ExternalVideoInputService2.Stub.Proxy.sDefaultImpl;
        }

        /**
         * One-time setter: the first non-null impl is stored and true is returned. A null impl
         * returns false and leaves the slot empty. Once the slot is filled, any later call throws
         * IllegalStateException, even a call with null.
         */
        public static boolean setDefaultImpl(ExternalVideoInputService2 impl) {
            if (ExternalVideoInputService2.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ExternalVideoInputService2.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order the matching Proxy method wrote them and
         * writes a reply that the Proxy reads back in the same order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks the interface token the Proxy wrote first; a mismatch throws
                    // SecurityException before any argument is read.
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    int type = data.readInt();
                    Intent intent;
                    // The int before the Intent is a presence marker: 0 means the caller passed
                    // null and no Intent follows, any other value means an Intent is parcelled
                    // next.
                    if (0 != data.readInt()) {
                        intent = (Intent) Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    boolean configured = this.configure(type, intent);
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before it reads the int. The boolean is encoded as 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(configured ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    this.start();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    this.stop();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    boolean running = this.isRunning();
                    reply.writeNoException();
                    reply.writeInt(running ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    // A null binder becomes a null listener. A listener from another process
                    // arrives wrapped in a Proxy that calls back over binder.
                    ScreenShareListener listener = io.agora.avc.screenshare.ScreenShareListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("io.agora.avc.screenshare.IExternalVideoInputService");
                    // asInterface builds a new Proxy for each remote listener, so this object is
                    // never the same instance that was registered. Implementations matching
                    // listeners for removal need to compare asBinder() results rather than
                    // references.
                    ScreenShareListener removedListener = io.agora.avc.screenshare.ScreenShareListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(removedListener);
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString("io.agora.avc.screenshare.IExternalVideoInputService");
                    return true;
                // Other codes go to Binder's default handling, which returns false for codes it
                // does not know, and the caller's transact then reports false.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: wraps a remote IBinder and turns each interface call into a synchronous
         * transact with flags 0, blocking until the reply arrives.
         */
        private static class Proxy implements ExternalVideoInputService2 {
            /**
             * Static, so one fallback is shared by every Proxy of this interface in the process;
             * it is set only through Stub.setDefaultImpl.
             */
            public static ExternalVideoInputService2 sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "io.agora.avc.screenshare.IExternalVideoInputService";
            }

            public boolean configure(int type, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    // Writes the token, the type, the presence marker and then the Intent, which
                    // is the order case 1 of onTransact reads them.
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    _data.writeInt(type);
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The reply is parsed when transact returns true or when no fallback is
                    // installed; readException rethrows an exception sent back by the remote side.
                    // Only a false transact with a fallback present skips the reply.
                    if (this.mRemote.transact(1, _data, _reply, 0) || ExternalVideoInputService2.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = 0 != _reply.readInt();
                        return _result;
                    }

                    // The fallback receives the same arguments the remote call would have
                    // received.
                    _result = ExternalVideoInputService2.Stub.getDefaultImpl().configure(type, intent);
                } finally {
                    // Both parcels return to the pool on every exit, including the early return
                    // inside the try block and any thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    // Same rule as in configure, written with the condition inverted: the fallback
                    // runs only when transact returned false and a fallback is set; otherwise the
                    // reply header is checked.
                    if (!this.mRemote.transact(2, _data, _reply, 0) && ExternalVideoInputService2.Stub.getDefaultImpl() != null) {
                        ExternalVideoInputService2.Stub.getDefaultImpl().start();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    if (!this.mRemote.transact(3, _data, _reply, 0) && ExternalVideoInputService2.Stub.getDefaultImpl() != null) {
                        ExternalVideoInputService2.Stub.getDefaultImpl().stop();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean isRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    // Example: a remote isRunning() returning true writes 1, so 0 != 1 makes this
                    // true; a written 0 gives false.
                    if (this.mRemote.transact(4, _data, _reply, 0) || ExternalVideoInputService2.Stub.getDefaultImpl() == null) {
                        _reply.readException();

                        _result = 0 != _reply.readInt();
                        return _result;
                    }

                    _result = ExternalVideoInputService2.Stub.getDefaultImpl().isRunning();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void registerListener(ScreenShareListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    // A null listener is sent as a null binder, which the service side turns back
                    // into null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.mRemote.transact(5, _data, _reply, 0) || ExternalVideoInputService2.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ExternalVideoInputService2.Stub.getDefaultImpl().registerListener(listener);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterListener(ScreenShareListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IExternalVideoInputService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.mRemote.transact(6, _data, _reply, 0) || ExternalVideoInputService2.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ExternalVideoInputService2.Stub.getDefaultImpl().unregisterListener(listener);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation: configure and isRunning return false and the other methods do nothing,
     * so it can be passed to setDefaultImpl to give fixed results for unhandled transactions.
     */
    class DefaultImpl implements ExternalVideoInputService2 {
        @Override
        public IBinder asBinder() {
            // Returns no binder, so this object cannot be sent across processes.
            return null;
        }

        @Override
        public boolean configure(int type, Intent intent) throws RemoteException {
            return false;
        }

        @Override
        public void start() throws RemoteException {

        }

        @Override
        public void stop() throws RemoteException {

        }

        @Override
        public boolean isRunning() throws RemoteException {
            return false;
        }

        @Override
        public void registerListener(ScreenShareListener listener) throws RemoteException {

        }

        @Override
        public void unregisterListener(ScreenShareListener listener) throws RemoteException {

        }
    }
}
