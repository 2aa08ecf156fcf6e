/*
 * Plays an interaction video through Tencent's TXVodPlayer inside a FrameLayout and draws a fading
 * landscape control panel, loading and speed indicators, a pause icon and a seek bar on top of it.
 * prepare binds the video view and player, and setupPlayer sets up the player and attaches a
 * listener. That listener turns SDK events into onPlayStateChanged and onProgressUpdate calls,
 * which update mCurrentPlayerState and the UI and forward to playerListener. Touches go to a
 * gesture detector and a swipe check, and setPreUrl swaps playback between two player instances.
 * After bindLifecycle, the host's pause, resume and destroy events drive playback too.
 */
package com.dalvodor.qakqak.player

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.dalvodor.qakqak.databinding.LayoutInteractionVideoControllerBinding
import com.dalvodor.qakqak.model.bean.InteractionVideoInfo
import com.dalvodor.qakqak.ui.activity.InteractionVideoActivity
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.facebook.drawee.drawable.ScalingUtils
import playback.Orientation
import playback.PlayState
import playback.PlayerConfig
import playback.PlayerListener
import playback.PlayerMode
import report.EventReporter
import com.blankj.utilcode.util.TimeUtils
import app.util.AppConfig
import app.util.ImageUtils
import app.util.SpeedMonitor
import app.util.UrlHelper

/**
 * mCurrentPlayerState is written only by prepare (CLOSE) and onPlayStateChanged, and it decides
 * what resume, togglePlay, the auto-hide runnable and isPlaying do.
 */
class InteractionVideoController : FrameLayout, PlayerViewCallback, LifecycleObserver {

    lateinit var binding: LayoutInteractionVideoControllerBinding
    /**
     * player is the instance every control acts on. prepare points it at prePlayer, setPreUrl
     * points it at whichever of prePlayer and backupPlayer it just loaded, and releasePlayers sets
     * it to null.
     */
    private var player: TXVodPlayer? = null
    private var prePlayer: TXVodPlayer? = null
    private var backupPlayer: TXVodPlayer? = null
    var mVideoView: TXCloudVideoView? = null
    /**
     * Total length in milliseconds, copied from the last progress event. It stays 0 until the
     * first one, so a seek before then computes position 0.
     */
    var mDuration: Int = 0
    var mCurrentDuration: Int = 0
    var mPlayerConfigure: PlayerConfig? = null
    private var isShowingController: Boolean = false // 是否正在显示
    /**
     * showController schedules this. If the state is no longer PLAYING when it fires, the panel
     * stays visible.
     */
    var mHideViewRunnable = Runnable { if (isPlaying) hideController() }
    var mCurrentPlayerState: PlayState = PlayState.CLOSE
    var mCurrentPlayerMode: PlayerMode = PlayerMode.WINDOW

