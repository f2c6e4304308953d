package chat.im.listener;

/**
 * 群聊消息
 */
public interface GroupListener {
}
