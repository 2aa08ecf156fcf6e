/*
 * Runs a vertical, paged short-video feed in which a presenter fetches pages of videos,
 * showHomeVideos merges them into videoList and the adapter, and page selection drives one shared
 * TXVodPlayer. That player is rebound to the TXCloudVideoView and VideoController inside whichever
 * page is on screen. Playback is gated by shared flags (the two guide overlays, networkChanging,
 * AppConfig.isVideoPlaying and adPlaying), and the paths that start play check these flags first.
 * Every adInterval selected videos an interstitial is requested, and its lifecycle comes back
 * through callbacks and the AdvEvent stream, which clear the ad flags and resume the current page.
 * Watch time is counted in whole seconds from lastPlayTimeSec and reported whenever the player
 * moves to another video.
 */
package com.dalvodor.qakqak.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import bus.EventBus
import app.util.Analytics
import app.util.AppConfig
import app.util.BookStatsReporter
import app.util.ClickThrottle
import app.util.ToastUtils
import app.contract.HomeVideoView
import app.contract.VideoListPresenter
import event.AdvEvent
import payflow.PayFlowController
import app.presenter.HomeVideoPresenter

import com.blankj.utilcode.util.NetworkUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvodor.qakqak.databinding.FragmentVideoHomeBinding
import com.dalvodor.qakqak.model.bean.AdInfoBean
import com.dalvodor.qakqak.model.bean.HomeVideoListBean
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.dalvodor.qakqak.player.VideoController
import com.dalvodor.qakqak.ui.activity.DialogAdvActivity
import com.dalvodor.qakqak.ui.activity.MainActivity
import com.dalvodor.qakqak.ui.activity.SplashActivity
import com.dalvodor.qakqak.ui.activity.VideoActivity
import com.dalvodor.qakqak.ui.adapter.HomeVideoAdapter
import com.dalvodor.qakqak.ui.base.BaseMVPFragment
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import com.dalvodor.qakqak.widget.view.SwipeDetectImageView
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.util.PrefsManager
import app.util.StringUtils
import uikit.StatusBarUtil
import com.blankj.utilcode.util.TimeUtils

/**
 * Implements HomeVideoView so the presenter can hand back feed pages (showHomeVideos), ad
 * configuration (showHomeVideoAd) and the network error state (showGuide).
 */
class HomeVideoFragment : BaseMVPFragment<VideoListPresenter, FragmentVideoHomeBinding>(), HomeVideoView {

