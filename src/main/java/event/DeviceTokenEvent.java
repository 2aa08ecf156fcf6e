package event;

/**
 * Posted when push registration hands over a new device token (getCode()).
 */
public class DeviceTokenEvent {
    /**
     * Passed on as handed over, with no check for null or empty.
     */
    private final String code;

    public DeviceTokenEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
