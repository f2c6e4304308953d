/*
 * Call-handle contract returned by Device.connect and delivered through DeviceListener.onNewCall;
 * the account code casts each Connection it receives to SdkCallImpl and hands out that object's
 * stub instead.
 */
package rtc.sdk.iface;

import android.content.Context;

import org.webrtc.SurfaceViewRenderer;

public interface Connection {
    public void ignore();
    /**
     * SdkCallImpl's remote accept passes null for the context and both views, and 1 for each
     * rotation.
     */
    public void accept(int vs,
    		Context ctx,
    		SurfaceViewRenderer local_view,
    		SurfaceViewRenderer remote_view,
    		int screen_rotation_local,
    		int screen_rotation_remote);
    public void disconnect();
    public void reject();
    public long getCallDuration();
    public void setMuted(Boolean isMute);
    public void sendDigits(char c);
    public int fillSend(int rs);
    public void setCamera(int type);
    public String info();
    public void resetVideoViews();
    public int setCameraAngle(int angle);
    public int takeRemotePicture(String path);
    public int callRecordStart(String path);
    public int callRecordStop();
    public void ctbriVideoProcessing(int id, int arg1,int arg2);
    /**
     * SdkCallImpl passes itself here from its constructor.
     */
    public void setIncomingListener(ConnectionListener iml);
}
