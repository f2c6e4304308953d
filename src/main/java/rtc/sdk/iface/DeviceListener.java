/*
 * Account event callbacks; SdkAccImpl implements them and relays most to a remote AccNotify.
 */
package rtc.sdk.iface;

public interface DeviceListener {
    public void onDeviceStateChanged(int state);
    public void onReceiveIm(String from, String etype, String payload);
    public void onSendIm(int rspcode);
    public void onQueryStatus(int rspcode, String payload);
    public void onNewCall(Connection connect);
}
