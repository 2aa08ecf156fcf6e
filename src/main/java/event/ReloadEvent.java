package event;

/**
 * Asks the reader to fetch its chapter list again.
 */
public class ReloadEvent {
}
