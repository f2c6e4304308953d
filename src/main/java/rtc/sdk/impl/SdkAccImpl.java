/*
 * Bridges an RtcAccount to a remote client: mStub is the binder object handed out, and the
 * AccNotify in mApp, set through it, receives forwarded events. Engine events arrive on the two
 * listener fields registered by initListeners and are forwarded to mApp. While no notifier is set
 * they are dropped, except that a new incoming call is disconnected. A RemoteException is only
 * printed, except in the group onCreate handler, where the call is also disconnected. Status query
 * results are never forwarded.
 */
package rtc.sdk.impl;

import android.content.Context;
import android.os.RemoteException;

import org.webrtc.SurfaceViewRenderer;

import rtc.sdk.aidl.AccNotify;
import rtc.sdk.aidl.SdkAcc;
import rtc.sdk.aidl.SdkCall;
import rtc.sdk.core.RtcAccount;
import rtc.sdk.core.RtcCall;
import rtc.sdk.iface.Connection;
import rtc.sdk.iface.DeviceListener;
import rtc.sdk.iface.GroupCallListener;

public class SdkAccImpl extends RtcAccount {

    /**
     * Remote callback for account events; null until setNotify and again after release.
     */
    AccNotify mApp = null;

    /**
     * Ignores the context and both views and returns a new SdkCallImpl, whose constructor
     * registers it as its own listener.
     */
    @Override
    protected RtcCall createCallObj(Context context, SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        return new SdkCallImpl();
    }

    /**
     * Registers the two listener fields below; SdkService calls it right after construction,
     * before handing out mStub.
     */
    public void initListeners() {
        setDeviceListener(mDLListener);
        mRest.setGroupCallListener(mGVListener);
    }

    DeviceListener mDLListener = new DeviceListener() {
        public void onDeviceStateChanged(int state){
            if(mApp!=null){
                try{
                    // The message and code are fixed as an empty string and 200; only the state
                    // varies.
                    mApp.onRegister(state,"",200);
                }catch (RemoteException e ){
                    e.printStackTrace();
                }
            }
        }

        public void onNewCall(Connection connect){
            if(mApp!=null){
                try{
                    // The cast requires an SdkCallImpl; its stub, not the Connection itself,
                    // crosses the binder.
                    SdkCallImpl call = (SdkCallImpl)connect;
                    mApp.onNewCall(call.mStub);
                }catch (RemoteException e){
                    e.printStackTrace();
                }
            }else{
                // With no notifier, no remote party learns of the call, so it is disconnected
                // rather than left pending.
                connect.disconnect();
            }
        }

        public void onReceiveIm(String from, String type, String content){
            if(mApp!=null){
                try{
                    mApp.onReceiveIm(from,type,content);
                }catch (RemoteException e ){
                    e.printStackTrace();
                }
            }
        }
        public void onSendIm(int result){
            if(mApp!=null){
                try{
                    mApp.onSendIm(result);
                }catch (RemoteException e ){
                    e.printStackTrace();
                }
            }
        }
        // Results of status queries are not forwarded to the remote side.
        public void onQueryStatus(int result, String status){

        }
    };

    GroupCallListener mGVListener = new GroupCallListener() {
        public void onNotify(String memberList){
            if(mApp!=null){
                try{
                    mApp.onNtyGroupCall(memberList);
                }catch (RemoteException e){
                    e.printStackTrace();
                }
            }
        }
        // Unlike onNewCall, a failed delivery disconnects the group call, while a missing notifier
        // leaves it untouched.
        public void onCreate(Connection connect){
            if(mApp!=null){
                try{
                    SdkCallImpl call = (SdkCallImpl)connect;
                    mApp.onGroupCall(call.mStub);
                }catch (RemoteException e ){
                    e.printStackTrace();
                    connect.disconnect();
                }
            }
        }
        public void onResponse(int result, String memberList){
            if(mApp!=null){
                try{
                    mApp.onRspGroupCall(result,memberList);
                }catch (RemoteException e){
                    e.printStackTrace();
                }
            }
        }
    };


    SdkAcc.Stub mStub = new SdkAcc.Stub() {
        public SdkCall newCall(String peer) throws RemoteException{
            // Passes only the peer number; context, views and connection listener are null, and
            // the returned Connection is cast to SdkCallImpl for its stub.
            SdkCallImpl imp = (SdkCallImpl)connect(null, null, null, peer, null);
            return imp.mStub;
        }

        public void hangupAll() throws RemoteException{
            disConnectAll();
        }
        // Releases the account first, then clears mStub and mApp so later events find no notifier.
        public void release() throws RemoteException{
            SdkAccImpl.this.release();
            mStub = null;
            mApp = null;
        }

        // Always returns true, whatever initAccount does.
        public boolean registerFull(String no) throws RemoteException{
            initAccount(no);
            return true;
        }
        public void setNotify(AccNotify app) throws RemoteException{
            mApp = app;
        }
		// Forwards the arguments unchanged to mRest, whose group listener was set in
		// initListeners.
		public void optGroupCall(int vs, String memberlist) {
			mRest.groupCall(vs, memberlist);
		}
    };
    
}
