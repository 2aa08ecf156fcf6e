package event;

/**
 * Asks the one-key login screen to start the WeChat login.
 */
public class SessionLogoutEvent {
}