    private val showAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    }
    private val hideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }
    /**
     * onTouchEvent feeds this every event. A long press sets 2x only while openLongClickSpeed is
     * on, and the rate goes back to 1x on ACTION_UP or ACTION_CANCEL in onTouchEvent.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                toggleController()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                togglePlay()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                if (openLongClickSpeed) {
                    setSpeed(2f)
                    showSpeedTip()
                }
            }
        })
    }
    /**
     * Compared with the difference of MotionEvent x values, so it is in pixels, and only leftward
     * swipes are tested against it.
     */
    val SWIPE_THRESHOLD: Int = 200
    var mVideoInfo: InteractionVideoInfo? = null
        set(value) {
            // mUrl is replaced before the field is stored. A null info or null path passes an
            // empty string to signUrl.
            mUrl = UrlHelper.signUrl(value?.path ?: "")
            field = value
        }
    var mUrl = ""
    var mPreUrl = ""
    var isConnectedNet = true
    var openLongClickSpeed = true;// 默认开启长按2.0倍速
    var alwaysShowControllerView = false// 控制条常亮方便拖动

    var alwaysHiddeController = false // 常灭不会随着点击出现

    private var touchDownX = 0F
    private var touchDownY = 0F
    var needAutoHiddeController = true
    /**
     * While true, onProgressUpdate leaves the seek bar position alone so the thumb doesn't jump
     * under the finger.
     */
    var mIsUseChange = false // 用户正在拖动进度条
    private var isSeekingAfterPlay = false
    var mOrientation = Orientation.LANDSCAPE
    var playerListener: PlayerListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 初始化
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun initView() {
        // attachToRoot is true, so the inflated layout becomes this controller's children.
        binding = LayoutInteractionVideoControllerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.landscapeLayout.videoTimeTv.visibility = View.VISIBLE
        bindListeners()

        // showController uses the 3000 ms set here. Its 5000 ms fallback applies only if
        // mPlayerConfigure is null.
        mPlayerConfigure = PlayerConfig().apply {
            setAutoPlay(true)
            setHideDelay(3000L)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 初始化点击事件
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun bindListeners() {
        binding.landscapeLayout.seekBar.setOnSeekBarChangeListener(getSeekBarListener())
        // The thumbnail and the back icon both leave the page. The more icon opens the series, the
        // same as a left swipe.
        binding.thumbnail.setOnClickListener { exitInteractionActivities() }
        binding.landscapeLayout.backIv.setOnClickListener { exitInteractionActivities() }
        binding.landscapeLayout.moreIv.setOnClickListener { playerListener?.onOpenSeries() }
    }

    /**
     * 退出进入互动页面的activity
     */
    fun exitInteractionActivities() {
        // Every InteractionVideoActivity in the list gets onBackPressed, not only the top one, so
        // stacked instances each receive a back press.
        val acts = ActivityUtils.getActivityList()
        if (acts.isEmpty().not()) {
            if (acts.size > 0) {
                for (it in acts) {
                    if (it != null && it is InteractionVideoActivity) {
                        (it as Activity).onBackPressed()
                    }
                }
            }
        }

    }

    /**
     * 进入互动页面，进入播放准备阶段
     */
    fun prepare(videoInfo: InteractionVideoInfo?) {
        // prePlayer is reused across calls. A new one is created only when none exists yet or
        // setPreUrl has cleared it.
        if (prePlayer == null) {
            prePlayer = TXVodPlayer(context)
        }
        this@InteractionVideoController.mVideoInfo = videoInfo
        mVideoView = binding.videoView
        // The old player is stopped only when it is a different instance, so reusing prePlayer
        // doesn't stop the player just chosen.
        if (player != prePlayer) {
            player?.stopPlay(true)
        }
        player = prePlayer
        // In CLOSE, resume and togglePlay do nothing until onPlayStateChanged reports another
        // state.
        mCurrentPlayerState = PlayState.CLOSE
        // With false, the config's autoPlay decides whether loading starts playback. prepare loads
        // no URL itself; restartPlay or setPreUrl calls startVodPlay.
        setupPlayer()
        // This is set before showController so that this show schedules the auto-hide.
        needAutoHiddeController = true
        showController()
        showLoading()
        hidePlayEnd()
    }

    fun hidePlayEnd() {
        binding.playEndLayout.visibility = View.GONE
    }

    /**
     * 显示播放完成界面
     */
    fun showPlayEnd() {
        binding.playEndLayout.visibility = View.VISIBLE
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 生命周期
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun bindLifecycle(lifecycle: Lifecycle) {
        // 绑定生命周期
        lifecycle.addObserver(this)
    }

    /**
     * Double tap also calls this. The PAUSE it reports is dropped by onPlayStateChanged when the
     * state is already END.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        player?.pause()
        onPlayStateChanged(PlayState.PAUSE, null)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // In WINDOW mode, a config with resumable false blocks both lifecycle resumes and
        // double-tap resumes.
        when (this.mCurrentPlayerMode) {
            PlayerMode.WINDOW -> {
                if (mPlayerConfigure?.isResumable() == false) {
                    // 如果窗口模式下禁用恢复触发的播放
                    return
                }
            }
            else -> {
            }
        }

        // Nothing is resumed from END or CLOSE. For example, after the video finishes, ON_PAUSE's
        // PAUSE is ignored and the state stays END, so the next ON_RESUME skips playback. This
        // method never changes mCurrentPlayerState itself.
        when (mCurrentPlayerState) {
            PlayState.END,
            PlayState.CLOSE -> {
            }
            else -> {
                player?.resume()
                playerListener?.onPlayStart()
                hideController()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        releasePlayers()
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 触摸事件
     */
    ////////////////////////////////////////////////////////////////////////////////////
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees each event before the swipe logic, and the method always returns true
        // so the rest of the gesture keeps arriving.
        mGestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val up_x = event.x
                val up_y = event.y
                // Positive when the finger moved left. Example: down at (600, 300) and up at (350,
                // 320) gives offsetX 250 and offsetY -20. The move is horizontal and 250 > 200, so
                // the series opens.
                val offsetX = touchDownX - up_x
                val offsetY = touchDownY - up_y
                val isHorizontal = Math.abs(offsetX) > Math.abs(offsetY)
                if (isHorizontal) {
                    if (offsetX > SWIPE_THRESHOLD) { //向左滑动
                        playerListener?.onOpenSeries()
                        // Returning here skips the speed reset below, so a long press that ends in
                        // this swipe keeps its rate.
                        return true
                    }
                }

                // The reset runs on every up or cancel, not only after a long press; setSpeed
                // returns at once when the speed is already 1.
                if (openLongClickSpeed) {
                    setSpeed(1f)
                    hideSpeedTip()
                }
            }
        }
        return true
    }

    /**
     * 显示互动面板
     */
    fun showController() {
        // 如果常灭，显示互动面板不会有效果
        if (alwaysHiddeController) return

        isShowingController = true
        // A pending hide from an earlier show is dropped so it can't cut this one short.
        removeCallbacks(mHideViewRunnable) // 清空延迟操作
        if (needAutoHiddeController) {
            // 需要自动隐藏时，延迟后隐藏互动面板
            postDelayed(mHideViewRunnable, mPlayerConfigure?.getHideDelay() ?: 5000L)
        }
        // The flag is used once. Later shows keep the panel up until a tap, resume or completion
        // hides it, and only prepare and restartPlay turn the flag back on.
        needAutoHiddeController = false
        if (alwaysHiddeController) return
        // An already visible panel is left as is, so the fade-in doesn't restart.
        if (binding.landscapeLayout.root.visibility == View.VISIBLE) return
        binding.landscapeLayout.root.visibility = View.VISIBLE
        binding.landscapeLayout.root.startAnimation(showAnim)

    }

    /**
     * 隐藏互动面板
     */
    fun hideController() {
        // The flag is cleared even when alwaysShowControllerView keeps the panel on screen.
        isShowingController = false
        if (!alwaysShowControllerView) {
            if (binding.landscapeLayout.root.visibility == View.VISIBLE) {
                binding.landscapeLayout.root.visibility = View.GONE
                binding.landscapeLayout.root.startAnimation(hideAnim)
            }
        }
    }


    /**
     * 显示加载条
     */
    fun showLoading() {
        binding.netSpeedTv.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 操作播放器行为(恢复，暂停)
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun toggleController() {
        if (alwaysShowControllerView) return
        // The choice is made 100 ms later, using the state at that moment. PLAYING hides the
        // panel; PAUSE, LOADING, END, CLOSE and ERROR show it.
        postDelayed({
            if (isPlaying)
                hideController()
            else
                showController()
        }, 100L)
    }

    /**
     * 显示速度实时提示
     */
    fun showSpeedTip() {
        binding.speedTv.visibility = View.VISIBLE
    }


    fun togglePlay() {
        // LOADING counts as playing, so a double tap during buffering pauses. A double tap in END
        // or CLOSE does nothing, so it can't restart a finished video.
        when (mCurrentPlayerState) {
            PlayState.PAUSE -> {// 暂停
                resume()
            }
            PlayState.LOADING,
            PlayState.PLAYING -> { // 播放中
                pause()
            }
            PlayState.END -> {// 结束
                println()
            }
            PlayState.CLOSE -> {// 未播放
                println()
            }
            else -> {
            }
        }
    }

    /**
     * 重新播放
     */
    fun restartPlay() {
        // mUrl holds whichever was set last: the signed path from mVideoInfo or the raw address
        // from setPreUrl.
        player?.startVodPlay(mUrl)
        playerListener?.onPlayStart()
        needAutoHiddeController = true
        showController()
    }

    /**
     * 跳转指定位置播放
     */
    fun seekAndRestart(position: Float) {
        // The start time is set before restartPlay's startVodPlay so that the new load begins at
        // this position.
        player?.setStartTime(position)
        player?.pause()
        restartPlay()
    }


    /**
     * 隐藏速度实时提示
     */
    fun hideSpeedTip() {
        binding.speedTv.visibility = View.GONE
    }

    /**
     * 隐藏加载条
     */
    fun hideLoading() {
        // The listener is notified every time the loading UI is hidden, including on
        // PLAY_EVT_VOD_LOADING_END.
        playerListener?.onBufferingEnd()
        binding.netSpeedTv.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 行为监听
     */
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * 进度条拖动监听
     */
    fun getSeekBarListener() = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // 拖动过程中不处理
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            mIsUseChange = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mIsUseChange = false
            // Float division. Example: progress 50 of max 100 with mDuration 120000 gives 0.5,
            // which seeks to 60 and shows 01:00 / 02:00.
            val circlePercent = seekBar.progress.toFloat() / seekBar.max
            this@InteractionVideoController.seekTo(circlePercent)
            // The time text changes right away instead of waiting up to a second for the next
            // progress event.
            updateTimeText((circlePercent * mDuration).toInt(), mDuration)
        }
    }

    fun seekTo(percent: Float) {
        // Milliseconds are turned into whole seconds by integer division, which truncates.
        // Example: 0.5 of 121999 is 60999 ms, which becomes 60.
        player?.seek((percent * mDuration).toInt() / 1000)
    }

    /**
     * 在线播放对象初始化
     */
    fun setupPlayer(resumeWhenPrepared: Boolean? = false) {
        val mPlayConfig = TXVodPlayConfig() // 创建config对象
        // A 1000 ms interval means progress events, and with them onProgressUpdate, arrive once a
        // second.
        mPlayConfig.setProgressInterval(1000)
        // Falls back to 1024 when any link in the chain is null.
        val bufferSize =
            AppConfig.config?.mapData?.video_max_bufferSize?.maxBufferSize?.itemValue?.toFloat()
                ?: 1024F
        mPlayConfig.setMaxBufferSize(bufferSize)
        player?.setConfig(mPlayConfig)
        mPlayerConfigure = mPlayerConfigure ?: PlayerConfig()
        player?.enableHardwareDecode(true)

        // Auto play is set only for the prepare path; setPreUrl passes true after already turning
        // auto play off on the new player.
        if (resumeWhenPrepared == false) {
            player?.setAutoPlay(mPlayerConfigure?.isAutoPlay() ?: true)
        }
        // The player renders into mVideoView, which is null after releasePlayers until prepare
        // sets it again.
        player?.setPlayerView(mVideoView)
        player?.setRenderMode(mPlayerConfigure?.getRenderMode() ?: TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        // The callbacks below act on the player field, not on txPlayer, so an event from any
        // player acts on the current one.
        player?.setVodListener(object : ITXVodPlayListener {
            override fun onNetStatus(txPlayer: TXVodPlayer?, bundle: Bundle) {
                onNetSpeed(bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED), null)
            }

            override fun onPlayEvent(txPlayer: TXVodPlayer?, p_evt: Int, param: Bundle) {
                // Any exception is printed and swallowed, so a failure while handling one event
                // doesn't escape into the SDK callback.
                try {
                    handlePlayEvent(p_evt, param)
                    when (p_evt) {
                        TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                            // The state change is queued on the view's handler instead of running
                            // inside the callback.
                            handler.post {
                                onPlayStateChanged(PlayState.ERROR, null)
                            }
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {//视频播放开始
                            onPlayStateChanged(PlayState.PLAYING, null)
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {//进度回调
                            //当前的缓冲进度
                            val playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS)
                            // 视频总时长
                            val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                            //进度
                            val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                            //回调当前进度 / 已缓冲 / 播放总时长
                            onProgressUpdate(progress, playable, duration)
                        }
                        TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                            if (player == prePlayer) {
                                Log.e("ccccccccccc", "play1 FIRST")
                            } else {
                                Log.e("ccccccccccc", "play2 FIRST")
                            }
                            if (isSeekingAfterPlay) {
                                isSeekingAfterPlay = false
                                pause()
                            }
                            // The cover and the loading UI are removed only once the first frame
                            // has arrived.
                            hideThumb()
                            hideLoading()
                            playerListener?.onBufferingEnd()
                        }
                        TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                            // resumeWhenPrepared is captured by this listener, so only a player
                            // set up through setPreUrl resumes itself here. A player set up
                            // through prepare relies on setAutoPlay instead.
                            if (resumeWhenPrepared == true) {
                                player?.resume()
                                playerListener?.onPrepared()
                            }
                            if (player == prePlayer) {
                                Log.e("ccccccccccc", "play1准备好了")
                            } else {
                                Log.e("ccccccccccc", "play2准备好了")
                            }
                        }
                        TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {//缓冲结束
                            hideLoading()
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {//缓冲中
                            showLoading()
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_END -> {//视频播放结束
                            // The END state is recorded before anything else, so a later PAUSE
                            // can't replace it. Speed goes back to 1x before the listener hears of
                            // completion.
                            onStatusChanged(PlayState.END, null)
                            onPlayStateChanged(PlayState.END, null)
                            setSpeed(1f)
                            hideSpeedTip()
                            playerListener?.onPlayComplete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        // 设置自动循环
        player?.setLoop(mPlayerConfigure?.isLoop() ?: false)
    }

    /**
     * 网络上传下载监听
     */
    override fun onNetSpeed(speed: Int, obj: Any?) {
        super.onNetSpeed(speed, obj)
        // The formatted speed is shown in netSpeedTv next to the progress bar.
        val speedStr = SpeedMonitor.formatSpeed(speed)
        setNetSpeed(speedStr)
    }

    /**
     * 播放器状态更改
     */
    override fun onStatusChanged(newStatus: PlayState, obj: Any?) {
        super.onStatusChanged(newStatus, obj)
    }

    fun setNetSpeed(netSpeed: String) {
        binding.netSpeedTv.text = netSpeed
    }

    /**
     * 更新进度时间
     */
    private fun updateTimeText(progress: Int, duration: Int) {
        // Both values are milliseconds. For example, 90000 and 120000 show as 01:30 / 02:00.
        binding.landscapeLayout.videoTimeTv.text = ((TimeUtils.millis2String(progress.toLong(), "mm:ss") + " / "
                + TimeUtils.millis2String(duration.toLong(), "mm:ss")))
    }

    /**
     * 更新播放进度
     * @param currentTime 当前播放的时长
     * @param playableTime 已缓冲
     * @param duration 播放总时长
     */
    override fun onProgressUpdate(currentTime: Int, playableTime: Int, duration: Int) {
        super.onProgressUpdate(currentTime, playableTime, duration)
        updateTimeText(currentTime, duration)
        // Cached for seekTo and for the seek bar's stop handler.
        this.mDuration = duration
        mCurrentDuration = currentTime
        // More than 500 ms left gives currentTime/duration, so 30000 of 120000 is 0.25. Within the
        // last 500 ms the value is 1, so 119600 of 120000 fills the bar. A currentTime of 0 gives
        // 0.
        val normalCurrentTime =
            if (duration - currentTime > 500) (if (currentTime == 0) 0F else if (duration <= 0) 1F else currentTime.toFloat() / duration)
            else 1F

        val secondProgPercent = duration - playableTime
        val playedPercent: Double = normalCurrentTime.toDouble()
        // The range check skips ratios outside 0..1, such as a negative position. A ratio of 0.25
        // with max 1000 puts the bar at 250.
        if (playedPercent in 0.0..1.0) {
            val progress = (normalCurrentTime * binding.landscapeLayout.seekBar.max).toInt()
            val max = binding.landscapeLayout.seekBar.max
            if (!mIsUseChange) // 用户没有进行拖动
                binding.landscapeLayout.seekBar.progress = progress
        }
    }


    /**
     * 播放状态改变
     */
    override fun onPlayStateChanged(playState: PlayState, obj: Any?) {
        super.onPlayStateChanged(playState, obj)
        // A PAUSE that arrives after END is dropped so the finished state survives lifecycle
        // pauses.
        if (playState == PlayState.PAUSE && mCurrentPlayerState == PlayState.END) return// 播放完成后出现暂停
        mCurrentPlayerState = playState
        // The pause icon shows only in PAUSE; every other state hides it.
        binding.pauseIv.visibility = if (playState == PlayState.PAUSE) View.VISIBLE else View.GONE
        if (playState == PlayState.PAUSE || playState == PlayState.END) {
            playerListener?.onPlayStop()
        }
    }

    // 在线播放事件处理
    private fun handlePlayEvent(event: Int, bundle: Bundle) {
        if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            Log.i("txPlayState", "updatePlayState: " + event + " " + " " + bundle.getString(TXLiveConstants.EVT_MSG))
        }
        val abs = Math.abs(event)
        // abs() lets negative codes match too. Events whose magnitude is in this range are
        // reported with the current URL and the event code.
        if ((abs in 2301..2307)) {
            val code = HashMap<String, String>()
            code["url"] = mUrl
            code["code"] = event.toString()
            EventReporter.getInstance().report(100006, code)
        }


    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 其余操作，提供外部使用
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun releasePlayers() {
        // The video view is torn down, then the current player is stopped. Controls that go
        // through player do nothing after this until prepare assigns it again.
        mVideoView?.removeVideoView()
        mVideoView?.removeAllViews()
        mVideoView?.onDestroy()
        player?.stopPlay(true) // true代表清除最后一帧画面
        player = null
        mVideoView = null
    }

    /**
     * 设置当前第几集
     */
    fun setCurrentSerise(currentSerise: String) {
        this.binding.landscapeLayout.seriesTv.text = currentSerise
    }

    /**
     * 隐藏缩略图
     */
    fun hideThumb() {
        binding.thumdIv.visibility = View.GONE
    }

    fun setNetStatus(wifi: Boolean) {
        isConnectedNet = wifi
        // Without a connection the seek bar can't be dragged, though progress updates still move
        // it.
        binding.landscapeLayout.seekBar.isEnabled = wifi
    }

    fun setPlayListener(playerListener: PlayerListener) {
        this.playerListener = playerListener
    }

    /**
     * 预加载地址，不自动播放，并切换到该播放器
     */
    fun setPreUrl(preUrl: String) {
        // mUrl takes the raw preUrl, with no signing, so a later restartPlay replays this address.
        mPreUrl = preUrl
        mUrl = preUrl
        // The players alternate. If prePlayer exists, the URL loads into backupPlayer and
        // prePlayer is dropped below. On the next call prePlayer is null, so a new one loads it
        // and backupPlayer is dropped.
        if (prePlayer != null) {
            if (backupPlayer == null) {
                backupPlayer = TXVodPlayer(context)
            }
            backupPlayer?.setAutoPlay(false)
            backupPlayer?.startVodPlay(preUrl)
        } else {
            prePlayer = TXVodPlayer(context)
            prePlayer?.setAutoPlay(false)
            prePlayer?.startVodPlay(preUrl)
        }
        // The outgoing player is stopped before the swap. Its frame is cleared, and the newly
        // loaded one becomes player.
        player?.stopPlay(true)
        if (player == prePlayer) {
            prePlayer = null
            player = backupPlayer
        } else {
            backupPlayer = null
            player = prePlayer
        }
        // The view and listener go to the new player. With true, PLAY_EVT_VOD_PLAY_PREPARED
        // resumes it and calls onPrepared.
        setupPlayer(true)
    }

    /**
     * 设置视频名字
     */
    fun setVideoName(videoName: String?) {
        if (videoName.isNullOrEmpty().not()) {
            // A null or empty name keeps the previous text.
            binding.landscapeLayout.videoNameTv.text = videoName
        }
    }

    /**
     * 设置速度
     */
    fun setSpeed(speed: Float) {
        // Repeating the current speed does nothing. If mPlayerConfigure is null the comparison
        // fails, so the rate is still applied.
        if (mPlayerConfigure?.getSpeed() == speed) return
        mPlayerConfigure?.setSpeed(speed)
        player?.setRate(speed)
    }


    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 视频封面操作
     */
    ////////////////////////////////////////////////////////////////////////////////////
    fun setThumb(url: String) {
        // The cover is shown even when url is empty, keeping whatever image it already had.
        binding.thumdIv.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(url))
            ImageUtils.showImageWithScale(url, binding.thumdIv, ScalingUtils.ScaleType.FIT_CENTER)
    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 工具函数
     */
    ////////////////////////////////////////////////////////////////////////////////////
    val isPlaying
        get() = mCurrentPlayerState == PlayState.PLAYING

    /**
     * isPlaying, isClosed and isPaused each match one state, so LOADING, END and ERROR satisfy
     * none of them.
     */
    val isClosed
        get() = mCurrentPlayerState == PlayState.CLOSE

    val isPaused
        get() = mCurrentPlayerState == PlayState.PAUSE


}
