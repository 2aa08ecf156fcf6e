package event;

/**
 * The result of a WeChat login, for the one-key login screen.
 */
public class WechatLoginEvent {
    /**
     * True only when the WeChat login went through.
     */
    public boolean success;

    public WechatLoginEvent(boolean success) {
        this.success = success;
    }
}
