package chat.im.listener;

/**
 * 聊天设置界面：接收IM服务器的群成员与踢人结果
 */
public interface ChatSettingView {
}
