/*
 * Builds the home screen: the presenter's page list becomes a ViewPager2 of HomePageFragment pages
 * with a MagicIndicator tab strip, and Umeng page start and end events follow the selected tab. It
 * also shows a "continue watching" history card, which logout events hide. The home full-screen ad
 * flows through showHomeAd, then showInterstitialAd, which requests one groMore ad, then
 * onHostResume, which opens DialogAdvActivity once the fragment is resumed and is the current
 * MainActivity tab. When the home ad closes or fails, an EventBus AdvEvent triggers
 * checkAdCountDialog, which may ask the presenter to refresh. showUserAdvCount turns the
 * presenter's counts into an AdvNumDialog.
 */
package com.dalvodor.qakqak.ui.fragment

import adapter.CommonTitleAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import bus.EventBus
import com.blankj.utilcode.util.NetworkUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.FragmentHomeBinding
import com.dalvodor.qakqak.model.bean.AdInfoBean
import com.dalvodor.qakqak.model.bean.HistoryVideoBean
import com.dalvodor.qakqak.model.bean.HomePageBean
import com.dalvodor.qakqak.model.bean.UserAdvCountBean
import com.dalvodor.qakqak.ui.activity.DialogAdvActivity
import com.dalvodor.qakqak.ui.activity.MainActivity
import com.dalvodor.qakqak.ui.activity.VideoActivity
import com.dalvodor.qakqak.ui.adapter.HomeFragmentStateAdapter
import com.dalvodor.qakqak.ui.base.BaseMVPFragment
import com.dalvodor.qakqak.ui.dialog.AdvNumDialog
import com.dalvodor.qakqak.utils.ViewPager2Helper
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import com.umeng.analytics.MobclickAgent
import app.util.AdRequestCounter
import app.util.Analytics
import app.util.AppConfig
import app.util.ImageUtils
import app.util.ToastUtils
import app.util.UserSession
import app.util.ViewPagerUtils
import app.contract.HomeView
import app.contract.HomeContract as IHomePresenter
import event.AdvEvent
import event.LogoutEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.presenter.HomePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.PrefsManager as Dispatcher
import uikit.StatusBarUtil
import kotlin.math.min

class HomeFragment : BaseMVPFragment<IHomePresenter, FragmentHomeBinding>(), HomeView {

    /**
     * Pages given to HomeFragmentStateAdapter, appended in homePages order, so pager position i
     * shows homePages[i].
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Replaced wholesale by showHomePage; currentPageName and the page-change callback index it by
     * pager position.
     */
    private var homePages: MutableList<HomePageBean>? = ArrayList()
    /**
     * Assigned on every loop pass in showInterstitialAd, so it ends as the platform requested, or
     * the last one checked if none qualified.
     */
    private var selectedPlatform: AdInfoBean.Platform? = null
    /**
     * Tab titles kept parallel to homePages, one per page.
     */
    private val tabNames = ArrayList<String>()
    /**
     * Index of the last page whose defaultStatus is 1; stays 0 if no page is marked.
     */
    private var defaultTabIndex: Int = 0
    override fun createPresenter(): IHomePresenter {
        return HomePresenter()
    }

    public override fun createBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Home data and history are requested on every init, but the banner is skipped on first
     * launch: the flag defaults to true, is set to false, and the method returns before requesting
     * it.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter?.getHomePageData()
        refreshContent()
        if (Dispatcher.getInstance().getBoolean(AppConfig.spFirstInstallKey, true)) {
            Dispatcher.getInstance().putBoolean(AppConfig.spFirstInstallKey, false)
            return
        }else{
            presenter?.requestHomeBanner()
        }

    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        binding?.magicIndicator?.let { indicator ->
            StatusBarUtil.fitStatusBarHeight(indicator)
        }

