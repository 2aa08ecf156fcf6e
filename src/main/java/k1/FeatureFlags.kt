package k1

/**
 * The short-drama player's UI switch: when on (the default), the player shows its bottom bar, a light
 * status bar, the episode picker as a bottom sheet and the unlock wall for a locked episode.
 */
object FeatureFlags {
    @JvmField
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
