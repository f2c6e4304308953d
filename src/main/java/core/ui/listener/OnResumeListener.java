package core.ui.listener;

/**
 * 视频通话界面回到前台时通知主界面。
 */
public interface OnResumeListener {
}
