package chat.im.listener;

/**
 * IM服务器连接状态
 */
public interface ConnectionListener {
}
