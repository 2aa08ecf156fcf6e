/*
 * The two display modes, windowed or fullscreen.
 */
package playback;

public enum PlayerMode {
    WINDOW, FULLSCREEN
}
