package event;

/**
 * Posted when a request fails with a code the UI reacts to ("401": the login ended).
 */
public class ApiErrorEvent {
    /**
     * The server code as text, compared as a string, e.g. "401".
     */
    public String code;

    public ApiErrorEvent(String code) {
        this.code = code;
    }
}
