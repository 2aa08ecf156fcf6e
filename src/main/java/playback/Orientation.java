/*
 * The two screen orientations, portrait and landscape.
 */
package playback;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