        // Both subscriptions are handed to addTask, which holds them alongside the fragment's
        // other tasks.
        val disposable = EventBus.getInstance().toObservable(LogoutEvent::class.java).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            binding?.group?.visibility = View.GONE
        }
        addTask(disposable)

        val disposableLength = EventBus.getInstance()
            .toObservable(AdvEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only events for the home ad placement are handled here.
                if (it.advType != TTAdManagerHolder.AdvType.ADV_TYPE_HOME) {
                    return@subscribe
                }
                val advState = it.advState
                // A closed or failed home ad is the moment to consider the ad-count prompt.
                if (advState == TTAdManagerHolder.AdvState.ADV_CLOSE || advState == TTAdManagerHolder.AdvState.ADV_ERROR) {
                    checkAdCountDialog()
                }
            }
        addTask(disposableLength)
    }

    fun refreshContent() {
        // History is fetched only when not auto-playing, an oaid exists and showCoverFlag is still
        // set; showHomeHistory clears that flag once a record is shown.
        if (!AppConfig.isAutoPlay) {
            if (!TextUtils.isEmpty(AppConfig.oaid)) {
                if (AppConfig.showCoverFlag) {
                    presenter?.getHomeHistory()
                }
            }
        }
    }

    /**
     * 显示广告计数提示
     */
    private fun checkAdCountDialog() {
        // Each gate returns early: no oaid, VIP user, config value "0" (a missing config also
        // counts as "0"), or prompt already shown today.
        val oaid = AppConfig.oaid
        if (oaid == null || oaid.isEmpty()) {
            return
        }

        val vip = UserSession.getInstance()?.isVip() == true
        if (vip) {
            return
        }
        val extendValue: String =
            AppConfig.config?.mapData?.home_adCount_dialog_status
                ?.home_adCount_dialog_status?.itemValue ?: "0"
        if ("0" == extendValue) {
            return
        }
        if (AdRequestCounter().hasShownToday()) {
            return
        }

        // The presenter is asked only while home is the tab MainActivity currently shows.
        val isCurrent = activity != null && (activity as MainActivity?)
            ?.currentFragment is HomeFragment
        if (isCurrent) {

            presenter?.requestHomeRefresh()
        }
    }

    private var adInfo: AdInfoBean?=null
    override fun showHomeAd(adInfoBean: AdInfoBean) {
        adInfo=adInfoBean
        showInterstitialAd()
    }
    private var fullScreenAd: TTFullScreenVideoAd? = null

    private fun showInterstitialAd() {
        // No ad is requested while auto-playing, before the page is marked loaded, or while a
        // video plays.
        if (AppConfig.isAutoPlay) {return}
        if (!AppConfig.isPageLoaded) {return}
        if (AppConfig.isVideoPlaying) {return}
        val platformList = adInfo?.platformList
        // With no platforms the ad step is skipped, but the ad-count check still runs.
        if (platformList == null || platformList.isEmpty()) {
            checkAdCountDialog()
            return
        }
        // An ad that is already loaded is presented again instead of being requested anew.
        if (fullScreenAd != null) {
            onHostResume()
            return
        }
        for (i in platformList.indices) {
            val platform = platformList[i]
            selectedPlatform = platform
            val platformName = platform.platform
            if ("groMore" == platformName) {
                val adId = platform.androidAdId
                val adCount: Int = AdRequestCounter().getCount(adId)
                val requestNum = platform.requestNum
                // Per-ad-id quota, e.g. requestNum 3: with a count of 2 a request is made and the
                // loop breaks; with a count of 3 the next platform is tried.
                if (adCount < requestNum) {
                    TTAdManagerHolder.getInterstitialFullAd(
                        activity, adId, true, TTAdManagerHolder.AdvType.ADV_TYPE_HOME, false,
                        object : TTAdManagerHolder.GromoreAdvCallBack {
                            override fun error() {
                                checkAdCountDialog()
                            }

                            override fun close() {}
                            // The loaded ad is stored first, so a later onResume can still present
                            // it if home is not visible right now.
                            override fun onShow(fullScreenVideoAd: TTFullScreenVideoAd) {
                                setFullScreenAd(fullScreenVideoAd)
                                val isCurrent = activity != null && (activity as MainActivity?)
                                    ?.currentFragment is HomeFragment
                                if (isCurrent && pageResumed) {
                                    onHostResume()
                                }
                            }
                        })
                    break

                }
            }
        }
    }

    /**
     * True between onResume and onPause; gates presenting an ad that loads in the background.
     */
    private var pageResumed = false
    override fun onResume() {
        super.onResume()
        pageResumed = true
        val isCurrent = activity != null && (activity as MainActivity?)?.currentFragment is HomeFragment
        // pageResumed was just set, so only the current-tab check decides here.
        if (isCurrent && pageResumed) {
            onHostResume()
        }
    }

    fun setFullScreenAd(fullScreenAd: TTFullScreenVideoAd?) {
        this.fullScreenAd = fullScreenAd
    }

    fun onHostResume() {
        // Both the fragment's ad and AppConfig.fullScreenAd must be present; clearing isPageLoaded
        // makes showInterstitialAd return early while it stays false.
        if (fullScreenAd == null || AppConfig.fullScreenAd == null) {
            return
        }
        AppConfig.isPageLoaded = false
        DialogAdvActivity.start(activity, "adv_type_home", false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showUserAdvCount(bean: UserAdvCountBean?) {
        // A missing bean counts both values as 0; e.g. freeAdNum 5 and userAdRecordNum 2 give the
        // dialog a count of 3.
        val freeAdNum = bean?.freeAdNum ?: 0
        val userAdRecordNum = bean?.userAdRecordNum ?: 0
        AdvNumDialog().apply { count = freeAdNum - userAdRecordNum }.show(childFragmentManager, "AdvNumDialog")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val pageName: String = currentPageName()
        // Hiding ends the page's analytics session; showing starts it and reports an exposure.
        if (hidden) {
            MobclickAgent.onPageEnd(pageName)
        } else {
            MobclickAgent.onPageStart(pageName)
            Analytics.reportAppExposure("", "", pageName)
        }
    }

    override fun onPause() {
        super.onPause()
        pageResumed = false
        MobclickAgent.onPageEnd(currentPageName())
    }

    /**
     * The start event and exposure are sent only when a page name is known.
     */
    fun onHomeTabShown() {
        val pageName: String = currentPageName()
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName)
            Analytics.reportAppExposure("", "", pageName)
        }
    }

    fun setCurrentIndex(currentIndex: Int) {//当前选中下标
        this.currentIndex = currentIndex
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    private var currentIndex = -1
    /**
     * Returns "" when the list is null or the index is out of range; e.g. 3 pages and currentItem
     * 1 give the second page's name, and a missing binding reads index 0.
     */
    private fun currentPageName(): String {
        val homePages = homePages
        var pageName = ""
        if (homePages != null) {
            if (homePages.size > (binding?.viewPager?.currentItem ?: 0)) {
                pageName = this.homePages?.getOrNull(binding?.viewPager?.currentItem ?: 0)?.name ?: ""
            }
        }
        return pageName
    }

    override fun onHomeError() {
        binding?.netErrorLayout?.root?.visibility = View.VISIBLE
        binding?.netErrorLayout?.errorImage?.setImageResource(
            if (AppConfig.isAutoPlay) R.drawable.icon_system_error else R.drawable.ic_network_error
        )
        // Retry checks the network asynchronously and reloads home data only if it is reachable.
        binding?.netErrorLayout?.messageText?.setOnClickListener {
            NetworkUtils.isAvailableAsync { z: Boolean ->
                if (z) {
                    presenter?.getHomePageData()
                } else {
                    ToastUtils.showCustomToast(getString(R.string.outofnet))
                }
            }
        }
    }

    private fun initPagerAdapter() {
        // homePages must be non-null here; showHomePage assigns it just before calling this.
        for (i in homePages!!.indices) {
            fragments.add(HomePageFragment(homePages?.getOrNull(i), i))
            val isDefault = homePages?.getOrNull(i)?.defaultStatus == 1
            if (isDefault) {
                defaultTabIndex = i
            }
        }
        val adapter = HomeFragmentStateAdapter(this).apply {
            setFragments(fragments)
        }
        binding?.viewPager?.adapter = adapter
        // Keeps two pages on each side of the current one alive.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.isUserInputEnabled = true
        ViewPagerUtils.enlargeTouchSlop(binding?.viewPager)
    }

    override fun showHomePage(homePageBeans: MutableList<HomePageBean>) {
        homePages?.clear()
        homePages = homePageBeans
        // An empty page list is treated like a load failure and shows the error layout.
        if (homePageBeans.size < 1) {
            onHomeError()
            return
        }
        binding?.netErrorLayout?.root?.visibility = View.GONE
        initPagerAdapter()
        collectTabNames()
    }

    private fun collectTabNames() {
        for (bean in homePages!!) {
            // component4 and component7 are HomePageBean's fourth and seventh constructor
            // properties; AppConfig.showGuide picks which one titles the tab.
            val name = bean.component4()
            val sameGuideName = bean.component7()
            tabNames.add(if (AppConfig.showGuide) name else sameGuideName)
        }
        initTabsAndIndicator()
    }

    private fun initTabsAndIndicator() {
        // requireContext throws IllegalStateException when the fragment is detached; that case is
        // logged and no tabs are built.
        try {
            val navigator = CommonNavigator(requireContext())
             val adapter = CommonTitleAdapter(tabNames).apply {
                // Tapping the tab that is already selected does nothing.
                setOnItemClickListener { index ->
                    if (index == binding?.viewPager?.currentItem) return@setOnItemClickListener

                    binding?.viewPager?.currentItem = index
                }
            }

            binding?.viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous page's session is ended and the new one started. At the start
                    // currentIndex is -1, so no end event is sent. Indexes are clamped to the last
                    // page: with 3 pages, position 5 reads index 2, and an empty list yields null.
                    if (getCurrentIndex() != position) {
                        if (getCurrentIndex() != -1) {
                            val endPageName =
                                homePages?.getOrNull(
                                    min(getCurrentIndex(), homePages?.let { it.size - 1 } ?: 0)
                                )
                            MobclickAgent.onPageEnd(endPageName?.name)
                        }
                        setCurrentIndex(position)
                        val startPageName =
                            homePages?.getOrNull(min(position, homePages?.let { it.size - 1 } ?: 0))
                        MobclickAgent.onPageStart(startPageName?.name)
                        val pageName =
                            homePages?.getOrNull(min(position, homePages?.let { it.size - 1 } ?: 0))?.name
                        Analytics.reportAppExposure("", "", pageName)
                    }
                    // The tab strip is refreshed on every selection, even when the index is
                    // unchanged.
                    navigator.notifyDataSetChanged()
                }
            })
            navigator.adapter = adapter
            binding?.magicIndicator?.navigator = navigator
            ViewPager2Helper.bindIndicator(binding?.magicIndicator!!, binding?.viewPager!!)
            // The callback is registered first, so a move to the default tab is reported through
            // it.
            binding?.viewPager?.currentItem = defaultTabIndex
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun showHomeHistory(videoInfoBean: HistoryVideoBean.History) {
        // An id of 0 means there is no history record; the card is hidden and showCoverFlag stays
        // set.
        if (videoInfoBean.id == 0) {
            binding?.group?.visibility = View.GONE
            return
        }
        // Cleared so refreshContent does not fetch history again.
        AppConfig.showCoverFlag = false
        binding?.group?.visibility = View.VISIBLE
        ImageUtils.showImage(videoInfoBean.tinyImg, binding?.avatarImage)
        binding?.labelThree?.setText(videoInfoBean.uyghurName)
        binding?.labelTwo?.setText(
            String.format(
                getString(R.string.history_current_episode),
                videoInfoBean.watchedIndex
            )
        )
        // secondImage only hides the card; bannerImage opens the series and logs a click.
        binding?.secondImage?.setOnClickListener { binding?.group?.setVisibility(View.GONE) }
        binding?.bannerImage?.setOnClickListener {
            context?.let { ctx ->
                VideoActivity.start(ctx, videoInfoBean.seriesId)
            }
            Analytics.reportReadClick("首页-历史记录", videoInfoBean.name, "短剧")
        }
    }
}
