/*
 * Defaults: autoplay, controller auto-hide after 5000 ms, speed 1, no loop and resumable.
 * renderMode, loop and resumable have getters only, so they keep these values.
 */
package playback;

/** Playback options a player view applies to its player. */
public class PlayerConfig {
    private boolean autoPlay = true;
    private boolean autoHide = true;
    /**
     * In milliseconds; 5000 is five seconds.
     */
    private long hideDelay = 5000L;
    private int renderMode = 1; // TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION
    private boolean loop = false;
    private boolean resumable = true;
    private float speed = 1f;

    public boolean isAutoPlay() { return autoPlay; }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public boolean isAutoHide() { return autoHide; }

    public void setAutoHide(boolean autoHide) { this.autoHide = autoHide; }

    public long getHideDelay() { return hideDelay; }

    public void setHideDelay(long hideDelay) { this.hideDelay = hideDelay; }

    public int getRenderMode() { return renderMode; }

    public boolean isLoop() { return loop; }

    public boolean isResumable() { return resumable; }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }
}
