/*
 * Group-call callbacks that SdkAccImpl relays to its AccNotify object.
 */
package rtc.sdk.iface;

public interface GroupCallListener {
	public void onNotify(String ntylist);
	public void onCreate(Connection c);
	public void onResponse(int result, String memberlist);
}
