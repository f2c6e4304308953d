package chat.im.listener;

/**
 * 群聊消息
 */
public interface GroupListener {

    /** 一条聊天消息（自己发出的回执或别人发来的，JSON：command、tip、fk、data）。 */
    void onChatMessage(String json);

    /** 单聊的历史消息（JSON：personMesList）。 */
    void onPersonHistory(String json);

    /** 群聊的历史消息（JSON：groupHostId、groupMesList）。 */
    void onGroupHistory(String json);
}
