/*
 * Draws a custom control overlay on top of the inherited player view and keeps it in step with the
 * player. It has a portrait bar and a landscape layout, each with its own seek bar, plus buffering
 * indicators, a thumbnail, an end screen and a pay layout. Base-class callbacks such as
 * onPlayStateChanged, onProgressUpdate, onBufferingEnd and onNetSpeed drive the views. The seek
 * listeners turn drags back into seeks. startPlay puts the pay layout up and keeps the controller
 * hidden until hideBuyLayout lifts both. When isTryMovie is set, progress updates and seeks both
 * stop playback at 300 seconds through pauseAndExit, which notifies playerListener.
 */
package com.dalvodor.qakqak.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppConfig
import app.util.ImageUtils
import app.util.SpeedMonitor
import app.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.dalvodor.qakqak.databinding.LayoutVideoControllerBinding
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.dalvodor.qakqak.model.bean.VideoInfoBean
import com.dalvodor.qakqak.ui.activity.VideoActivity
import com.dalvodor.qakqak.widget.MyPayLayoutByStage
import payflow.PayFlowController
import playback.Orientation
import playback.PlayState
import playback.PlayerConfig
import playback.ShowAnimInit
import playback.HideAnimInit
import com.facebook.drawee.drawable.ScalingUtils

