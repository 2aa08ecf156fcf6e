// Stand-in for the GroMore mediation manager an ad returns from getMediationManager(): ready until shown or destroyed.
package com.bytedance.sdk.openadsdk;

public class MediationBaseManager {

    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    MediationBaseManager() {
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    void setLoaded() {
        loaded = true;
    }

    void setShown() {
        shown = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
