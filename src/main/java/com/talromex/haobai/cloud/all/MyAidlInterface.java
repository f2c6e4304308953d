/*
 * Binder interface with a single call, getData, which returns a String. Stub is the service side:
 * it registers itself under DESCRIPTOR and answers transaction codes in onTransact. Proxy is the
 * client side: it writes the interface token, sends TRANSACTION_getData and reads the reply.
 * asInterface picks between them, giving same-process callers the Stub itself and other callers a
 * Proxy. Both sides must agree on DESCRIPTOR and on the order in which the reply is written and
 * read.
 */
package com.talromex.haobai.cloud.all;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL接口
 */
public interface MyAidlInterface extends IInterface {

    abstract class Stub extends Binder implements MyAidlInterface {
        /**
         * FIRST_CALL_TRANSACTION is the lowest code available for application calls.
         */
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * DESCRIPTOR：描述符(一个类的唯一标识)，通常为该类的全路径
         */
        private static final String DESCRIPTOR = "com.talromex.haobai.cloud.all.IMyAidlInterface";

        //获取继承自IInterface的代理对象，客户端用asInterface获取IBinder对象后，会判断是在本地还是远程用于做不同的处理
        public static MyAidlInterface asInterface(IBinder Binder) {
            if (Binder == null) {
                return null;
            }
            // Returns non-null only when the Binder lives in this process and was registered by
            // attachInterface with the same descriptor.
            IInterface iInterface = Binder.queryLocalInterface(DESCRIPTOR);
            //当前进程为本地进程，不需要进行跨进程通信
            if ((iInterface != null) && (iInterface instanceof MyAidlInterface)) {
                return (MyAidlInterface) iInterface;
            }
            //当前Binder对象存在两个进程间，不能直接获取，需要进行进程间通信
            return new Proxy(Binder);
        }

        public Stub() {
            // Registers this object so that queryLocalInterface finds it in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case MyAidlInterface.Stub.TRANSACTION_getData: {
                    // Checks the token the Proxy wrote with writeInterfaceToken; a call with a
                    // different descriptor is rejected.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getData();
                    // writeNoException followed by the string must match the Proxy reading
                    // readException and then readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not handled above fall through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MyAidlInterface {
            /**
             * 远程Binder对象
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
                    // Rethrows any exception that the remote side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled even if transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    String getData() throws RemoteException;

}
