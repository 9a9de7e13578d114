/*
 * One-method binder callback that carries int status updates back to a registered listener. The
 * listener side subclasses Stub and passes it to ExternalVideoInputService2.registerListener as a
 * binder. The service side wraps that binder with Stub.asInterface, and each onStatusChanged on
 * the resulting Proxy is sent under code 1 and dispatched by the Stub's onTransact. Both sides use
 * the same descriptor token. A fallback implementation can be installed once for calls the remote
 * binder does not handle.
 */
package io.agora.avc.screenshare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScreenShareListener extends IInterface {
    void onStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements ScreenShareListener {
        private static final String DESCRIPTOR = "io.agora.avc.screenshare.IShareScreenListener";
        static final int TRANSACTION_onStatusChanged = 1;

        /**
         * Registering the descriptor lets asInterface return this object directly when the
         * listener lives in the same process.
         */
        public Stub() {
            this.attachInterface(this, "io.agora.avc.screenshare.IShareScreenListener");
        }

        /**
         * Null gives null. A local listener under this descriptor is returned without marshalling,
         * and any other binder gets a new Proxy each time.
         */
        public static ScreenShareListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("io.agora.avc.screenshare.IShareScreenListener");
                return (ScreenShareListener) (iin != null && iin instanceof ScreenShareListener ? (ScreenShareListener) iin : new ScreenShareListener.Stub.Proxy(obj));
            }
        }

        public static ScreenShareListener getDefaultImpl() {
            return ScreenShareListener.Stub.Proxy.sDefaultImpl;
        }

        /**
         * The first non-null impl is stored and true is returned; null returns false. Any call
         * after the slot is filled throws IllegalStateException.
         */
        public static boolean setDefaultImpl(ScreenShareListener impl) {
            if (ScreenShareListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ScreenShareListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects a parcel whose leading token is not this descriptor before the
                    // status is read.
                    data.enforceInterface("io.agora.avc.screenshare.IShareScreenListener");
                    int status = data.readInt();
                    // The status int reaches the implementation unchanged; its values are defined
                    // by whoever sends them.
                    this.onStatusChanged(status);
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString("io.agora.avc.screenshare.IShareScreenListener");
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling, which makes the
                    // sender's transact return false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ScreenShareListener {
            /**
             * Shared by every listener Proxy in the process and filled only through
             * Stub.setDefaultImpl.
             */
            public static ScreenShareListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "io.agora.avc.screenshare.IShareScreenListener";
            }

            /**
             * Flags 0 make this a two-way call, so the sender blocks until the listener's
             * onStatusChanged returns and the reply is written.
             */
            public void onStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("io.agora.avc.screenshare.IShareScreenListener");
                    _data.writeInt(status);
                    // The reply is read unless transact returned false while a fallback is set;
                    // only in that case does the fallback get the status.
                    if (this.mRemote.transact(1, _data, _reply, 0) || ScreenShareListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ScreenShareListener.Stub.getDefaultImpl().onStatusChanged(status);
                } finally {
                    // Parcels are recycled on every path, including the early return after the
                    // reply is read.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Does nothing on status changes and has no binder, so it fits setDefaultImpl as a silent
     * fallback.
     */
    class DefaultImpl implements ScreenShareListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStatusChanged(int status) throws RemoteException {

        }
    }
}
