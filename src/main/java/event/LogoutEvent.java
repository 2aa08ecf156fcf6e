package event;

/**
 * Posted when the user is logged out.
 */
public class LogoutEvent {
}
