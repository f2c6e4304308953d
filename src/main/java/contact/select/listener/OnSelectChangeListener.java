package contact.select.listener;

/**
 * 邀请成员界面：接收IM服务器的邀请结果
 */
public interface OnSelectChangeListener {
}