class VideoController(context: Context, attrs: AttributeSet?) :
    VodPlayerView(context, attrs), View.OnClickListener {

    /**
     * Set by startPlay, which reads its contentType when configuring the pay layout.
     */
    var videoInfoBean: VideoInfoBean? = null
    /**
     * When true, onProgressUpdate and the seek-stop handler enforce the 300-second cap, and the
     * flag is also passed to the pay layout.
     */
    var isTryMovie: Boolean = false
    /**
     * True from startPlay until hideBuyLayout, and while it is true hasPlayer reports false.
     */
    var showBuyLayout: Boolean = false

    private lateinit var binding: LayoutVideoControllerBinding
    /**
     * Last reported position in ms. It is set to 300000 when a trial seek is clamped, and
     * saveProgress resets it to 0 once playback has ended.
     */
    var current: Int = 0
    /**
     * True while the user drags either seek bar, so onProgressUpdate stops moving the thumb under
     * the finger.
     */
    var mIsUseChange: Boolean = false

    /**
     * Set only by showFullScreenIfAllowed, and the portrait branch of showController shows
     * fullScreenTv only once this is set.
     */
    private var fullScreenShown = false
    var isChangeOrientation = false
    /**
     * Written by both setFullScreenFlag and setNeedShowFullScreenBtn. When false,
     * showFullScreenIfAllowed does nothing and showController hides the button.
     */
    private var needShowFullScreenBtn = true

    /**
     * Built on first use, then shared by every show call regardless of orientation.
     */
    private val showAnim: Animation by lazy(ShowAnimInit(this))
    private val hideAnim: Animation by lazy(HideAnimInit(this))

    init { initViews() }

    override fun onPlayStateChanged(playState: PlayState, extra: Any?) {
        super.onPlayStateChanged(playState, extra)
        // The pause icon is visible only in PAUSE, and listeners hear onPlayPause for both PAUSE
        // and END.
        binding.pauseIv.visibility = if (playState == PlayState.PAUSE) VISIBLE else GONE
        if (playState == PlayState.PAUSE || playState == PlayState.END) {
            playerListener?.onPlayPause()
        }
    }

    override fun showController() {
        super.showController()
        // Once startPlay has enabled always-hide, neither layout appears until hideBuyLayout lifts
        // it.
        if (isAlwaysHideController()) return

        if (mOrientation === Orientation.PORTRAIT) {
            binding.landscapeLayout.root.visibility = GONE
            binding.fullScreenTv.visibility = if (fullScreenShown) VISIBLE else GONE
            // Returning here keeps the show animation from restarting on every call, but it also
            // skips the needShowFullScreenBtn check at the end.
            if (binding.controllerLayoutVertical.visibility == VISIBLE) return
            binding.controllerLayoutVertical.visibility = VISIBLE
            binding.controllerLayoutVertical.startAnimation(showAnim)
            binding.seekBar.visibility = VISIBLE
        } else {
            binding.fullScreenTv.visibility = GONE
            binding.controllerLayoutVertical.visibility = GONE
            binding.seekBar.visibility = GONE
            if (binding.landscapeLayout.root.visibility == VISIBLE) return
            binding.landscapeLayout.root.visibility = VISIBLE
            binding.landscapeLayout.root.startAnimation(showAnim)
        }
        // Runs after both branches, so a false flag overrides fullScreenShown.
        if (!needShowFullScreenBtn) {
            binding.fullScreenTv.visibility = GONE
        }
    }

    override fun onControllerShown() {
        super.onControllerShown()
        // These stay visible until onBufferingEnd hides them.
        binding.netSpeedTv.visibility = VISIBLE
        binding.progressBar.visibility = VISIBLE
    }

    override fun onControllerHidden() {
        super.onControllerHidden()
        binding.speedTv.visibility = VISIBLE
    }

    fun handleBack() {
        // In landscape, back first returns to portrait and redraws the controller instead of
        // leaving the screen.
        if (mOrientation === Orientation.LANDSCAPE) {
            isChangeOrientation = true
            setPortrait()
            showController()
        } else {
            val vs = ActivityUtils.getActivityList()
            if (vs.isEmpty() || vs.size <= 0) return
            // Every VideoActivity in the activity list receives onBackPressed.
            for (a in vs) if (a is VideoActivity) a.onBackPressed()
        }
    }

    fun releaseBuyLayout() {
        binding.layoutVideoBuy.onDestroy()
    }

    fun hideFullScreenBtn() { binding.fullScreenTv.visibility = GONE }
    fun hideBackAndShare() { binding.backIv.visibility = GONE; binding.shareIv.visibility = GONE }

    /**
     * Undoes startPlay: it clears the flag, hides and destroys the pay layout, restores the
     * portrait seek bar and lifts always-hide so showController works again.
     */
    fun hideBuyLayout() {
        showBuyLayout = false
        binding.layoutVideoBuy.visibility = GONE
        releaseBuyLayout()
        binding.seekBar.visibility = VISIBLE
        setAlwaysHiddeController(false)
    }

    fun initViews() {
        binding = LayoutVideoControllerBinding.inflate(LayoutInflater.from(context), this, true)
        bindListeners()
        // The controller hides itself 3000 ms after being shown.
        val cfg = PlayerConfig().apply { setAutoHide(true); setHideDelay(3000L) }
        mPlayerConfigure = cfg
    }

    override fun hideController() {
        super.hideController()
        if (isAlwaysShowController()) return
        // When neither layout is visible there is nothing to hide, so no hide animation plays on
        // views that are already gone.
        if (binding.controllerLayoutVertical.visibility != VISIBLE &&
            binding.landscapeLayout.root.visibility != VISIBLE
        ) return
        binding.controllerLayoutVertical.visibility = GONE
        binding.landscapeLayout.root.visibility = GONE
        // Both layouts are hidden, but only the one for the current orientation is animated.
        if (mOrientation === Orientation.LANDSCAPE) {
            binding.landscapeLayout.root.startAnimation(hideAnim)
        } else {
            binding.controllerLayoutVertical.startAnimation(hideAnim)
        }
    }

    fun setFullScreenFlag(show: Boolean) { needShowFullScreenBtn = show }
    override fun onPlayerBound() { binding.playEndLayout.visibility = GONE }
    /**
     * True only when the pay layout is at STAGE3 with the ADV_AND_PAY unlock type.
     */
    fun isAdAndPayStage() = binding.layoutVideoBuy.unLockStage === MyPayLayoutByStage.UnLockStage.STAGE3 &&
            binding.layoutVideoBuy.unLockType === MyPayLayoutByStage.UnLockType.ADV_AND_PAY
    val payLayout: MyPayLayoutByStage get() = binding.layoutVideoBuy

    override fun onBufferingEnd() {
        super.onBufferingEnd()
        playerListener?.onBufferingEnd()
        binding.netSpeedTv.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    fun isPayLayoutShowing() = binding.layoutVideoBuy.isShowing()

    override fun onPlayComplete() {
        // Runs the base controller-hidden handling and hides the speed text; pauseAndExit also
        // calls this.
        super.onControllerHidden()
        binding.speedTv.visibility = GONE
    }

    override fun onFirstFrame() { binding.thumdIv.visibility = GONE }

    fun createSeekListener(): SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set in code by onProgressUpdate returns here, so the time label appears
            // only during a user drag.
            if (!fromUser) return
            if (mOrientation === Orientation.LANDSCAPE) {
                binding.landscapeLayout.progresTvFull.visibility = VISIBLE
            } else {
                binding.progresTv.visibility = VISIBLE
            }
            // This assumes the bar's max is 100. For example, mDuration 90000 at progress 50 gives
            // 45000 ms, shown as 00:45.
            val cur = formatTime(mDuration.toLong() * progress / 100)
            val total = formatTime(mDuration.toLong())
            // Both labels get the same text, and only the one for the current orientation is made
            // visible above.
            binding.progresTv.text = "$cur / $total"
            binding.landscapeLayout.progresTvFull.text = "$cur / $total"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) { mIsUseChange = true }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            binding.progresTv.visibility = GONE
            binding.landscapeLayout.progresTvFull.visibility = GONE
            mIsUseChange = false
            // Fraction of the bar, for example progress 30 of max 100 gives 0.3.
            val p = seekBar.progress.toFloat() / seekBar.max
            // Trial playback may not be sought past 300 seconds
            if (isTryMovie && mDuration * p / 1000 > 300.0f) {
                seekTo(300)
                current = 300 * 1000
                pauseAndExit()
            } else {
                seekFraction(p)
            }
        }

        // Returns whole minutes and leftover seconds as mm:ss. For example, 125000 ms gives 02:05.
        fun formatTime(ms: Long): String {
            val sec = ms / 1000
            return String.format("%02d:%02d", sec / 60, sec % 60)
        }
    }

    fun enterLandscapeAndShowEnd() {
        isChangeOrientation = true
        setPortrait()
        showPlayEnd()
    }

    fun bindListeners() {
        // Each bar gets its own listener instance, but both write the shared mIsUseChange.
        binding.seekBar.setOnSeekBarChangeListener(createSeekListener())
        binding.landscapeLayout.seekBarFull.setOnSeekBarChangeListener(createSeekListener())

        binding.fullScreenTv.setOnClickListener {
            // Without a network, only a toast is shown and the orientation does not change.
            if (!isConnectedNet()) {
                ToastUtils.showCustomToast(context.getString(2131689597))
                return@setOnClickListener
            }
            // Toggles orientation, then showController redraws the layout that matches the new
            // orientation.
            if (mOrientation === Orientation.LANDSCAPE) setPortrait() else setLandscape()
            isChangeOrientation = true
            showController()
        }

        binding.secondImage.setOnClickListener { handleBack() }
        binding.backIv.setOnClickListener { handleBack() }
        binding.landscapeLayout.fullBackButton.setOnClickListener { handleBack() }
        binding.landscapeLayout.collectButton.setOnClickListener {
            playerListener?.onCollectClick()
        }
        binding.shareIv.setOnClickListener {
            PayFlowController(context).share()
        }
    }

    override fun onClick(v: View?) {
        v?.id
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onPlayerDestroy() {
        super.onPlayerDestroy()
        // Detaches this view from its parent, if it has one.
        if (parent != null) (parent as ViewGroup).removeView(this)
    }

    override fun resume() {
        // While the pay layout is visible, resume is ignored so playback stays paused behind it.
        if (binding.layoutVideoBuy.visibility == VISIBLE) return
        super.resume()
    }

    fun pauseAndExit() {
        // Hides the controller, pauses playback, then tells listeners the trial has ended.
        onPlayComplete()
        pause()
        playerListener?.onTryEnd()
    }

    fun setCurrentSerise(name: String) {
        binding.textSeven.text = name
        binding.landscapeLayout.seriesNameFull.text = name
    }

    fun setNetSpeed(speed: String) { binding.netSpeedTv.text = speed }

    override fun setNetStatus(yes: Boolean) {
        super.setNetStatus(yes)
        // Both seek bars are disabled while offline.
        binding.seekBar.isEnabled = yes
        binding.landscapeLayout.seekBarFull.isEnabled = yes
    }

    fun setNeedShowFullScreenBtn(show: Boolean) { needShowFullScreenBtn = show }

    override fun setThumb(url: String) {
        // The thumbnail view is shown even for an empty url, but an image is loaded only when the
        // url is non-empty; onFirstFrame hides it.
        binding.thumdIv.visibility = VISIBLE
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.showImageWithScale(url, binding.thumdIv, ScalingUtils.ScaleType.FIT_CENTER)
        }
    }

    fun setVideoName(title: String?) {
        // A null or empty title leaves the current text in place.
        if (title.isNullOrEmpty()) return
        binding.textSix.text = title
        binding.landscapeLayout.titleFull.text = title
    }

    fun showPlayEnd() {
        binding.playEndLayout.visibility = VISIBLE
    }

    fun showFullScreenIfAllowed() {
        if (!needShowFullScreenBtn) return
        binding.fullScreenTv.visibility = VISIBLE
        fullScreenShown = true
    }

    /**
     * Nothing here starts playback. It shows and configures the pay layout, then keeps the
     * controller hidden until hideBuyLayout.
     */
    fun startPlay(
        activity: ComponentActivity,
        videoInfo: VideoInfoBean?,
        title: String?,
        videoId: String?,
        currentEpisodeIndex: Int,
        totalCount: Int,
        videoIndexBeans: List<VideoIndexBean>,
        isSerialized: Boolean
    ) {
        videoInfoBean = videoInfo
        binding.layoutVideoBuy.visibility = VISIBLE
        showBuyLayout = true
        binding.layoutVideoBuy.bindLifecycle(activity.lifecycle)

        val name = title ?: ""
        val videoIdStr = videoId ?: ""
        val videoIntId = videoInfo?.id ?: 0
        // The smaller of the two first-episode numbers, with a missing rule counting as 0. For
        // example adFirstNum 5 and firstNum 3 give 3, and a null adRule gives 0.
        val unlockEpisode = minOf(
            videoInfo?.adRule?.adFirstNum ?: 0,
            videoInfo?.billingRule?.firstNum ?: 0
        )

        // The second-to-last argument is true only for contentType 5 or 6, and a missing
        // contentType is passed as 1.
        binding.layoutVideoBuy.setUnlockData(
            name, videoIdStr, videoIntId,
            currentEpisodeIndex, unlockEpisode, totalCount, videoIndexBeans, isSerialized,
            videoInfo?.adRule, videoInfo?.billingRule, !AppConfig.isUnlockAdRewarded,
            isTryMovie,
            videoInfoBean?.contentType == 5 || videoInfoBean?.contentType == 6,
            videoInfoBean?.contentType ?: 1
        )

        binding.layoutVideoBuy.setClickListener(object : MyPayLayoutByStage.ClickListener {
            override fun close() {}
            override fun onUnlockClick() { playerListener?.onUnlockClick() }
            // Any interaction with the pay layout restarts the controller's auto-hide delay.
            override fun onInteract() { delayHideController() }
            override fun onBackClick() { handleBack() }
        })
        // The controller is hidden before always-hide is enabled, so the visible layout is
        // animated away and later showController calls return early.
        hideController()
        binding.seekBar.visibility = GONE
        enableAlwaysHideController()
    }

    override fun onNetSpeed(speed: Int, format: Any?) {
        super.onNetSpeed(speed, format)
        // The raw speed is formatted and written into netSpeedTv.
        setNetSpeed(SpeedMonitor.formatSpeed(speed))
    }

    fun pauseBuyLayout() { binding.layoutVideoBuy.onPause() }

    /** A locked episode does not load: its loading views are hidden while the wall shows. */
    fun startPlay2() {
        binding.netSpeedTv.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    /** A player held behind the buy layout does not count. */
    fun hasPlayer(): Boolean = player != null && !showBuyLayout

    /** An ended episode is saved at 0, so a restore does not seek to its end. */
    fun saveProgress() {
        if (isEnded()) current = 0
    }

    override fun onProgressUpdate(current: Int, secondary: Int, duration: Int) {
        super.onProgressUpdate(current, secondary, duration)
        // The position is stored before the trial check, so current holds it even when playback
        // stops here.
        this.current = current
        // Trial playback stops after 300 seconds
        if (isTryMovie && current / 1000 >= 300) {
            pauseAndExit()
            return
        }

        // Fraction played, snapped to 1 within 500 ms of the end. For example, current 30000 with
        // duration 120000 gives 0.25, and current 119700 gives 1. With duration and current both
        // 0, the difference is not above 500, so the fraction is 1.
        val bufProgress = if (duration - current > 500) {
            if (current == 0) 0f else (if (duration > 0) current.toFloat() / duration else 1f)
        } else 1f
        val remaining = duration - secondary

        // A fraction outside 0 to 1, such as a negative current, skips the update.
        if (bufProgress < 0.0 || bufProgress > 1.0) return
        // Scaled by the portrait bar's max, so 0.25 with max 100 sets both bars to 25.
        val percent = (bufProgress * binding.seekBar.max).toInt()
        binding.seekBar.max
        if (!mIsUseChange) {
            binding.seekBar.progress = percent
            binding.landscapeLayout.seekBarFull.progress = percent
        }
    }
}
