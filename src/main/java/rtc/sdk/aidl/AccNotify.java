package rtc.sdk.aidl;

/**
 * What the SDK service tells the application about an account.
 * Binder interface in the form the AIDL compiler gives AccNotify.aidl.
 */
public interface AccNotify extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements rtc.sdk.aidl.AccNotify
  {
    private static final java.lang.String DESCRIPTOR = "rtc.sdk.aidl.AccNotify";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an rtc.sdk.aidl.AccNotify interface,
     * generating a proxy if needed.
     */
    public static rtc.sdk.aidl.AccNotify asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof rtc.sdk.aidl.AccNotify))) {
        return ((rtc.sdk.aidl.AccNotify)iin);
      }
      return new rtc.sdk.aidl.AccNotify.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onRegister:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          this.onRegister(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNewCall:
        {
          data.enforceInterface(descriptor);
          rtc.sdk.aidl.SdkCall _arg0;
          _arg0 = rtc.sdk.aidl.SdkCall.Stub.asInterface(data.readStrongBinder());
          this.onNewCall(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onReceiveIm:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onReceiveIm(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSendIm:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onSendIm(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNtyGroupCall:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onNtyGroupCall(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGroupCall:
        {
          data.enforceInterface(descriptor);
          rtc.sdk.aidl.SdkCall _arg0;
          _arg0 = rtc.sdk.aidl.SdkCall.Stub.asInterface(data.readStrongBinder());
          this.onGroupCall(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRspGroupCall:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onRspGroupCall(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements rtc.sdk.aidl.AccNotify
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onRegister(int state, java.lang.String info, int code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          _data.writeString(info);
          _data.writeInt(code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRegister, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNewCall(rtc.sdk.aidl.SdkCall call) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((call!=null))?(call.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNewCall, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onReceiveIm(java.lang.String from, java.lang.String type, java.lang.String content) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(from);
          _data.writeString(type);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onReceiveIm, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSendIm(int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(result);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSendIm, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNtyGroupCall(java.lang.String memberList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(memberList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNtyGroupCall, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGroupCall(rtc.sdk.aidl.SdkCall call) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((call!=null))?(call.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGroupCall, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRspGroupCall(int result, java.lang.String memberList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(result);
          _data.writeString(memberList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRspGroupCall, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onRegister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onNewCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onReceiveIm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onSendIm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onNtyGroupCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onGroupCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onRspGroupCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  public void onRegister(int state, java.lang.String info, int code) throws android.os.RemoteException;
  public void onNewCall(rtc.sdk.aidl.SdkCall call) throws android.os.RemoteException;
  public void onReceiveIm(java.lang.String from, java.lang.String type, java.lang.String content) throws android.os.RemoteException;
  public void onSendIm(int result) throws android.os.RemoteException;
  public void onNtyGroupCall(java.lang.String memberList) throws android.os.RemoteException;
  public void onGroupCall(rtc.sdk.aidl.SdkCall call) throws android.os.RemoteException;
  public void onRspGroupCall(int result, java.lang.String memberList) throws android.os.RemoteException;
}
