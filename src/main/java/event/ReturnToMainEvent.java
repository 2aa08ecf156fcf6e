package event;

/**
 * Posted when a login screen sends the user back to the main screen's home tab.
 */
public class ReturnToMainEvent {
}