    /**
     * Each guide flag is true while its overlay covers coverImage. A swipe clears it, and while
     * either is true no playback path starts the player.
     */
    var guideFirstShown: Boolean = false
    var guideSecondShown: Boolean = false
    private var adapter: HomeVideoAdapter? = null
    /**
     * One player instance for the whole feed, created in initVodPlayer; it must exist before
     * playVideoAt runs, since that method calls it without a check.
     */
    private lateinit var mVodPlayer: TXVodPlayer
    /**
     * Both views are found inside the current page by bindPlayerView and stay null until a page
     * has been laid out.
     */
    private var videoView: TXCloudVideoView? = null
    internal var videoController: VideoController? = null
    /**
     * Set by pull-to-refresh; tells showHomeVideos to replace the list rather than append, and to
     * force-play the first page.
     */
    var refreshing: Boolean = false
    private var currentVideo: HomeVideoListBean.HomeVideo? = null
    private var adInfo: AdInfoBean? = null
    var fullScreenAd: TTFullScreenVideoAd? = null
    /**
     * True between onResume and onPause; gates resuming on reconnect and showing an ad as soon as
     * it loads.
     */
    private var resumed: Boolean = false
    /**
     * True after a disconnect until the next connect; it blocks playCurrentPage.
     */
    private var networkChanging: Boolean = false
    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null
    /**
     * Starts at -1 so that selecting page 0 counts as a change of page.
     */
    var currentIndex: Int = -1
        private set
    /**
     * Accumulates items from every loaded page and is handed to the adapter as its whole data set.
     */
    private val videoList = ArrayList<HomeVideoListBean.HomeVideo>()
    private val pageSize = 20
    /**
     * Next page number to request. It is stored in prefs, and initData reads it back, so a later
     * launch continues from that page.
     */
    private var pageIndex: Int = 1
    /**
     * Multiplier for the ad threshold. With adInterval 5, the first request comes at position 4,
     * then 9, then 14; a refresh resets it to 1.
     */
    var loadedPages: Int = 1
    private val adInterval: Int = 5
    /**
     * Zero means no watch timer is running.
     */
    private var lastPlayTimeSec: Int = 0
    /**
     * adRequested stops duplicate interstitial requests, and adPlaying blocks playback while the
     * ad activity is up.
     */
    var adRequested: Boolean = false
    var adPlaying: Boolean = false


    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(i: Int) {
            // Every page selection clears the global ad-loaded flag, even a reselection of the
            // current page.
            AppConfig.isAdLoaded = false
            if (i == currentIndex) {
                return
            }
            // The 50 ms post lets the pager settle on the new page before playVideoAt looks it up;
            // no playback starts while AppConfig.isUnlockAdRewarded is set.
            if (!AppConfig.isUnlockAdRewarded) {
                binding.contentPager.postDelayed({ playVideoAt(i, false) }, 50L)
            }
        }
    }

    /**
     * Advances pageIndex first, then merges the items. If the server reports fewer pages than
     * requested, for example pages 3 with pageIndex 5, pageIndex wraps to 1. When topList is empty
     * it then re-requests page 1 and returns without touching the list. A null bean counts as 0
     * pages, so it increments and then falls to the reset at the end.
     */
    override fun showHomeVideos(bean: HomeVideoListBean?) {
        if ((bean?.pages ?: 0) < pageIndex) {
            if ((bean?.pages ?: 0) > 1) {
                pageIndex = 1
                val size = bean?.topList?.size ?: 0
                if (size > 0) {
                    pageIndex++
                } else {
                    loadVideoList()
                    return
                }
            } else {
                pageIndex++
            }
        } else {
            pageIndex++
        }
        // Written before the empty checks below, so the later resets to 1 change only the
        // in-memory value and not the stored one.
        PrefsManager.getInstance().putInt(AppConfig.spHomeVideoPagenoKey, pageIndex)
        binding.refreshLayout.finishRefresh()
        if (bean != null) {
            // A response with both lists empty resets paging and leaves the adapter and the
            // refreshing flag unchanged.
            if ((bean.videoList?.size ?: 0) <= 0) {
                if ((bean.topList?.size ?: 0) <= 0) {
                    pageIndex = 1
                    return
                }
            }
            // On refresh the old items are dropped before the new ones are appended.
            if (refreshing) {
                videoList.clear()
                adapter?.setNewData(videoList)
            }
            // Top items are placed before regular ones, and entries whose id is null or 0 are
            // skipped in both lists.
            if ((bean.topList?.size ?: 0) > 0) {
                bean.topList?.forEach { homeVideo ->
                    if (homeVideo.id != null && homeVideo.id != 0) {
                        videoList.add(homeVideo)
                    }
                }
            }
            if ((bean.videoList?.size ?: 0) > 0) {
                bean.videoList?.forEach { homeVideo ->
                    if (homeVideo.id != null && homeVideo.id != 0) {
                        videoList.add(homeVideo)
                    }
                }
            }
            adapter?.setNewData(videoList)
            if (refreshing) {
                // force is true because currentIndex may already be 0 from before the refresh.
                binding.contentPager.postDelayed({ playVideoAt(0, true) }, 50L)
            }
            refreshing = false
            return
        }
        pageIndex = 1
    }

    fun registerNetworkListener() {
        // Reconnecting hides the error layout. It refreshes an empty feed or resumes a non-empty
        // one, but only when no guide or other playback is active and MainActivity shows this
        // fragment.
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                networkChanging = false
                binding.netErrorLayout.root.visibility = View.GONE
                if (!guideFirstShown && !guideSecondShown && !AppConfig.isVideoPlaying) {
                    binding.netErrorLayout.root.visibility = View.GONE
                    if (activity != null && (activity as MainActivity).currentFragment is HomeVideoFragment) {
                        // autoRefresh triggers the onRefresh handler in initListView, which
                        // reloads the list.
                        if (adapter?.data.isNullOrEmpty()) {
                            binding.refreshLayout.autoRefresh()
                        } else if (resumed) {
                            videoController?.resume()
                        }
                    }
                }
            }

            override fun onDisconnected() {
                // Marking the change blocks playCurrentPage until onConnected clears it; an ended
                // video is left as is.
                networkChanging = true
                if (videoController?.isEnded() != true) {
                    videoController?.pause()
                }
                // showGuide displays the network error layout, not a guide overlay.
                showGuide()
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    fun subscribeAdEvents() {
        // Observed on the main thread because every branch touches views or playback.
        val observable = EventBus.getDefault().toObservable(AdvEvent::class.java).observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe { event ->
            if (event.advType == TTAdManagerHolder.AdvType.ADV_TYPE_HOME_VIDEO) {
                val state = event.advState
                if (state == TTAdManagerHolder.AdvState.ADV_ERROR) {
                    fullScreenAd = null
                    adRequested = false
                    adPlaying = false
                    return@subscribe
                }
                if (state == TTAdManagerHolder.AdvState.ADV_CLOSE) {
                    fullScreenAd = null
                    adPlaying = false
                    adRequested = false
                    playCurrentPage(false)
                    return@subscribe
                }
                if (state == TTAdManagerHolder.AdvState.ADV_SHOW) {
                    fullScreenAd = null
                    // Pauses the player 100 ms after the ad shows; the runnable reads
                    // videoController at the time it runs.
                    binding.coverImage.postDelayed(PausePlayerRunnable(this), 100L)
                }
            }
        }
        addTask(disposable)
    }

    fun initVodPlayer() {
        mVodPlayer = TXVodPlayer(context)
        // Default mode; playVideoAt switches it per video, with videoType 1 getting mode 0 and
        // every other type mode 1.
        mVodPlayer.setRenderMode(1)
    }

    /**
     * Shows the network error layout with an image chosen by night mode. Tapping the message
     * retries only when connected and otherwise shows a toast.
     */
    override fun showGuide() {
        binding.netErrorLayout.root.visibility = View.VISIBLE
        binding.netErrorLayout.errorImage.setImageResource(if (AppConfig.isNightMode) 2131230904 else 2131230903)
        binding.netErrorLayout.messageText.setOnClickListener { view: View? ->
            if (NetworkUtils.isConnected()) {
                retryLoad()
            } else {
                ToastUtils.showCustomToast(getString(2131689597))
            }
        }
    }

    fun initListView() {
        val header = ClassicsHeader(context)
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // Refresh requests the current pageIndex, which showHomeVideos has already advanced,
            // so a refresh replaces the list with the next page rather than page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshing = true
                loadedPages = 1
                loadVideoList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        adapter = HomeVideoAdapter(this)
        // The layout's own load-more is disabled; paging instead comes from the adapter, which
        // asks for more as the list nears its end.
        adapter?.setPreLoadNumber(2)
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadVideoList()
            }
        }, null)
        binding.contentPager.setAdapter(adapter)
    }

    override fun showHomeVideoAd(adInfoBean: AdInfoBean?) {
        // Only stored; loadInterstitialAd reads it when a threshold is reached.
        adInfo = adInfoBean
    }

    private fun playVideoAt(position: Int, force: Boolean) {
        if (force || position != currentIndex) {
            // Without the pager's inner RecyclerView there are no page views to bind, so nothing
            // happens.
            if (binding.contentPager.getChildAt(0) == null) {
            } else {
                // Request an interstitial once every adInterval videos
                if (position + 1 == adInterval * loadedPages) {
                    // The match must be exact, so positions between thresholds never request an
                    // ad.
                    loadedPages++
                    loadInterstitialAd()
                }
                // Rebinding first makes the controller and video view below belong to the page at
                // position.
                bindPlayerView(position)
                videoController?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.setLayoutParams(layoutParams)
                }
                videoController?.isChangeOrientation = false
                // The previous video is stopped before the player is rebound, and
                // reportWatchDuration still sees the previous currentVideo, since it is reassigned
                // only on the next line.
                mVodPlayer.stopPlay(true)
                reportWatchDuration()
                currentVideo = adapter?.getItem(position) as HomeVideoListBean.HomeVideo
                binding.contentPager.setUserInputEnabled(true)
                videoController?.disableLongClickSpeed()
                videoController?.setFullScreenFlag(false)
                videoController?.hideBackAndShare()
                videoController?.enableAlwaysShowController()
                videoController?.bindPlayer(mVodPlayer, videoView, toVideoIndexBean(currentVideo))
                if (currentVideo?.videoType == 1) {
                    mVodPlayer.setRenderMode(0)
                } else {
                    mVodPlayer.setRenderMode(1)
                }
                // When any blocker is active, the player is bound but not started; playCurrentPage
                // starts it once the blocker clears.
                if (!adPlaying && !guideFirstShown && !guideSecondShown && !AppConfig.isVideoPlaying) {
                    videoController?.resumeAfterSeek()
                    val reporter = BookStatsReporter()
                    reporter.reportVideoPlay(currentVideo?.id ?: 0)
                }
                binding.titleText.text = String.format(
                    StringUtils.getStringById(2131689506),
                    currentVideo?.subsets
                )
                val tracker = Analytics
                Analytics.EventTracker.reportCinemaExposure(
                    currentVideo?.name
                        ?: ""
                )
                tracker.reportReadClick(
                    "\u653e\u6620\u5385",
                    currentVideo?.name
                        ?: "", "\u77ed\u5267"
                )
                // Updated last, so the checks above compare against the page that was playing
                // before.
                currentIndex = position
                // Starts the timer only if none is running; reportWatchDuration has already
                // restarted it when one was.
                if (lastPlayTimeSec == 0) {
                    lastPlayTimeSec = (TimeUtils.getNowMills() / 1000).toInt()
                }
            }
        }
    }

    private fun playCurrentPage(forceRestart: Boolean) {
        // Any guide, network drop, other playback or ad blocks playback. forceRestart takes the
        // restart path even when the controller is paused.
        if (!guideFirstShown && !guideSecondShown && !networkChanging && !AppConfig.isVideoPlaying && !adPlaying) {
            // Rebinds in case the current page's views were recycled while playback was blocked.
            bindPlayerView(currentIndex)

            val controller = videoController;
            val paused = controller != null && controller.isPaused()
            // A running controller, or a forced restart, goes through resumeAfterSeek and counts a
            // new play; a paused controller simply resumes.
            if (!paused || forceRestart) {
                videoController?.resumeAfterSeek()
                val reporter = BookStatsReporter()
                reporter.reportVideoPlay(currentVideo?.id ?: 0)
            } else {
                videoController?.resume()
            }
            // Snaps the pager back to the playing page without animation.
            binding.contentPager.setCurrentItem(currentIndex, false)
        }
    }

    /**
     * Reports seconds elapsed since lastPlayTimeSec and restarts the timer. For example, a start
     * of 1000 and a current time of 1045 report 45. With no timer running nothing is reported, and
     * non-positive durations are dropped.
     */
    fun reportWatchDuration() {
        var duration: Int
        if (lastPlayTimeSec == 0) {
        } else {
            duration = (TimeUtils.getNowMills() / 1000).toInt() - lastPlayTimeSec
            lastPlayTimeSec = (TimeUtils.getNowMills() / 1000).toInt()
            if (duration <= 0) {
                return
            }
            val tracker = Analytics
            tracker.reportReadTime(
                currentVideo?.name
                    ?: "", "\u653e\u6620\u5385", duration
            )
        }
    }

    fun showPendingAd() {
        // Both the fragment's ad and the global AppConfig ad must be present. Called from onResume
        // and from the load callback, so an ad that loaded while the fragment was paused is shown
        // on return.
        if (fullScreenAd != null && AppConfig.fullScreenAd != null) {
            // Set before launching the ad activity so that no playback path starts underneath it.
            adPlaying = true
            binding.contentPager.setCurrentItem(currentIndex, false)
            DialogAdvActivity.start(activity, "adv_type_home_video", false)
        }
    }

    override fun getLayoutId(): Int {
        return 2131492959
    }

    fun loadInterstitialAd() {
        // Cleared by the error callback and by ERROR and CLOSE events, so only one request is in
        // flight at a time.
        if (adRequested) {
            return
        }
        if (adInfo != null && adInfo?.platformList?.isEmpty() != true) {
            // Set before the platform lookup, so a list with no groMore entry returns with the
            // flag still true.
            adRequested = true
            var value: AdInfoBean.Platform? = null
            adInfo?.platformList?.let { platformList ->
                value = platformList.firstOrNull { platform -> platform.platform == "groMore" }
                value ?: return
            } ?: return
            TTAdManagerHolder.getInterstitialFullAd(
                activity,
                value?.androidAdId,
                true,
                TTAdManagerHolder.AdvType.ADV_TYPE_HOME_VIDEO,
                false,
                object : TTAdManagerHolder.GromoreAdvCallBack {

                    override fun onShow(ad: TTFullScreenVideoAd?) {
                        fullScreenAd = ad
                        // The ad is shown at once only when this fragment is current and resumed;
                        // otherwise it waits for showPendingAd in onResume.
                        if (activity != null && (activity as MainActivity).currentFragment is HomeVideoFragment && resumed) {
                            showPendingAd()
                        }
                    }

                    override fun error() {
                        adRequested = false
                    }

                    override fun close() {
                    }
                })
        }
    }

    fun onVideoTabShown() {
        // Each guide's pref defaults to true and is set false when shown. A call shows at most one
        // guide, and the second can appear only on a later call, after the first pref is false.
        if (PrefsManager.getInstance().getBoolean(AppConfig.spHomeVideoGuide1Key, true)) {
            videoController?.pause()
            showFirstGuide()
        } else if (PrefsManager.getInstance().getBoolean(AppConfig.spHomeVideoGuide2Key, true)) {
            videoController?.pause()
            showSecondGuide()
        }
    }

    override fun initData(bundle: Bundle?) {
        StatusBarUtil.fitStatusBarHeight(binding.tabText)
        // Restored before the first load in initPresenter so requests continue from the stored
        // page.
        pageIndex = PrefsManager.getInstance().getInt(AppConfig.spHomeVideoPagenoKey, 1)
        initListView()
        initViewPager()
        initVodPlayer()
        initClickListeners()
        registerNetworkListener()
        subscribeAdEvents()
    }

    fun showFirstGuide() {
        // A visible cover means another guide is up, so the call does nothing rather than stack
        // overlays.
        if (binding.coverImage.getVisibility() == View.VISIBLE) {
            return
        }
        guideFirstShown = true
        binding.coverImage.setVisibility(View.VISIBLE)
        binding.coverImage.setBackgroundResource(2131230863)
        // Stored as false immediately, so the guide is not shown again even if it is never swiped
        // away.
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide1Key, false)
    }

    override fun initPresenter() {
        super.initPresenter()
        loadVideoList()
        presenter.requestHomeVideoRefresh()
    }

    fun showSecondGuide() {
        if (binding.coverImage.getVisibility() == View.VISIBLE) {
            return
        }
        guideSecondShown = true
        binding.coverImage.setVisibility(View.VISIBLE)
        binding.coverImage.setBackgroundResource(2131230864)
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide2Key, false)
    }

    fun resetPlayTimer() {
        // Restarts the watch timer from now, so the next report counts only from this point.
        lastPlayTimeSec = (TimeUtils.getNowMills() / 1000).toInt()
    }

    fun playVideo(z: Boolean) {
        openVideoDetail(z)
    }

    fun openVideoDetail(z: Boolean, b1: Boolean? = false) {
        // Throttled taps are ignored before anything is reported or launched.
        if (ClickThrottle.isThrottled()) {
            return
        }
        val tracker = Analytics
        tracker.reportReadClick(
            "\u653e\u6620\u5385",
            currentVideo?.name, "\u77ed\u5267"
        )
        // With z true only the video id is passed. Otherwise the zero-based episode index
        // (serialNumber minus 1), the controller position divided by 1000 (12500 gives 12.5) and
        // b1 are passed, with bottomOverlay passing true.
        if (z) {
            context?.let { context ->
                VideoActivity.start(context, currentVideo?.id ?: 0)
            }
        } else {
            context?.let { context ->
                VideoActivity.start(
                    context,
                    currentVideo?.id ?: 0,
                    currentVideo?.serialNumber?.minus(1),
                    videoController?.let { v -> (v.current.toFloat() / 1000) },
                    b1
                )
            }
        }
    }

    override fun createBinding(view: View): FragmentVideoHomeBinding {
        val viewBinding = FragmentVideoHomeBinding.bind(view)
        return viewBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in registerNetworkListener.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }


    override fun onPause() {
        super.onPause()
        resumed = false
        // An ended video is not paused, so its end state is kept.
        if (videoController?.isEnded() != true) {
            videoController?.pause()
        }
    }


    override fun onResume() {
        super.onResume()
        resumed = true
        // Restarting the timer here keeps time spent away from the screen out of the next watch
        // report.
        lastPlayTimeSec = (TimeUtils.getNowMills() / 1000).toInt()
        // May pause the player again at once to show a guide.
        onVideoTabShown()
        currentVideo?.let { video ->
            val tracker = Analytics
            Analytics.EventTracker.reportCinemaExposure(video.name ?: "")
            tracker.reportReadClick(
                "\u653e\u6620\u5385",
                currentVideo?.name ?: "", "\u77ed\u5267"
            )
        }
        // Shows an ad that finished loading while the fragment was paused.
        showPendingAd()
    }

    override fun createPresenter(): VideoListPresenter {
        return HomeVideoPresenter()
    }

    fun retryLoad() {
        binding.netErrorLayout.root.visibility = View.GONE
        // A non-empty feed just resumes; an empty one triggers a full refresh.
        if (!adapter?.data.isNullOrEmpty()) {
            videoController?.resume()
        } else {
            binding.refreshLayout.autoRefresh()
        }
    }

    fun refreshVideos() {
        // Resumes without forcing a restart, so a paused controller continues where it stopped.
        playCurrentPage(false)
    }

    fun bindPlayerView(i: Int) {
        // Looks the page up through the pager's inner RecyclerView. If the page is not laid out,
        // the previous views are kept.
        if ((binding.contentPager.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(i) != null) {
            val group = (binding.contentPager.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(i) as ViewGroup
            videoView = SplashActivity.findViewByType(group, TXCloudVideoView::class.java)
            videoController = SplashActivity.findViewByType(group, VideoController::class.java)
        }
    }

    fun toVideoIndexBean(video: HomeVideoListBean.HomeVideo?): VideoIndexBean? {
        // Returns null for a null video. Only id, serial number, subset id, type and url come from
        // the item; the other arguments are fixed.
        return video?.let {
            VideoIndexBean(
                it.id ?: 0,
                "",
                0,
                false,
                1,
                0,
                "",
                0,
                0,
                "",
                it.serialNumber ?: 0,
                it.subsetId ?: 0,
                it.videoType ?: 0,
                it.url,
                1
            )
        }
    }

    fun loadVideoList() {
        // pageIndex is advanced in showHomeVideos, not here, so repeated calls before a response
        // request the same page.
        presenter?.getHomeVideoList(pageIndex, pageSize)
    }

    fun initClickListeners() {
        binding.backIcon.setOnClickListener {
            context?.let {
                PayFlowController(it).share()
            }
        }

        binding.moreText.setOnClickListener {
            openVideoDetail(false)
        }

        binding.bottomOverlay.setOnClickListener {
            openVideoDetail(false, true)
        }


        // A swipe up dismisses the first guide and a swipe left the second. Each dismissal forces
        // a restart, since the guide paused the player.
        binding.coverImage.setSwipeListener(object : SwipeDetectImageView.SwipeListener {
            override fun onSwipeLeft() {
                if (guideSecondShown) {
                    binding.coverImage.setVisibility(View.GONE)
                    guideSecondShown = false
                    playCurrentPage(true)
                }
            }

            override fun onSwipeUp() {
                if (guideFirstShown) {
                    binding.coverImage.setVisibility(View.GONE)
                    guideFirstShown = false
                    playCurrentPage(true)
                }
            }
        })
    }

    fun initViewPager() {
        binding.contentPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        // Keeping one neighbour page laid out lets bindPlayerView find an adjacent page right
        // after a swipe.
        binding.contentPager.setOffscreenPageLimit(1)
        binding.contentPager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
