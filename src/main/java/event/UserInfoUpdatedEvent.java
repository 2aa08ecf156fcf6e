package event;

/**
 * Posted after the personal tab has fetched the user anew.
 */
public class UserInfoUpdatedEvent {
}
