/*
 * Plays a series of short-video episodes as vertical pages in a ViewPager2, with one shared
 * TXVodPlayer that is rebound to whichever page is selected. initPresenter requests video info;
 * showVideoInfo then requests the episode index list; showVideoIndexes picks the start page; each
 * page selection posts switchToIndex, which adopts that page's render view and VideoController,
 * binds the player and asks the presenter for limits or a coin purchase. The methods share
 * currentIndex, isSwitching, isRefreshing and the restore fields savedItem/isRestored, so the
 * order of presenter callbacks decides which page is played. Lifecycle callbacks pause, resume and
 * time playback, and onDestroy stops the player and clears the handler.
 */
package com.dalvodor.qakqak.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.AdRequestCounter
import app.util.Analytics
import app.util.AppConfig
import app.util.BookStatsReporter
import app.util.ClickThrottle
import app.util.LocaleUtils
import app.util.PayOrderGate
import app.util.SpeedMonitor
import app.util.ToastUtils
import app.util.UrlHelper
import app.util.UserSession
import app.util.WebViewLauncher
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.ActivityVideoBinding
import com.dalvodor.qakqak.model.bean.UserInfoBean
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.dalvodor.qakqak.model.bean.VideoInfoBean
import com.dalvodor.qakqak.player.VideoController
import com.dalvodor.qakqak.ui.adapter.VideoAdapter
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity
import com.dalvodor.qakqak.ui.dialog.AdvRetainDialog
import com.dalvodor.qakqak.ui.dialog.VideoSeriseDialog
import com.dalvodor.qakqak.ui.dialog.VipExpireDialog
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.umeng.analytics.MobclickAgent
import report.EventReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import k1.FeatureFlags
import app.util.StringUtils
import uikit.StatusBarUtil
import bus.EventBus
import event.LogoutEvent
import event.RechargeEvent
import event.UserInfoEvent
import playback.Orientation
import app.presenter.VideoPresenter
import app.contract.VideoContract
import app.contract.VideoView

class VideoActivity : BaseMVPViewBindingActivity<VideoContract, ActivityVideoBinding>(), VideoView {

    /**
     * Handed to SpeedMonitor in onCreate; releaseResources clears its queue and sets it to null.
     */
    private var handler: Handler? = ActivityHandler(Looper.getMainLooper(), WeakReference(this))

