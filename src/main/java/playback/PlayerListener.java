package playback;

/** Events a player view reports to its host; every one has an empty default, so a host implements only those it needs. */
public interface PlayerListener {
    /**
     * onPlayError and onError are separate methods; overriding one does not catch calls to the
     * other.
     */
    default void onPrepared() {}

    default void onPlayStart() {}

    default void onPlayComplete() {}

    default void onPlayPause() {}

    default void onPlayStop() {}

    default void onBufferingStart() {}

    default void onBufferingEnd() {}

    default void onSeekComplete() {}

    default void onPlayError() {}

    default void onSkip() {}

    default void onOpenSeries() {}

    default void onUnlockClick() {}

    default void onTryEnd() {}

    default void onCollectClick() {}

    default void onRelease() {}

    default void onClickBlank() {}

    default void onReload() {}

    default void onError() {}
}
