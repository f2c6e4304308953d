package app.event;

/**
 * 用户改了姓名（新姓名在 userName）
 */
public class NameChangeEvent {
    public String userName;
}
