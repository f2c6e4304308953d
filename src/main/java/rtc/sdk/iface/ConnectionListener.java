/*
 * Call-progress callbacks that SdkCallImpl implements and relays to CallNotify.
 */
package rtc.sdk.iface;

public interface ConnectionListener {
	public void onConnecting();
    public void onConnected();
    public void onDisconnected(int reason);
    public void onNetStatus(int ice_rx_tx, String sdp);
}
