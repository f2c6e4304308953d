package contact.select.listener;

/**
 * 邀请成员界面：接收IM服务器的邀请结果
 */
public interface OnSelectChangeListener {

    /** 建群的结果（JSON：groupId）。 */
    void onGroupCreated(String json);

    /** 拉人进群的结果（提示语，"拉人成功"）。 */
    void onInviteResult(String tip);
}
