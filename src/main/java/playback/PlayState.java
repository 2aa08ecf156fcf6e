package playback;

/** States of a player view, as its controllers and hosts compare them. */
public enum PlayState {
    /**
     * Compared by identity. Adding a state means revisiting every place that checks them.
     */
    CLOSE, LOADING, PLAYING, PAUSE, END, ERROR
}
