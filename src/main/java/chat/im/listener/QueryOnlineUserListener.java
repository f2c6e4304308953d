package chat.im.listener;

/**
 * 查询在线用户
 */
public interface QueryOnlineUserListener {
}
