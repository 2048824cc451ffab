/*
 * Binder interface with one call, getUserInfo, written in the shape AIDL tools produce. Stub is
 * the serving side: asInterface gives callers either the local object or a Proxy, and onTransact
 * answers transaction 1 by calling getUserInfo and writing the result. Proxy is the calling side:
 * it writes the interface token, runs a blocking transact and reads the reply. Both sides share
 * one wire format that must stay in step: the token, then in the reply an exception header, an int
 * flag (1 for a value, 0 for null) and, when the flag is 1, the UserParameter body.
 */
package com.example.administrator.rjproject;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserInterface  extends IInterface{

    public static abstract class Stub extends Binder implements UserInterface {
        /**
         * The same descriptor text is also written as a literal in each place below; every copy
         * must match, or the token check in onTransact rejects the call.
         */
        private static final String DESCRIPTOR = "com.example.administrator.rjproject.UserInterface";
        /**
         * Proxy and onTransact must use the same code; 1 is also the value of
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getUserInfo = 1;

        public Stub() {
            this.attachInterface(this, "com.example.administrator.rjproject.UserInterface");//第一个参数为IInterface对象，第二个参数为接口描述符
        }

        public static UserInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {//如果在同一进程，则返回本地实例，如果在不同进程，则返回一个UserInterface代理
                IInterface iin = obj.queryLocalInterface("com.example.administrator.rjproject.UserInterface");
                return (UserInterface)(iin != null && iin instanceof UserInterface?(UserInterface)iin: new Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            UserParameter _result;
            switch(code) {
                case TRANSACTION_getUserInfo:
                    // Rejects a parcel whose interface token differs from the descriptor the Proxy
                    // wrote.
                    data.enforceInterface("com.example.administrator.rjproject.UserInterface");
                    _result = this.getUserInfo();
                    // Must come before the result, because the Proxy calls readException first and
                    // then reads the flag.
                    reply.writeNoException();
                    if(_result != null) {
                        reply.writeInt(1);
                        // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                        // object as a return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Standard query that asks which interface this binder implements; the reply is
                // the descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.example.administrator.rjproject.UserInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements UserInterface {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.example.administrator.rjproject.UserInterface";
            }

            /**
             * Both parcels come from the pool and are recycled in finally, even when transact or
             * reading throws.
             */
            public UserParameter getUserInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                UserParameter _result;
                try {
                    _data.writeInterfaceToken("com.example.administrator.rjproject.UserInterface");
                    // Flags 0 make this a two-way call that blocks until the serving side has
                    // filled the reply.
                    this.mRemote.transact(Stub.TRANSACTION_getUserInfo, _data, _reply, 0);
                    _reply.readException();
                    // The body is read only when the flag is nonzero; a 0 from the server stands
                    // for a null user.
                    if(0 != _reply.readInt()) {
                        _result = (UserParameter) UserParameter.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
    /**
     * Returns null when the serving side has no stored user.
     */
    public UserParameter getUserInfo() throws RemoteException;
}