    /**
     * Holds the activity only through a WeakReference, so a queued message cannot keep a finished
     * activity in memory; once the activity is gone, messages are dropped.
     */
    class ActivityHandler(looper: Looper, val activityRef: WeakReference<VideoActivity>) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val currentActivity = activityRef.get() ?: return
            // Only code 100 is handled: its obj is converted to text and, if not empty, shown as
            // the net speed on the current page's controller; every other code is ignored.
            when (msg.what) {
                100 -> {
                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                        val sizeTip = msg.obj.toString()
                        currentActivity.videoController?.setNetSpeed(sizeTip)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun launchVideo(context: Context, videoId: Int) {
            // Uses the defaults of start: serial 0, position 0 and no series dialog.
            start(context, videoId)
        }

        fun start(
            context: Context, videoId: Int,
            curSerise: Int? = 0, curPlayPos: Float? = 0F, isNeedShowChoiceSeriseDialog: Boolean? = false
        ) {
            AppConfig.deviceId = ""
            // These extra keys must match the ones read back in restoreState.
            val intent = Intent(context, VideoActivity::class.java).apply {
                putExtra("videoId", videoId)
                putExtra("curSerise", curSerise)
                putExtra("curPlayPos", curPlayPos)
                putExtra("isNeedShowChoiceSeriseDialog", isNeedShowChoiceSeriseDialog)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The single player for every page; it is created in initVodPlayer before any switch and is
     * stopped before each rebind and in onDestroy.
     */
    private lateinit var mVodPlayer: TXVodPlayer

    /**
     * Render view found inside the currently bound page; it is replaced only when switchToIndex
     * finds that page's view.
     */
    private var videoView: TXCloudVideoView? = null

    private var isNetworkDisconnected = false

    /**
     * -1 until the first switchToIndex; the same value is saved as CURRENT_ITEM.
     */
    private var currentIndex = -1

    private var isSeriesDialogShown = false

    private var videoController: VideoController? = null

    private var videoInfo: VideoInfoBean? = null
    /**
     * Both videoIndexes and videoList are replaced by the same list in showVideoIndexes.
     */
    private var videoIndexes: List<VideoIndexBean> = emptyList()
    /**
     * Serial number of the first entry with unlockStatus 0, or -1 when none is locked.
     */
    private var firstLockedSerial = -1
    /**
     * Resume position in seconds, taken from the intent or the saved state, and used once by
     * onSeriesDialogChanged.
     */
    private var playPosition = 0F
    private var wasPlaying = true
    private var isVideoEnded = false
    private var isRestored = false
    /**
     * Page restored from the saved state; values of 0 or below count as none in showVideoIndexes.
     */
    private var savedItem = -1
    private var startSerial = -1

    /**
     * Set by openRecharge; while set, page selections are ignored and onPause skips its analytics;
     * onResume clears it.
     */
    private var isLoginPending = false

    private var isFirstSwitch = true

    private var videoList: List<VideoIndexBean> = emptyList()
    /**
     * Set by requestVideoLimits so that the next showVideoIndexes refreshes the data without
     * moving the pager.
     */
    private var isRefreshing = false

    private var playTimer: Timer? = null

    /**
     * Seconds counted by the watch timer; reportWatchTime sends the count and resets it.
     */
    private var watchSeconds = 0

    private var adapter: VideoAdapter? = null

    private var videoId = 0

    /**
     * Set by the timer when playback is paused or closed; onResume then restarts the timer.
     */
    private var isPlayStalled = false
    /**
     * Lets switchToIndex rebind even when the index equals currentIndex.
     */
    private var isSwitching = false
    private var isResumed = false
    private var needShowSeriesDialog = false
    private var watchedSeconds = 0
    /**
     * Start stamp from onResume, including networkTimeOffset; onPause subtracts it to get watched
     * seconds.
     */
    private var playStartTime = 0L

    private var adHelper: SpeedMonitor? = null

    private var isAutoPlayEnabled = true
    private var needAutoUnlock = false

    private var isLoadingLimits = false
    private var isVip = false
    private var showVipExpire = false
    private var adUnlockTimes = 1

    override fun createBinding(rootView: View): ActivityVideoBinding = ActivityVideoBinding.bind(rootView)

    override fun createPresenter(): VideoContract {
        return VideoPresenter()
    }

    /**
     * The adapter receives data only on the first load; later loads replace only the lists, so the
     * pages the user sees are not reset by a refresh.
     */
    override fun showVideoIndexes(videoIndexBeans: List<VideoIndexBean>) {
        videoIndexes = videoIndexBeans
        if (videoList.isEmpty()) {
            adapter?.setNewData(videoIndexBeans)
        }
        videoList = videoIndexBeans

        firstLockedSerial = findFirstLockedSerial(videoIndexBeans)
        if (!isRefreshing) {
            // Only when isSwitching is set (by a network error or by an expired VIP), a page is
            // current and no restored page is pending does a reload re-enter the current page;
            // savedItem of 0 counts as none, so a restored first page is replayed from the default
            // path instead.
            if (isSwitching && savedItem <= 0 && currentIndex >= 0) {
                //switch player
                if (adapter?.getItem(currentIndex) == null) {
                    binding.viewPager.setCurrentItem(currentIndex, false)
                } else {
                    switchToIndex(currentIndex)
                }
            } else if (savedItem > 0) {
                binding.viewPager.setCurrentItem(savedItem, false)
            } else {
                // watchedIndex is a serial number, so one is subtracted to get a page:
                // watchedIndex 5 gives page 4, and playPosition is dropped because it belonged to
                // another episode. A null or small watchedIndex falls back to startSerial, raised
                // to at least 0, so the intent default of -1 becomes page 0.
                val startPlayIndex = videoInfo?.watchedIndex?.minus(1) ?: 0
                var startIndex = if (startPlayIndex > 0) {
                    playPosition = 0F
                    startPlayIndex
                } else {
                    0.coerceAtLeast(startSerial)
                }
                // Keeps the start page before the first locked episode: with firstLockedSerial 3,
                // a start index of 4 becomes 2.
                if (firstLockedSerial >= 0) {
                    startIndex = startIndex.coerceAtMost(firstLockedSerial - 1)
                    binding.viewPager.setCurrentItem(startIndex, false)
                } else {
                    binding.viewPager.setCurrentItem(startIndex, false)
                }
            }
        }
        // Cleared on every call, so isRefreshing suppresses only one page move.
        isRefreshing = false
    }

    /**
     * Searches depth first: the view itself if it matches, otherwise the first match in child
     * order, or null. The cast is guarded by isInstance.
     */
    fun <T : View> findViewOfType(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return view as T
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = findViewOfType(child, type)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Requests the limits for the current page's episode and reloads the index list with
     * isRefreshing set, so the pager stays on its page; currentIndex must refer to an existing
     * adapter item.
     */
    fun requestVideoLimits() {
        isRefreshing = true
        isLoadingLimits = false
        presenter?.getLimitsOfVideo((adapter?.getItem(currentIndex) as VideoIndexBean).id)
        presenter?.loadVideoIndexInfo(videoId)
    }

    /**
     * Exposure is reported only when no info was held before. The index list is always requested
     * after the info arrives, so showVideoIndexes can read watchedIndex from it; a series with at
     * most one subset hides the series bar.
     */
    override fun showVideoInfo(videoInfoBean: VideoInfoBean) {
        if (videoInfo == null) {
            Analytics.reportAppExposure("短剧", videoInfoBean.name, "详情页")
        }
        hideLoadingView()
        videoInfo = videoInfoBean
        BookStatsReporter().reportVideoOpen(videoInfoBean.id)
        BookStatsReporter().reportVideoPlay(videoInfoBean.id)
        if (videoInfoBean.subsets <= 1) {
            binding.contentLayout.visibility = View.GONE
        }
        binding.titleTextView.text =
            String.format(StringUtils.getStringById(R.string.subtitle), videoInfoBean.subsets)
        adapter?.setVideoInfo(videoInfoBean)
        presenter?.loadVideoIndexInfo(videoId)
    }

    /**
     * Sets isSwitching so that the next index load rebinds the current page; the retry click
     * reruns initPresenter, which reloads the info and then the index list.
     */
    override fun showNetError() {
        StatusBarUtil.setFullscreen(this, true)
        isSwitching = true
        binding.netErrorLayout.root.visibility = View.VISIBLE
        binding.netErrorLayout.errorImage.setImageResource(if (AppConfig.isAutoPlay) R.drawable.t16_1 else R.drawable.t16_2)
        binding.netErrorLayout.messageText.setOnClickListener {
            initPresenter()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video
    }

    /**
     * The value is later passed to the controller's startPlay.
     */
    fun initAutoPlayFlag() {
        isAutoPlayEnabled = PayOrderGate.isBlocked(this)
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * Scans in list order and returns the serialNumber, not the list position; an empty list, or
     * one with nothing locked, gives -1.
     */
    fun findFirstLockedSerial(videoIndexBeans: List<VideoIndexBean>): Int {
        for (bean in videoIndexBeans) {
            if (bean.unlockStatus == 0) {
                return bean.serialNumber
            }
        }
        return -1
    }

    /**
     * Undoes the fullscreen flag and the error layout set by showNetError.
     */
    fun hideLoadingView() {
        StatusBarUtil.setFullscreen(this, false)
        binding.netErrorLayout.root.visibility = View.GONE
    }

    /**
     * Hides the series bar, disables the series button and blocks swiping; used when the restored
     * video had ended.
     */
    fun lockPlayerControls() {
        binding.contentLayout.visibility = View.INVISIBLE
        binding.divider2.isClickable = false
        binding.viewPager.isUserInputEnabled = false
    }

    fun bindListeners() {
        // isNextLocked runs first, so a locked next episode shows its toast even when the click is
        // throttled.
        binding.textView.setOnClickListener {
            if (!isNextLocked() && !ClickThrottle.isThrottled()) {
                playNextEpisode()
            }
        }
        binding.divider2.setOnClickListener {
            if (ClickThrottle.isThrottled()) return@setOnClickListener
            showSeriesDialog()
        }
        // After a user info change, the VIP flag and user info are refreshed and auto unlock is
        // turned off; if the error layout is showing, the activity relaunches itself for the same
        // video, without the serial or position.
        addTask(
            EventBus.getDefault().toObservable(UserInfoEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isVip = AppConfig.isVip
                    presenter?.getUserInfo()
                    setAutoUnlock(false)
                    if (binding.netErrorLayout.root.visibility == View.VISIBLE) {
                        start(this, videoId)
                        finish()
                    }
                }
        )
        // A recharge event goes through the error path, which sets isSwitching so that the retry
        // reload rebinds the current page.
        addTask(
            EventBus.getDefault().toObservable(RechargeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showNetError()
                }
        )
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        isAutoPlayEnabled = enabled
    }

    fun setAutoUnlock(isNeedAutoUnlock: Boolean) {
        needAutoUnlock = isNeedAutoUnlock
    }

    /**
     * When isOpen is true, the buy layout is hidden and playback resumes at the saved position or
     * shows the ended state. Otherwise the page is logged, a pending VIP expiry dialog may be
     * shown, play restarts and swiping is disabled. The false path reads
     * videoIndexes[currentIndex], so currentIndex must be valid there.
     */
    override fun onSeriesDialogChanged(isOpen: Boolean) {
        isSeriesDialogShown = isOpen
        if (isOpen) {
            videoController?.hideBuyLayout()
            VideoSeriseDialog.dismissIfShowing(this)
            binding.viewPager.isUserInputEnabled = true
            if (isVideoEnded) {
                videoController?.enterLandscapeAndShowEnd()
                lockPlayerControls()
            } else {
                // A video that was paused before stays paused once prepared; wasPlaying is then
                // reset so later resumes play.
                if (!wasPlaying) {
                    videoController?.markPauseOnPrepared()
                    wasPlaying = true
                }
                videoController?.seekAndPause(playPosition)
                // Zeroed after the seek, so the restored position is applied only once.
                playPosition = 0F
                // Any previous count is flushed before a fresh timer starts.
                reportWatchTime()
                startWatchTimer()
            }
            // The request from the intent is consumed once.
            if (needShowSeriesDialog) {
                showSeriesDialog()
            }
            needShowSeriesDialog = false
        } else {
            MobclickAgent.onPageStart("短剧解锁蒙层")
            MobclickAgent.onPageEnd("短剧解锁蒙层")
            if (FeatureFlags.isEnabled()) {
                // showVipExpire is set by onUserInfo when VIP has lapsed, and it is cleared here,
                // so the dialog appears once per detection.
                if (showVipExpire) {
                    VipExpireDialog.show(
                        this@VideoActivity, firstLockedSerial,
                        object : VipExpireDialog.OnVipExpireListener {
                            override fun onEpisodeConfirmed(serial: Int) {
                                // The confirmed serial is used directly as the page index.
                                binding.viewPager.setCurrentItem(serial, false)
                            }

                            override fun onUpgradeClicked() {
                                openRecharge()
                            }
                        },
                    )
                    showVipExpire = false
                    videoController?.pauseBuyLayout()
                } else if (isVip) {
                    presenter?.getUserInfo()
                }
                videoController?.startPlay2()
                videoController?.startPlay(
                    this@VideoActivity, videoInfo, videoInfo?.uyghurName, videoInfo?.name, videoIndexes[currentIndex].id, currentIndex + 1,
                    videoIndexes, isAutoPlayEnabled
                )
            } else {
                videoController?.startPlay2()
            }
            binding.viewPager.isUserInputEnabled = false //禁用滑动
            VideoSeriseDialog.dismissIfShowing(this)
        }

    }

    /**
     * Guards run in order: not resumed, login pending, reading mode or cancelling (both report
     * event 100005), same page, and unlock ad reward pending. isAdLoaded is cleared before any of
     * the later guards. The switch is posted 20 ms later, giving the pager a chance to lay out the
     * selected page before switchToIndex looks it up.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!isResumedState()) return
            AppConfig.isAdLoaded = false
            if (isLoginPending) return
            if (AppConfig.isReadingMode) {
                val hashMap: MutableMap<String, String> = HashMap()
                hashMap["msg"] = "插屏广告引起的pageSelected事件"
                EventReporter.getInstance().report(100005, hashMap)
                return
            }
            if (AppConfig.isCancelling) {
                val hashMap: MutableMap<String, String> = HashMap()
                hashMap["msg"] = "激励视频广告引起的pageSelected事件"
                EventReporter.getInstance().report(100005, hashMap)
                return
            }
            if (position == getCurrentIndex()) return
            if (AppConfig.isUnlockAdRewarded) return
            binding.viewPager.postDelayed({ switchToIndex(position) }, 20)
            // Hides the next button on the last page: with 10 items, position 9 hides it.
            val isLastIndex = adapter?.itemCount?.minus(1) == position
            if (isLastIndex) {
                binding.textView.visibility = View.GONE
            } else {
                binding.textView.visibility = View.VISIBLE

            }
        }
    }

    /**
     * On reconnect, playback resumes only if it had been cut off and the activity is resumed. On
     * disconnect, playback is paused unless it has ended. onResume returns early while
     * disconnected, so playback waits for the reconnect.
     */
    fun registerNetworkListener() {
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                if (isNetworkDisconnected && isResumedState()) {
                    videoController?.resume()
                }
                isNetworkDisconnected = false
                videoController?.setNetStatus(true)
            }

            override fun onDisconnected() {
                isNetworkDisconnected = true
                if (videoController?.isEnded() != true) {
                    videoController?.pause()
                }
                videoController?.setNetStatus(false)
                ToastUtils.showCustomToast(this@VideoActivity.getString(R.string.network_changed))
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    /**
     * Assigned in registerNetworkListener and unregistered in onDestroy.
     */
    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    /**
     * Starts the chain loadVideoInfo → showVideoInfo → loadVideoIndexInfo → showVideoIndexes; the
     * user info request feeds onUserInfo.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter?.loadVideoInfo(videoId)
        presenter?.getUserInfo()
    }

    fun setupViewPager() {
        binding.viewPager.apply {
            orientation = RecyclerView.VERTICAL
            // Keeps the neighbouring pages built, so switchToIndex can usually find the view of an
            // adjacent page.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    fun initVodPlayer() {
        // Created once and reused for every page.
        this.mVodPlayer = TXVodPlayer(this)
        mVodPlayer.setRenderMode(1)
    }

    fun initAdapter() {
        adapter = VideoAdapter(this)
        // On restore, the adapter is told the page to scroll to before it is attached.
        if (isRestored) {
            adapter!!.requestScrollTo(savedItem)
        }
        binding.viewPager.adapter = adapter
    }

    fun isResumedState(): Boolean {
        return isResumed
    }

    /**
     * Locked means a next page exists, has unlockStatus 0 and is not the page just before
     * firstLockedSerial. With firstLockedSerial 5 and currentIndex 3, next page 4 equals 5-1 and
     * is allowed. With currentIndex 5 and page 6 locked, the method shows a toast naming serial 5
     * and returns true. On the last page it returns false.
     */
    fun isNextLocked(): Boolean {
        if (currentIndex < videoIndexes.size - 1 && videoIndexes[currentIndex + 1].unlockStatus == 0
            && currentIndex + 1 != firstLockedSerial - 1
        ) {
            ToastUtils.showCustomToast(
                String.format(
                    resources.getString(R.string.please_unlock_first),
                    firstLockedSerial
                )
            )
            return true
        }
        return false
    }

    /**
     * If the page view is not laid out, the previous controller and render view stay in use. The
     * shared player is stopped before it is bound to the new page, and after binding either a coin
     * purchase or a limits check follows.
     */
    fun switchToIndex(index: Int) {
        if (!isSwitching && index == currentIndex) return
        // ViewPager2's first child is its internal RecyclerView; nothing can be bound until it
        // exists.
        if (binding.viewPager.getChildAt(0) == null) return
        isSwitching = false
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        val itemView = recyclerView.layoutManager?.findViewByPosition(index)
        if (itemView != null) {
            videoController?.releaseBuyLayout()
            val recyclerView2 = binding.viewPager.getChildAt(0) as RecyclerView
            val viewHolder = recyclerView2.layoutManager?.findViewByPosition(index)
            videoView = findViewOfType(viewHolder as ViewGroup, TXCloudVideoView::class.java)
            videoController = findViewOfType(viewHolder, VideoController::class.java)
        }
        videoController?.isChangeOrientation = false
        mVodPlayer.stopPlay(true)
        currentIndex = index
        // Switch analytics skip the first switch and any restored switch.
        if (!isFirstSwitch && !isRestored) {
            Analytics.reportReadClick("选集弹窗", videoInfo?.name, "短剧")
        }
        isFirstSwitch = false

        // index must lie within videoList, or this access throws.
        val videoIndexBean = videoList[index]
        binding.viewPager.isUserInputEnabled = true
        videoController?.bindPlayer(mVodPlayer, videoView, adapter?.getItem(index) as VideoIndexBean?)
        // A restored page keeps its frame instead of being given the series image; isRestored is
        // cleared here, so this applies once.
        if (!isRestored) {
            videoController?.setThumb(videoInfo?.fullImg ?: "")
        }
        isRestored = false
        isLoadingLimits = false
        // With auto unlock on, a locked episode is bought with coins right away; all other cases
        // only check limits.
        if (needAutoUnlock && videoIndexBean.unlockStatus == 0) {
            presenter?.buyVideoWithCoin2(videoId, true)
        } else {
            presenter?.getLimitsOfVideo(videoIndexBean.id)
        }
    }

    /**
     * While the series dialog is showing, the current episode restarts from 0. Otherwise the pager
     * animates to the next page; on the last page nothing happens, and a missing adapter counts as
     * a last index of 0.
     */
    fun playNextEpisode() {
        if (VideoSeriseDialog.isShowing()) {
            mVodPlayer.seek(0)
        } else if (currentIndex < (adapter?.itemCount?.minus(1) ?: 0)) {
            binding.viewPager.setCurrentItem(currentIndex + 1, true)
        }
    }

    /**
     * With a count of 0 the timer keeps running. Otherwise the timer is cancelled, so counting
     * resumes only after startWatchTimer.
     */
    fun reportWatchTime() {
        if (watchSeconds == 0) return
        playTimer?.cancel()
        playTimer = null
        Analytics.reportReadTime(videoInfo?.name ?: "", "短剧", watchSeconds)
        watchSeconds = 0
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // Missing extras give -1 for the id, serial and position.
        videoId = intent.getIntExtra("videoId", -1)
        startSerial = intent.getIntExtra("curSerise", -1)
        playPosition = intent.getFloatExtra("curPlayPos", -1.0f)
        needShowSeriesDialog = intent.getBooleanExtra("isNeedShowChoiceSeriseDialog", false)

        initAutoPlayFlag()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setFullscreen(this, false)

        binding.contentLayout.visibility = if (FeatureFlags.isEnabled()) View.VISIBLE else View.GONE
        StatusBarUtil.setLightMode(this, FeatureFlags.isEnabled())

        // Keys match onSaveInstanceState; isRestored must be set before initAdapter and
        // switchToIndex read it.
        savedInstanceState?.let {
            savedItem = it.getInt("CURRENT_ITEM")
            playPosition = it.getFloat("VIDEO_DURATION")
            wasPlaying = it.getBoolean("VIDEO_IS_PLAY")
            isVideoEnded = it.getBoolean("VIDEO_IS_END")
            needAutoUnlock = it.getBoolean("IS_NEED_AUTO_UNLOCK")
            isVip = it.getBoolean("IS_VIP")
            isRestored = true
        }

        initAdapter()
        setupViewPager()
        initVodPlayer()
        bindListeners()
        registerNetworkListener()

        EventBus.getDefault().post(LogoutEvent())

        // Clears the ad flags so onPageSelected's ad guards start open.
        AppConfig.isReadingMode = false
        AppConfig.isCancelling = false

        adHelper = SpeedMonitor(this@VideoActivity, handler)
        adHelper?.start()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        savedInstanceState.putInt("CURRENT_ITEM", currentIndex)
        videoController?.saveProgress()
        savedInstanceState.putBoolean("VIDEO_IS_PLAY", wasPlaying)
        savedInstanceState.putBoolean("VIDEO_IS_END", isVideoEnded)
        savedInstanceState.putBoolean("IS_NEED_AUTO_UNLOCK", needAutoUnlock)
        savedInstanceState.putBoolean("IS_VIP", isVip)

        videoController?.run {
            savedInstanceState.putFloat("VIDEO_DURATION", current.toFloat() / 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        UrlHelper.startTaskIfOnline()
        isResumed = true
        isLoginPending = false
        LocaleUtils.applyDefaultLocale()

        // Shows the network error toast when a download finished but no ad was loaded; with the
        // series dialog flag set, both flags are then cleared.
        if (AppConfig.isDownloadComplete && !AppConfig.isAdLoaded) {
            ToastUtils.showCustomToast(getString(R.string.txt_network_error))
        }
        if (isSeriesDialogShown) {
            AppConfig.isDownloadComplete = false
            AppConfig.isAdLoaded = false
        }

        // While disconnected, the network listener is left to resume playback.
        if (isNetworkDisconnected) {
            return
        }
        videoController?.resume()

        if (isPlayStalled) {
            startWatchTimer()
        }

        // The page analytics and the start stamp are skipped while an unlock ad reward is pending.
        if (AppConfig.isUnlockAdRewarded) {
            return
        }
        videoInfo?.let {
            Analytics.reportAppExposure("短剧", it.name, "详情页")
        }
        MobclickAgent.onPageStart("短剧播放页")
        MobclickAgent.onResume(this)
        playStartTime = TimeUtils.getNowMills() + AppConfig.networkTimeOffset

    }

    /**
     * Any earlier timer is cancelled, and a new one ticks every 1000 ms after a 1 s delay, on the
     * Timer's own thread. A playing tick adds a second. The first paused or closed tick marks a
     * stall and reports, which also cancels this timer: 3 playing ticks and then a pause report 3
     * seconds.
     */
    fun startWatchTimer() {
        playTimer?.cancel()
        playTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (videoController?.isPlaying() == true) {
                        isPlayStalled = false
                        watchSeconds++
                        return
                    }
                    if (videoController?.isPaused() == true || (videoController?.isClosed() == true && !isPlayStalled)) {
                        isPlayStalled = true
                        reportWatchTime()
                    }
                }
            }, 1000, 1000)
        }
    }

    /**
     * The chosen serial is used directly as the page index.
     */
    fun showSeriesDialog() {
        VideoSeriseDialog.show(
            this, currentIndex, firstLockedSerial, videoInfo, videoList, FeatureFlags.isEnabled(),
            object : VideoSeriseDialog.OnSerialSelectListener {
                override fun onSerialSelected(serial: Int) {
                    binding.viewPager.setCurrentItem(serial, false)
                }
            }
        )
    }

    /**
     * Opens login when oaid is empty, and marks a login as pending so that the coming pause and
     * page events are ignored. No second recharge page opens if a WebViewActivity is already on
     * top; a missing score is sent as 0 and a missing video id as -1.
     */
    fun openRecharge() {
        if (AppConfig.oaid.isNullOrEmpty()) LoginActivity.start3(this)
        isLoginPending = true
        if (ActivityUtils.getTopActivity() is WebViewActivity) return
        val score = UserSession.getInstance()?.getUserInfo()?.score ?: 0
        WebViewLauncher.openVideoPageWithAutoUnlock(
            this@VideoActivity, AppConfig.vipRechargeUrl, "",
            "短剧充值中心",
            score,
            videoInfo?.name,
            1,
            videoInfo?.id ?: -1,
            videoController?.isPayLayoutShowing(),
        )
    }

    override fun onBackPressed() {
        // In landscape, back is handled by the controller alone.
        if (videoController?.mOrientation == Orientation.LANDSCAPE) {
            videoController?.handleBack()
            return
        } else {
            val isPaySheetOpen = videoController?.isAdAndPayStage() ?: false
            // With the pay stage showing and the flag clear, a retention dialog may take over
            // back; its cancel finishes the activity. If the unlock rule does not qualify, back
            // falls through to super.onBackPressed.
            if (isPaySheetOpen && !isSeriesDialogShown) {
                val stage = videoController?.payLayout
                if (stage?.unlockRule?.oneAdUnlockNum ?: 0 > 0 && stage?.unlockRule?.oneAdNum ?: 0 > 0) {
                    AdvRetainDialog.showDialog(
                        this@VideoActivity, true,
                        stage?.unlockRule?.oneAdUnlockNum ?: 0,
                        stage?.unlockRule?.oneAdNum ?: 0,
                        stage?.reportName ?: "",
                        adUnlockTimes,
                        object : AdvRetainDialog.AdvActionListener {
                            override fun onAdProgress() {
                                presenter?.reportBasicInfoType4()
                            }

                            override fun onAdClosed() {}

                            override fun onAdDismissed(mustRetryGdt: Boolean) {
                                stage?.refreshAfterAd()
                            }

                            override fun onCancel() {
                                finish()
                            }

                            override fun showAdv() {
                                presenter?.reportBasicInfoType5()
                            }
                        },
                    )
                    return
                }
            } else {
                finish()
            }
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        isResumed = false
        // Play and end state are captured only while a player is bound, for onSaveInstanceState
        // and onSeriesDialogChanged.
        if (videoController?.hasPlayer() == true) {
            wasPlaying = videoController?.isPlaying() ?: false
            isVideoEnded = videoController?.isEnded() ?: false
        }
        if (videoController?.isEnded() != true) {
            videoController?.pause()
        }
        if (AppConfig.isUnlockAdRewarded) return
        if (isLoginPending) {
            return
        }
        MobclickAgent.onPageEnd("短剧播放页")
        MobclickAgent.onPause(this)
        // Watched seconds use the same clock as onResume: a start of 10000 and a now of 75500 give
        // 65.
        watchedSeconds = ((TimeUtils.getNowMills() + AppConfig.networkTimeOffset - playStartTime) / 1000).toInt()
        AdRequestCounter().reportWatchSeconds(watchedSeconds)
    }

    override fun onDestroy() {
        // Stops the player and its view, flushes the watch count and stops the timer before the
        // listener and handler are released.
        mVodPlayer.stopPlay(true)
        videoView?.onDestroy()

        BookStatsReporter().release()
        reportWatchTime()
        playTimer?.cancel()
        playTimer = null

        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)

        // Applies the app locale to the activity that will be shown next, if there is one.
        if (ActivityUtils.getTopActivity() != null) {
            LocaleUtils.setAppLocale(ActivityUtils.getTopActivity())
        }

        releaseResources()

        super.onDestroy()
    }

    /**
     * The monitor is stopped before pending messages are removed, and both are set to null so
     * nothing more is delivered.
     */
    fun releaseResources() {
        adHelper?.stop()
        handler?.removeCallbacksAndMessages(null)
        adHelper = null
        handler = null
    }

    override fun onUserInfo(userInfoBean: UserInfoBean?) {
        // Checks the previous VIP flag before it is refreshed: a user who was VIP and has 0 or no
        // remaining days gets the expiry dialog flagged, isSwitching set and the index list
        // reloaded, which rebinds the current page.
        if (isVip) {
            if ((userInfoBean?.vipRemainingDay ?: 0) <= 0) {
                showVipExpire = true
                isSwitching = true
                presenter?.loadVideoIndexInfo(videoId)
            }
        }
        isVip = AppConfig.isVip
    }

    override fun onLimitsChecked(b: Boolean) {
        // When true, a toast naming the current episode's serial is shown and user info is
        // refreshed; in both cases the limits and the index list are requested again.
        if (b) {
            val item = adapter?.getItem(currentIndex) as VideoIndexBean
            ToastUtils.showCustomToast(
                " \u0633\u0649\u0632 \u0626\u06c8\u0686\u06c8\u0646 " + item.serialNumber +
                    "- \u0642\u0649\u0633\u0649\u0645 \u0626\u06d0\u0686\u0649\u0644\u062f\u0649 "
            )
            presenter?.getUserInfo()
        }
        requestVideoLimits()
    }

}
