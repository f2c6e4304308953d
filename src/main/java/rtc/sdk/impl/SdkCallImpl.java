/*
 * Adapts an RtcCall to a remote client: mStub is the binder handed out, and the CallNotify in
 * mApp, set through it, receives ring, accept and fail notices. The object receives its own call
 * events by registering itself as listener in the constructor. Connecting and connected events end
 * the call when no notifier is set or delivery fails. A disconnect notifies once, ignoring
 * delivery errors, and then clears mApp.
 */
package rtc.sdk.impl;

import android.os.RemoteException;

import rtc.sdk.aidl.CallNotify;
import rtc.sdk.aidl.SdkCall;
import rtc.sdk.core.RtcCall;
import rtc.sdk.iface.ConnectionListener;

public class SdkCallImpl extends RtcCall implements ConnectionListener{
    public SdkCallImpl() {
        super.setIncomingListener(this);
    }
    public void onConnecting(){
        if(mApp!=null){
            try{
                mApp.onRing();
            }catch (RemoteException e){
                e.printStackTrace();
                super.disconnect();
            }
        }else{
            super.disconnect();
        }
    }
    public void onConnected(){
        if(mApp!=null){
            try{
                mApp.onAccept();
            }catch (RemoteException e){
                e.printStackTrace();
                super.disconnect();
            }
        }else{
            super.disconnect();
        }
    }
    public void onDisconnected(int reason){
        if(mApp!=null) {
            try{
                mApp.onFail(reason);
            }catch (RemoteException e){
                e.printStackTrace();
            }
            // Cleared so the fail notice is sent at most once; any later connecting or connected
            // event then disconnects.
            mApp = null;
        }
    }
    public void onNetStatus(int ice_rx_tx, String sdp){

    }

    public SdkCall.Stub mStub = new SdkCall.Stub() {
        public int accept(int vs) throws RemoteException{
            // Accepts with a null context and views and rotation 1 for both sides; always returns
            // 0.
            SdkCallImpl.this.accept(vs,null,null,null,1,1);
            return 0;
        }

        public void hangup() throws RemoteException{
            disconnect();
        }
        public void release() throws RemoteException{
            hangup();
            mApp = null;
        }
        public void sendDTMF(int digit) throws RemoteException{
            sendDigits((char)digit);
        }
        public void muteMic(int mute) throws RemoteException{
            setMuted(mute!=0);
        }
        public void setNotify(CallNotify app) throws RemoteException{
            mApp = app;
        }

        public String getInfo() throws RemoteException{
            return info();
        }
    };

    CallNotify mApp = null;
}
