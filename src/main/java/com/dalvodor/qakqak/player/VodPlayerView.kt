/*
 * Wraps a Tencent TXVodPlayer in a FrameLayout, turning its playback events into a PlayState and
 * progress and speed callbacks, and managing the visibility of an on-screen controller. bindPlayer
 * must run first: it stores the player, view and video info (whose setter signs the URL into
 * mUrl), resets state to CLOSE, applies config and shows the controller. onPlayEvent feeds
 * onPlayStateChanged and onProgressUpdate, which keep mCurrentPlayerState and mDuration current;
 * play/pause toggling, controller auto-hide and seeking all read those fields. Lifecycle-annotated
 * pause, resume and release tie the player to a host lifecycle, and touches go both to a gesture
 * detector and to swipe-to-skip detection.
 */
package com.dalvodor.qakqak.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import app.util.AppConfig
import app.util.UrlHelper
import com.blankj.utilcode.util.ScreenUtils
import report.EventReporter
import playback.GestureDetectorInitializer
import playback.Orientation
import playback.PlayState
import playback.PlayerConfig
import playback.PlayerListener
import playback.PlayerMode
import kotlin.math.abs
import kotlin.math.absoluteValue

open class VodPlayerView
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs),
    PlayerViewCallback,
    ITXVodPlayListener {
    var mVideoInfo: VideoIndexBean? = null
        set(value) {
            mUrl = UrlHelper.signUrl(value?.videoUrl ?: "")
            field = value
        }
    // Read only by resume, where WINDOW mode lets the config veto resuming.
    var mCurrentPlayerMode: PlayerMode = PlayerMode.WINDOW
    // Set by bindPlayer and cleared by releasePlayer and onPlayerDestroy; each use goes through
    // ?., so player calls after a release do nothing.
    protected var player: TXVodPlayer? = null
    var mTXCloudVideoView: TXCloudVideoView? = null
    var playerListener: PlayerListener? = null
    // Written only by onPlayStateChanged and bindPlayer; drives togglePlayPause, isPlaying, resume
    // and the auto-hide runnable.
    var mCurrentPlayerState: PlayState = PlayState.CLOSE
    var mPlayerConfigure: PlayerConfig? = null
    var mUrl: String = ""
    // One-shot flag set by markPauseOnPrepared and consumed on the first-frame event.
    protected var pauseOnPrepared = false
    private var connectedNet = true
    var mOrientation: Orientation = Orientation.PORTRAIT
    var openLongClickSpeed: Boolean = true
    private var alwaysShowController: Boolean = false
    private var alwaysHideController: Boolean = false
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    // Minimum horizontal distance for a swipe gesture
    val SWIPE_THRESHOLD: Int = 200

    private var needAutoHideController: Boolean = true
    private val mGestureDetector: GestureDetector by lazy(GestureDetectorInitializer(this))

    fun isClosed(): Boolean {
        return mCurrentPlayerState == PlayState.CLOSE
    }

    override fun onPlayStateChanged(playState: PlayState, extra: Any?) {
        super.onPlayStateChanged(playState, extra)
        mCurrentPlayerState = playState
    }

    // With fullDestroy true the render view is torn down and the player stopped; with false only
    // the reference is dropped and the player is not stopped here.
    fun releasePlayer(fullDestroy: Boolean) {
        if (fullDestroy) {
            mTXCloudVideoView?.removeVideoView()
            mTXCloudVideoView?.removeAllViews()
            mTXCloudVideoView?.onDestroy()
            player?.stopPlay(true)
        }
        player = null
    }

    // Restarts from time 0 with autoplay and re-registers this view as listener, which is how
    // togglePlayPause replays after END.
    fun startPlayback() {
        if (mUrl.isEmpty()) return
        player?.setStartTime(0f)
        player?.setAutoPlay(true)
        player?.setVodListener(this)
        player?.setToken(null)
        player?.startVodPlay(mUrl)
    }

    fun seekFraction(fraction: Float) {
        // mDuration holds milliseconds, so the product is divided by 1000 to seek in seconds:
        // fraction 0.5 of 120000 ms gives 60000 / 1000 = 60. Before the first progress event
        // mDuration is 0 and every fraction seeks to 0.
        player?.seek(((fraction * mDuration).toInt()) / 1000)
    }

    fun seekTo(seconds: Int) {
        player?.seek(seconds)
    }

    open fun setLandscape() {
        mOrientation = Orientation.LANDSCAPE
        // Changes the orientation of whichever activity is on top, which need not be the one
        // hosting this view.
        com.blankj.utilcode.util.ActivityUtils.getTopActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    open fun setPortrait() {
        mOrientation = Orientation.PORTRAIT
        com.blankj.utilcode.util.ActivityUtils.getTopActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    //显示控制
    open fun showController() {
        // While alwaysHideController is set, showing is suppressed entirely.
        if (alwaysHideController) return
        controllerVisible = true
        // Cancelling first keeps at most one pending hide; removal matches the current
        // mHideViewRunnable instance, so replacing that field after a post leaves the earlier one
        // scheduled.
        removeCallbacks(mHideViewRunnable)
        // The auto-hide is armed once: the flag is cleared below, so later shows keep the
        // controller up until bindPlayer, resumeAfterSeek or setNeedAutoHiddeController re-arm it.
        // Without a config the delay is 5000 ms.
        if (needAutoHideController) {
            postDelayed(mHideViewRunnable, mPlayerConfigure?.getHideDelay() ?: 5000L)
        }
        needAutoHideController = false
    }

    open fun onControllerShown() {
    }

    open fun onControllerHidden() {
    }

    fun delayHideController() {
        // Toggles after 100 ms; when the controller is pinned visible nothing is scheduled.
        if (alwaysShowController) return
        postDelayed({ toggleController() }, 100L)
    }

    fun toggleController() {
        if (isPlaying()) {
            hideController()
        } else {
            showController()
        }
    }

    open fun hideController() {
        // Only records visibility; subclasses override to change the actual views.
        controllerVisible = false
    }

    // Restarts the stream, reports the start, and shows the controller with auto-hide re-armed.
    fun resumeAfterSeek() {
        player?.startVodPlay(mUrl)
        playerListener?.onPlayStart()
        needAutoHideController = true
        showController()
    }

    fun seekAndPause(position: Float) {
        // The start time is set before resumeAfterSeek calls startVodPlay, so this order matters.
        player?.setStartTime(position)
        player?.pause()
        resumeAfterSeek()
    }

    fun logDebug() {
        println()
    }

    fun togglePlayPause() {
        // Loading or playing pauses; END restarts from zero via startPlayback; CLOSE and PAUSE go
        // through resume, which for CLOSE only hides the controller; remaining states are ignored.
        when (mCurrentPlayerState) {
            PlayState.LOADING, PlayState.PLAYING -> pause()
            PlayState.END -> startPlayback()
            PlayState.CLOSE, PlayState.PAUSE -> resume()
            else -> {}
        }
    }


    open fun setThumb(thumbUrl: String) {
    }

    open fun onPlayerBound() {
    }

    // Assigning mVideoInfo also signs mUrl. State resets to CLOSE for the new player, auto-hide is
    // re-armed before the controller is shown, then the subclass hooks run.
    fun bindPlayer(player: TXVodPlayer, videoView: TXCloudVideoView?, videoInfo: VideoIndexBean?) {
        this.player = player
        this.mVideoInfo = videoInfo
        this.mTXCloudVideoView = videoView
        this.mCurrentPlayerState = PlayState.CLOSE
        this.applyPlayerConfig()
        this.needAutoHideController = true
        this.showController()
        this.onControllerShown()
        this.onPlayerBound()
    }

    open fun onBufferingEnd() {
    }

    open fun onPlayComplete() {
    }

    open fun onFirstFrame() {
    }

    fun applyPlayerConfig() {
        // Progress callbacks every 1000 ms feed onProgressUpdate and mDuration; the buffer size
        // comes from app config and falls back to 1024 when any link of that chain is null.
        val config = TXVodPlayConfig().apply {
            setProgressInterval(1000)
            setMaxBufferSize(
                AppConfig.config?.mapData?.video_max_bufferSize?.maxBufferSize?.itemValue?.toFloat()
                    ?: 1024f
            )
        }
        player?.setConfig(config)
        // A config set before binding is kept; a default is created only when none exists.
        mPlayerConfigure = mPlayerConfigure ?: PlayerConfig()
        player?.enableHardwareDecode(true)
        player?.setAutoPlay(mPlayerConfigure?.isAutoPlay() ?: true)
        player?.setPlayerView(mTXCloudVideoView)
        player?.setRenderMode(mPlayerConfigure?.getRenderMode() ?: TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        player?.setVodListener(this)
        player?.setLoop(mPlayerConfigure?.isLoop() ?: false)
        // Orientation follows the current screen instead of being reset to portrait.
        mOrientation = if (ScreenUtils.isPortrait()) Orientation.PORTRAIT else Orientation.LANDSCAPE
    }

    fun enableAlwaysHideController() {
        alwaysHideController = true
    }

    fun enableAlwaysShowController() {

        alwaysShowController = true
    }

    fun isAlwaysHideController(): Boolean = alwaysHideController

    fun setAlwaysHiddeController(alwaysHiddeController: Boolean) {
        alwaysHideController = alwaysHiddeController
    }

    fun isAlwaysShowController(): Boolean = alwaysShowController

    fun setAlwaysShowControllerView(alwaysShowControllerView: Boolean) {
        alwaysShowController = alwaysShowControllerView
    }

    override fun onNetStatus(p0: TXVodPlayer?, status: Bundle) {
        // Bundle.getInt yields 0 when the key is absent.
        onNetSpeed(status.getInt("NET_SPEED"), null)
    }


    override fun onPlayEvent(p0: TXVodPlayer?, event: Int, param: Bundle) {
        // Exceptions thrown by the handlers below are printed and swallowed, so they do not escape
        // into the player's callback.
        try {
            if (event != 2005) {
                Log.i("txPlayState", "updatePlayState: $event  ${param.getString("EVT_MSG")}")
            }
            event.absoluteValue.let {
                // Codes whose absolute value lies in 2301..2307, negative or positive, are
                // reported with the URL and raw code before the normal dispatch.
                if (it in 2301..2307) {
                    EventReporter.getInstance().report(100006, hashMapOf("url" to this.mUrl, "code" to "$event"))
                }
            }
            when (event) {

                TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                    // Unlike the other branches, this state change is posted to the view's handler
                    // instead of run directly.
                    handler.post { onPlayStateChanged(PlayState.ERROR, null) }
                }

                TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {

                    onBufferingEnd()
                }

                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    // Pauses once right after the first frame when markPauseOnPrepared was called,
                    // then clears the flag so later first-frame events play on.
                    if (pauseOnPrepared) {
                        pauseOnPrepared = false
                        pause()
                    }
                    onFirstFrame()
                    onBufferingEnd()
                    playerListener?.onPrepared()
                }

                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    onPlayStateChanged(PlayState.PLAYING, null)
                }

                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    val playableDuration = param.getInt("EVT_PLAYABLE_DURATION_MS")
                    val duration = param.getInt("EVT_PLAY_DURATION_MS")
                    val current = param.getInt("EVT_PLAY_PROGRESS_MS")
                    onProgressUpdate(current, playableDuration, duration)
                }

                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    // Order: END state first, then the rate reset to 1 so a replay does not keep
                    // the old speed, then the subclass hook, then the listener.
                    val ended = PlayState.END
                    onStatusChanged(ended, null)
                    onPlayStateChanged(ended, null)
                    setSpeed(1f)
                    onPlayComplete()
                    playerListener?.onPlayComplete()
                }

                // Calls the hook only; controllerVisible and the auto-hide timer are untouched.
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> onControllerShown()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onProgressUpdate(position: Int, playable: Int, duration: Int) {

        super.onProgressUpdate(position, playable, duration)
        // Keeps the duration in milliseconds for seekFraction.
        this.mDuration = duration
    }

    open fun onPlayerDestroy() {
        // Unlike releasePlayer(true), the render view's children are not removed here.
        player?.stopPlay(true)
        player = null
        mTXCloudVideoView?.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event reaches the gesture detector first, and returning true keeps the whole
        // gesture coming to this view.
        mGestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // dx is positive when the finger moves left. Example: down at (500, 300), up at
                // (250, 320) gives dx = 250, dy = -20; horizontal dominates and 250 > 200, so
                // onSkip fires. A rightward swipe gives negative dx and never skips; ACTION_CANCEL
                // is judged by its own coordinates.
                val dx = touchDownX - event.x
                val dy = touchDownY - event.y
                val swipeHorizontal = abs(dx) > abs(dy) && dx > SWIPE_THRESHOLD
                if (swipeHorizontal) {
                    playerListener?.onSkip()
                } else if (openLongClickSpeed) {
                    setSpeed(1f)
                    onPlayComplete()
                }
            }
        }
        return true
    }

    fun isPlaying(): Boolean = mCurrentPlayerState == PlayState.PLAYING

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        player?.pause()
        onPlayStateChanged(PlayState.PAUSE, null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun resume() {
        // In WINDOW mode a config marked not resumable stops here and leaves the controller as is;
        // a missing config does not block, since null is unequal to false.
        if ((mCurrentPlayerMode == PlayerMode.WINDOW && mPlayerConfigure?.isResumable() == false)) {
            return
        }
        when (mCurrentPlayerState) {
            // Closed or ended playback is not resumed here; togglePlayPause uses startPlayback for
            // END.
            PlayState.CLOSE, PlayState.END -> {
            }

            else -> {
                player?.resume()
                playerListener?.onPlayStart()
            }
        }
        // Reached by every call that passes the mode check, whatever the state.
        hideController()
    }

    fun isConnectedNet(): Boolean = connectedNet

    fun setConnectedNet(connectedNet: Boolean) {
        this.connectedNet = connectedNet
    }

    fun isEnded(): Boolean = mCurrentPlayerState == PlayState.END

    fun markPauseOnPrepared() {
        pauseOnPrepared = true
    }

    fun isPaused(): Boolean = mCurrentPlayerState == PlayState.PAUSE

    // Stays 0 until the first progress event.
    var mDuration: Int = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        releasePlayer(true)
    }

    fun setNeedAutoHiddeController(needAutoHiddeController: Boolean) {
        this.needAutoHideController = needAutoHiddeController
    }

    open fun setNetStatus(net: Boolean) {
        connectedNet = net
    }

    fun setPlayListener(listener: PlayerListener) {
        playerListener = listener
    }

    fun setSpeed(speed: Float) {
        // Skips when the config already holds this speed; with no config the comparison fails and
        // the rate is still applied.
        if (mPlayerConfigure?.getSpeed() == speed) return
        mPlayerConfigure?.setSpeed(speed)
        player?.setRate(speed)
    }

    fun disableLongClickSpeed() {
        openLongClickSpeed = false
    }

    private var controllerVisible: Boolean = false
    // Auto-hides the controller while playback is running
    var mHideViewRunnable: Runnable =
        Runnable {
            // Hides only while playing, so a paused video keeps its controller when the delay
            // elapses.
            if (isPlaying()) {
                hideController()
            }
        }
}
