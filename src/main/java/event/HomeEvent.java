package event;

/**
 * Asks the history pages to reload.
 */
public class HomeEvent {
}
