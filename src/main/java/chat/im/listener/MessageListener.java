package chat.im.listener;

/**
 * 会话列表消息
 */
public interface MessageListener {
}
