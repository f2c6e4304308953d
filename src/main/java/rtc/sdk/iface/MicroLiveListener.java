/*
 * Callback set: request and response notices, plus a created Connection.
 */
package rtc.sdk.iface;

public interface MicroLiveListener {
	public void onRequest(int info, String requester);
	public void onResponse(int info, String operator);
	public void onCreate(Connection c);
}
