package sdk;

/**
 * Starts the Kuaishou ad SDK after the agreement. The app loads no Kuaishou ad (its splash and
 * reward branches are empty), so there is nothing to start.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    public void init() {
    }
}
