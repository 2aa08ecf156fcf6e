package player;

import android.media.MediaPlayer;

import com.dalvodor.qakqak.model.bean.BookContentBean;

import java.io.IOException;

/**
 * The one audio player of the listen screen: it plays a chapter's voice file and keeps which
 * chapter that is, so a closed listen screen can be brought back (restore) where it was.
 */
public class PlaybackService {
    /**
     * One instance for the process, so starting a chapter anywhere replaces the one playing.
     */
    private static final PlaybackService INSTANCE = new PlaybackService();

    private MediaPlayer player;
    private BookContentBean current;
    private String currentUrl;
    private int savedPosition;

    public static PlaybackService getInstance() {
        return INSTANCE;
    }

    /** The player while a chapter is loaded, else null. */
    public MediaPlayer getPlayer() {
        return player;
    }

    /** The chapter last played, kept after stop() so the screen can come back to it. */
    public BookContentBean getCurrent() {
        return current;
    }

    public void play(BookContentBean chapter, String url, MediaPlayer.OnCompletionListener onCompletion) {
        // The old player is released first, so at most one MediaPlayer exists at a time.
        release();
        current = chapter;
        currentUrl = url;
        // A newly played chapter always starts from 0.
        savedPosition = 0;
        prepare(true, onCompletion);
    }

    /** Loads the last chapter again at the position it was stopped at, paused. */
    public void restore() {
        // Nothing is restored if a player is already loaded or nothing has been played.
        if (player != null || current == null || currentUrl == null) return;
        // No completion listener here; a caller sets one with setOnCompletionListener.
        prepare(false, null);
    }

    private void prepare(boolean start, MediaPlayer.OnCompletionListener onCompletion) {
        // Copied before the async prepare, so the seek uses the position stored at this moment.
        final int position = savedPosition;
        player = new MediaPlayer();
        try {
            player.setDataSource(currentUrl);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            release();
            return;
        }
        player.setOnCompletionListener(onCompletion);
        player.setOnPreparedListener(mp -> {
            // A position of 0 skips the seek.
            if (position > 0) mp.seekTo(position);
            if (start) mp.start();
        });
        // Preparation is asynchronous: getPlayer is already non-null while isPlaying stays false
        // until onPrepared runs.
        player.prepareAsync();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public void resume() {
        if (player != null && !player.isPlaying()) player.start();
    }

    public void seekTo(int ms) {
        if (player != null) player.seekTo(ms);
    }

    public int getPosition() {
        // 0 whenever no player is loaded.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletion) {
        if (player != null) player.setOnCompletionListener(onCompletion);
    }

    /** Stops playing and lets the player go; the chapter and position are kept for restore(). */
    public void stop() {
        // Read before release, because a released player can no longer report its position.
        if (player != null) savedPosition = player.getCurrentPosition();
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
