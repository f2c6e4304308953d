/*
 * Group-call entry point, plus registration of a GroupCallListener for results.
 */
package rtc.sdk.iface;

public interface GroupMgr {
	public int groupCall(int vs, String memberlist);
	public void setGroupCallListener(GroupCallListener glist);
}
