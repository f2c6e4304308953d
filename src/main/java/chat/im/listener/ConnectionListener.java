package chat.im.listener;

/**
 * IM服务器连接状态
 */
public interface ConnectionListener {

    /** 已连上IM服务器。 */
    void onConnected();

    /** 与IM服务器断开连接。 */
    void onDisconnected();

    /** 连接IM服务器出错。 */
    void onConnectError();
}
