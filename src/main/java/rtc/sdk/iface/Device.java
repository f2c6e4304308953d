/*
 * Contract for placing, ending and messaging calls on one account.
 */
package rtc.sdk.iface;

import android.content.Context;

import org.webrtc.SurfaceViewRenderer;

public interface Device {
	public void release();
	
	/**
	 * SdkAccImpl's newCall supplies only the peer number and passes null for the context, views
	 * and listener.
	 */
	public Connection connect(	Context ctx,
								SurfaceViewRenderer local_view,
								SurfaceViewRenderer remote_view,
								String remote_no,
								ConnectionListener connection_listener);
	public void disConnectAll();
	public void setDeviceListener(DeviceListener lis);
	public int sendIm(String to, String etype, String payload);
	public int queryStatus(String to);
	public GroupMgr getGroup();
}
