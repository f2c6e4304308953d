/*
 * Callback passed to RtcClient.initialize, receiving one integer code.
 */
package rtc.sdk.iface;

public interface ClientListener {
	public void onInit(int code);
}
