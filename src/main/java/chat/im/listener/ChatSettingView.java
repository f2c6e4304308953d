package chat.im.listener;

/**
 * 聊天设置界面：接收IM服务器的群成员与踢人结果
 */
public interface ChatSettingView {

    /** 群成员（JSON：groupId、groupUserList）。 */
    void onGroupMembers(String json);

    /** 踢人的结果（提示语，"踢人成功"）。 */
    void onKickResult(String tip);

    /** 自己被移出了群（JSON：groupId，tip 为 "您已被移出群" 加群名）。 */
    void onRemoved(String json);
}
