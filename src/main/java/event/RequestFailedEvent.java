package event;

/**
 * Posted when a pay-layout request fails.
 */
public class RequestFailedEvent {
}
