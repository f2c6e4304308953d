package chat.im.listener;

/**
 * 会话列表消息
 */
public interface MessageListener {

    /** 单聊会话列表（JSON：personList）。 */
    void onAllTalk(String json);

    /** 群聊会话列表（JSON：groupList）。 */
    void onAllGroup(String json);

    /** 会话有了变化（新消息、建群、散群），列表重新加载。 */
    void onTalkChanged(String json);
}
