/*
 * Runs a branching interactive video: it asks the presenter for the series, then each video info
 * that arrives in showInteractionInfo either opens the pay layout (watching not allowed) or
 * prepares the player, refills the option buttons and restarts the progress timer. When a clip
 * ends, the player listener loads the next question, shows the end screen, or reveals the option
 * slots; tapping a slot requests that option's question. A one-second Timer counts played seconds,
 * and reportPlayedDuration sends them to analytics. chapterMap and featureIds track lit features
 * and are rebuilt on each playable answer; the series picker returns a chosen question through
 * onActivityResult.
 */
package com.dalvodor.qakqak.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import app.contract.InteractionPresenter
import app.contract.InteractionView
import app.presenter.InteractionVideoPresenter
import app.util.Analytics
import app.util.AppConfig
import app.util.ImageUtils
import app.util.LocaleUtils
import app.util.PayOrderGate

import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.ActivityInteractionVideoBinding
import com.dalvodor.qakqak.model.bean.InteractionVideoInfo
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseViewBean
import com.dalvodor.qakqak.model.bean.OptionViewBean
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalvodor.qakqak.widget.MyPayLayoutToInteractionVideo

import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

import app.util.PrefsManager
import com.blankj.utilcode.util.SizeUtils
import uikit.StatusBarUtil

import bus.EventBus

import event.UserInfoEvent

import playback.PlayState
import playback.PlayerListener

class InteractionVideoActivity : BaseMVPViewBindingActivity<InteractionPresenter, ActivityInteractionVideoBinding>(), View.OnClickListener,
    InteractionView {
    /**
     * Holds PayOrderGate.isBlocked(this), read in restoreState; it is used only as showVipTab when
     * filling the pay layout.
     */
    var isTablet: Boolean = false

    /**
     * Read from the "videoId" extra, 0 when absent; sent with series requests, progress reports
     * and the series picker intent.
     */
    var videoId = 0
    /**
     * Replaced by each video info and by the picker's result; it is the key for chapterMap
     * lookups.
     */
    private var chapterId = 0
    private var seriseBean: InteractionVideoSeriseBean? = null
    var videoInfo: InteractionVideoInfo? = null
    private var currentChapter: InteractionVideoSeriseBean.Chapter? = null
    var isAwaitingResult = false
    private var timer: Timer? = null
    /**
     * Increased once a second by the timer thread while playing, and set back to 0 after each
     * report.
     */
    private var playedSeconds: Int = 0
    /**
     * Set when the timer sees a pause or a close, so onResume restarts the timer; cleared again as
     * soon as playback is seen.
     */
    private var shouldResumeTimer = false
    /**
     * Only the first video info shows the series thumbnail; every later one hides it.
     */
    private var isFirstInfo = true
    /**
     * Checked by showFingerGuide after its delay, so a guide scheduled before an option tap is not
     * shown.
     */
    private var isOptionsShown = false
    /**
     * Set by onActivityResult so the next buildFeatureList skips collecting lit features, then
     * reset there.
     */
    private var isReturningFromSeries = false

    /**
     * Six slots in fixed order; slot i shows option i of the current video info.
     */
    private val optionViews: MutableList<OptionViewBean> = mutableListOf()
    private var chapterMap: MutableMap<Int, InteractionVideoSeriseBean.Chapter> = mutableMapOf()
    /**
     * Lit feature ids in the order they were reached; the last one is passed to the picker, and a
     * copy goes with each choice request.
     */
    private var featureIds: MutableList<Int> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_interaction_video

    override fun createBinding(rootView: View): ActivityInteractionVideoBinding = ActivityInteractionVideoBinding.bind(rootView)

    override fun createPresenter(): InteractionPresenter = InteractionVideoPresenter()

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        isTablet = PayOrderGate.isBlocked(this)
        videoId = intent.getIntExtra("videoId", 0)
    }

    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtil.setLightMode(this, false)
        initPlayer()
        initOptionViews()
        observeStartEvent()
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter?.getInteractionVideoSeriseInfo(videoId)
    }

    /**
     * On every UserInfoEvent, hides the guide group and the finger image and requests the series
     * info again; the subscription is registered through addTask.
     */
    private fun observeStartEvent() {
        addTask(
            EventBus.getDefault().toObservable(UserInfoEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    isAwaitingResult = true
                    binding.group.visibility = View.GONE
                    binding.coverImage.visibility = View.GONE
                    presenter?.getInteractionVideoSeriseInfo(videoId)
                }
        )
    }

    /**
     * Child 0 of each slot is the clickable box; fillOptionViews later casts that same child to
     * TextView.
     */
    private fun initOptionViews() {
        optionViews.add(OptionViewBean(binding.leftLayout))
        optionViews.add(OptionViewBean(binding.sideLayoutA))
        optionViews.add(OptionViewBean(binding.sideLayoutB))
        optionViews.add(OptionViewBean(binding.sideLayoutC))
        optionViews.add(OptionViewBean(binding.sideLayoutD))
        optionViews.add(OptionViewBean(binding.sideLayoutE))

        optionViews.forEach { bean ->
            val layoutBox = bean.viewGroup?.getChildAt(0)
            layoutBox?.setOnClickListener { view -> onOptionClick(bean, view) }
        }

        binding.firstImage.setOnClickListener { view -> onBackClick(view) }
    }

    /**
     * The view tag holds the option name set by fillOptionViews, or an empty string if none. With
     * no oaid the user is sent to OneKeyLoginActivity and nothing advances; otherwise the options
     * close and the slot's question is requested, or question 0 if the slot never received an
     * option.
     */
    private val onOptionClick = { bean: OptionViewBean, view: View ->
        Analytics.EventTracker.reportDramaClick(
            (view.tag ?: "") as String,
            videoInfo?.path ?: "",
            videoInfo?.gameInteractChapterNum ?: 0,
            seriseBean?.name ?: ""
        )

        if (AppConfig.oaid.isNullOrEmpty()) {
            OneKeyLoginActivity.start(this)
        } else {
            isOptionsShown = false
            binding.group.visibility = View.GONE
            binding.coverImage.visibility = View.GONE
            presenter?.getInteractionVideoInfo(bean.option?.gameInteractQuestionId ?: 0)
        }
        Unit
    }

    /**
     * Bound to firstImage, which is shown together with the options; a tap closes the activity.
     */
    private val onBackClick = { view: View ->
        finish()
        Unit
    }

    private fun initPlayer() {
        binding.controller.bindLifecycle(lifecycle)
        binding.controller.setPlayListener(
            object : PlayerListener{
                override fun onReload() {
                    // Reloads the current question, or question 0 when no video info has arrived
                    // yet.
                    presenter?.getInteractionVideoInfo(videoInfo?.gameInteractQuestionId ?: 0)
                }

                override fun onPlayStart() {
                    startProgressTimer()
                }

                override fun onPrepared() {
                }

                override fun onPlayStop() {
                    reportPlayedDuration()
                }

                override fun onPlayPause() {
                }

                override fun onPlayComplete() {
                    // The guide group appears on the first clip completion ever; the preference
                    // then stays true for later runs.
                    val flowGuide = PrefsManager.getInstance().getBoolean(AppConfig.spInteractionGuideKey, false)
                    if (!flowGuide) {
                        binding.group.visibility = View.VISIBLE
                        PrefsManager.getInstance().put(AppConfig.spInteractionGuideKey, true)
                    }

                    if (videoInfo == null) return

                    // Example: no options and next id 0 shows the end screen; no options and next
                    // id 42 loads question 42; any options open the option slots.
                    if (videoInfo?.optionList?.isEmpty() == true) {
                        if (videoInfo?.nextGameInteractQuestionId == 0) {
                            binding.controller.showPlayEnd()
                            return
                        }
                        presenter?.getInteractionVideoInfo(videoInfo?.nextGameInteractQuestionId ?: 0)
                        return
                    }

                    showOptions()
                }

                override fun onBufferingEnd() {
                    // leftLayout is also option slot 0, so buffering ending hides that slot.
                    binding.leftLayout.visibility = View.GONE
                }

                override fun onOpenSeries() {
                    openFeatureList()
                }

                override fun onError() {
                }
            }
        )
    }

    // Reports the seconds played so far and stops the progress timer
    fun reportPlayedDuration() {
        // Returns early when nothing was counted, which also leaves the timer running; a paused
        // timer therefore cancels itself only after at least one second has been counted.
        if (playedSeconds == 0) return
        timer?.cancel()
        timer = null
        Analytics.EventTracker.reportReadTimeDetail(
            seriseBean?.name ?: "",
            "互动剧",
            playedSeconds
        )
        playedSeconds = 0
    }

    private fun showOptions() {
        // Does nothing when the list is null or empty, so the player controls stay as they are.
        if (videoInfo?.optionList.isNullOrEmpty()) return

        binding.controller.hideController()
        binding.overlayView.visibility = View.VISIBLE
        binding.firstImage.visibility = View.VISIBLE
        isOptionsShown = true

        // Last index to show, capped to the slot count. Example: 3 options give 2, so slots 0 to 2
        // appear; 9 options are capped at 5. Only slot 0 gets the finger guide.
        var optionCount = ((videoInfo?.optionList?.size ?: 0) - 1).coerceAtMost(optionViews.size - 1)
        for (index in 0..optionCount) {
            optionViews[index].viewGroup?.visibility = View.VISIBLE
            if (index == 0) setFingerIv(optionViews[index].viewGroup?.getChildAt(0))

            Analytics.EventTracker.reportDramaExposure(
                videoInfo?.optionList?.get(index)?.name ?: "",
                videoInfo?.path ?: "",
                videoInfo?.gameInteractChapterNum ?: 0,
                seriseBean?.name ?: ""
            )
        }

        // Recomputed without the cap. With more than four options, slots from 5 down to the first
        // unused one become INVISIBLE, keeping their space. Example: 5 options give 4, so only
        // slot 5 changes; with 6 or more the range is empty.
        optionCount = (videoInfo?.optionList?.size ?: 0) - 1
        if (optionCount > 3) {
            for (index5 in 5 downTo (optionCount + 1)) {
                optionViews[index5].viewGroup?.visibility = View.INVISIBLE
                if (index5 == optionCount + 1) break
            }
        }
    }

    fun setFingerIv(target: View?) {
        // Waits 100 ms when the guide group is visible, otherwise 3000 ms.
        val delayMillis = if (binding.group.visibility == View.VISIBLE) 100 else 3000
        target?.postDelayed({ showFingerGuide(target) }, delayMillis.toLong())
    }

    private fun showFingerGuide(target: View) {
        // Re-checked after the delay: only while options are still shown and only in chapter
        // number 1.
        if (!isOptionsShown || videoInfo?.gameInteractChapterNum != 1) return
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val locationX = location[0]
        val width = target.width
        val height = target.height
        val params = binding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
        // Places the finger so its start sits 80 dp before the target's right edge. Example: x
        // 100, width 300, and 80 dp equal to 160 px give a margin of 240.
        params.marginStart = locationX + width - SizeUtils.dp2px(80.0f)
        binding.coverImage.layoutParams = params
        binding.coverImage.visibility = View.VISIBLE
        ImageUtils.showResourceImage(R.drawable.finger, binding.coverImage)
    }

    fun startProgressTimer() {
        // Cancels any earlier timer, so only one counter runs; ticks start after one second and
        // repeat every second on the Timer's own thread.
        timer?.cancel()
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        when {
                            binding.controller.isPlaying -> {
                                shouldResumeTimer = false
                                playedSeconds++
                            }
                            binding.controller.isPaused -> {
                                shouldResumeTimer = true
                                reportPlayedDuration()
                            }
                            // Without the flag check, a closed player would trigger a report on
                            // every tick; playback clears the flag again.
                            binding.controller.isClosed && !shouldResumeTimer -> {
                                shouldResumeTimer = true
                                reportPlayedDuration()
                            }
                        }
                    }
                },
                1000L,
                1000L
            )
        }
    }

    /**
     * Request code 100 is matched in onActivityResult; playingFeatureId is null when no feature is
     * lit.
     */
    fun openFeatureList() {
        val intent = Intent(this, InteractionVideoSeriseActivity::class.java).apply {
            putExtra("videoId", videoId)
            putExtra("chapterId", chapterId)
            putExtra("playingFeatureId", featureIds.lastOrNull() as Serializable?)
        }
        startActivityForResult(intent, 100)
    }

    override fun hideProgress() {}

    override fun showInteractionSeries(seriseBean: InteractionVideoSeriseBean?) {
        // A null answer keeps the previous series, so names and thumbnails fall back to it or to
        // empty strings.
        if (seriseBean == null) return
        this.seriseBean = seriseBean
    }

    override fun showInteractionInfo(videoInfo: InteractionVideoInfo?) {
        if (videoInfo == null) return

        this.videoInfo = videoInfo
        this.chapterId = videoInfo.gameInteractChapterId

        if (isFirstInfo) {
            binding.controller.setThumb(seriseBean?.fullImg ?: "")
        } else {
            binding.controller.hideThumb()
        }
        isFirstInfo = false

        // When watching is not allowed, the player is paused and forced to END and the pay layout
        // is set up. A successful payment requests the same question again, and the locked feature
        // is still recorded for the picker.
        if (this.videoInfo?.isAllowWatch == 0) {
            binding.controller.pause()
            binding.controller.onPlayStateChanged(PlayState.END, "")
            binding.payLayout.setPayData(
                dramaName = seriseBean?.name ?: "",
                videoId = videoInfo.gameInteractVideoId,
                episodeId = chapterId,
                dujuanCount = 0,
                pageType = null,
                showVipTab = isTablet,
                yishangjinCount = null,
                daijinjuanCount = null,
                4
            )
            binding.payLayout.observeLifecycle(lifecycle)
            binding.payLayout.setClickListener(
                object : MyPayLayoutToInteractionVideo.ClickListener {
                    override fun close() {}

                    override fun onContinuePlay() {
                        binding.controller.resume()
                    }

                    override fun onBack() {
                        finish()
                    }

                    override fun onPaySuccess() {
                        presenter?.getInteractionVideoInfo(this@InteractionVideoActivity.videoInfo?.gameInteractQuestionId ?: 0)
                    }

                    override fun onSelectSeries() {
                        openFeatureList()
                    }
                }
            )
            featureIds.add(videoInfo.gameInteractFeatureId)
        } else {
            // buildFeatureList must run before markFeatureLight, because it clears chapterMap and
            // featureIds, which marking then reads and extends.
            binding.payLayout.visibility = View.GONE
            buildFeatureList()
            markFeatureLight()
            binding.controller.setCurrentSerise(videoInfo.gameInteractChapterUyghurName ?: "")
            binding.controller.setVideoName(seriseBean?.uyghurName)
            binding.controller.prepare(videoInfo)
            // Seeks to the server's watchTime, so a question resumes where it was left.
            binding.controller.seekAndRestart(videoInfo.watchTime.toFloat())
            hideOptions()
            fillOptionViews()
            // Sends the previous clip's seconds before the counter restarts, so they are not
            // merged with the new clip.
            reportPlayedDuration()
            startProgressTimer()
        }
    }

    private fun hideOptions() {
        binding.overlayView.visibility = View.GONE
        binding.firstImage.visibility = View.GONE
        optionViews.forEach { it.viewGroup?.visibility = View.GONE }
    }

    private fun fillOptionViews() {
        if (videoInfo?.optionList.isNullOrEmpty()) return

        // Fills slots in list order; the return leaves the whole method once the six slots are
        // used, so extra options are dropped.
        videoInfo?.optionList?.forEachIndexed { index, option ->
            if (index >= optionViews.size) return
            (optionViews[index].viewGroup?.getChildAt(0) as TextView).apply {
                text = option.subsetUyghurName
                tag = option.name
                optionViews[index].option = option
            }
        }
    }

    private fun markFeatureLight() {
        // A feature id of 0 means nothing is marked and no choice request is sent.
        if (videoInfo == null || videoInfo!!.gameInteractFeatureId == 0) return
        featureIds.add(videoInfo!!.gameInteractFeatureId)

        val currentChapter = chapterMap[chapterId]
        // Lights the first feature of the current chapter whose question matches the playing one;
        // the presenter gets a copy so later edits to featureIds do not change what was sent.
        currentChapter?.featureList?.flatten()?.firstOrNull {
            videoInfo != null && it.gameInteractQuestionId == videoInfo!!.gameInteractQuestionId
        }?.isLight = 1

        presenter?.requestInteractionChoice(chapterId, ArrayList(featureIds))
    }

    private fun buildFeatureList() {
        chapterMap.clear()
        featureIds.clear()

        // Maps every chapter by id and, for the current chapter only, collects the ids of lit
        // features unless coming back from the picker, where clearFeatureLight has already reset
        // them.
        seriseBean?.chapterList?.forEach { chapter ->
            chapterMap[chapter.gameInteractChapterId] = chapter
            if (chapter.gameInteractChapterId == chapterId) {
                currentChapter = chapter

                chapter.featureList.forEach { features ->
                    val beanList = mutableListOf<InteractionVideoSeriseViewBean>()
                    features.forEach { feature ->
                        val bean = InteractionVideoSeriseViewBean()
                        bean.feature = feature
                        beanList.add(bean)

                        if (feature.isLight == 1 && !isReturningFromSeries) {
                            featureIds.add(feature.gameInteractFeatureId)
                        }
                    }
                }
            }
        }

        isReturningFromSeries = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            // A missing or 0 questionId means nothing was picked, so the current state is kept.
            val selectedQuestionId = data?.getIntExtra("questionId", 0) ?: 0
            if (selectedQuestionId == 0) return

            chapterId = data?.getIntExtra("chapterId", 0) ?: 0
            currentChapter = chapterMap[chapterId]
            // The flag and the cleared lights make the picked question start a fresh lit path for
            // its chapter.
            isReturningFromSeries = true
            clearFeatureLight()
            presenter?.getInteractionVideoInfo(selectedQuestionId)
        }
    }

    private fun clearFeatureLight() {
        featureIds.clear()
        currentChapter?.featureList?.flatten()?.forEach { it.isLight = 0 }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The seconds and the play end are reported before the timer is cancelled; afterwards the
        // app locale is applied to whatever activity is now on top.
        reportPlayedDuration()

        reportPlayProgress()

        timer?.cancel()
        timer = null

        if (ActivityUtils.getTopActivity() != null) {
            LocaleUtils.setAppLocale(ActivityUtils.getTopActivity())
        }

        super.onDestroy()
    }

    private fun reportPlayProgress() {
        // While the pay layout is visible, the play end is reported with zero position and
        // duration.
        if (binding.payLayout.visibility == View.VISIBLE) {
            Analytics.EventTracker.reportPlayEnd(
                videoInfo?.path ?: "",
                videoInfo?.gameInteractChapterNum ?: 0,
                0,
                0,
                seriseBean?.name ?: ""
            )
            return
        }

        Analytics.EventTracker.reportPlayEnd(
            videoInfo?.path ?: "",
            videoInfo?.gameInteractChapterNum ?: 0,
            binding.controller.mCurrentDuration / 1000,
            binding.controller.mDuration / 1000,
            seriseBean?.name ?: ""
        )
    }

    override fun onPause() {
        super.onPause()
        if (videoInfo == null) return
        if (videoInfo?.gameInteractQuestionId == 0) return

        // The position in seconds is kept at least 10 seconds before the end and never below 0.
        // Example: 95 of 100 sends 90; 5 of 12 sends 2; a duration of 8 sends 0.
        presenter?.requestInteractionProgress(
            6,
            videoInfo?.gameInteractQuestionId ?: 0,
            videoId,
            Math.max(0, Math.min(binding.controller.mCurrentDuration / 1000, binding.controller.mDuration / 1000 - 10))
        )
    }

    override fun onResume() {
        super.onResume()
        // Restarts counting only when the timer had stopped on a pause or close.
        if (shouldResumeTimer) {
            startProgressTimer()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    companion object {
        /**
         * Starts the player for one video id, which restoreState reads from the same extra.
         */
        fun start(context: Context, videoId: Int) {
            val intent = Intent(context, InteractionVideoActivity::class.java).apply {
                putExtra("videoId", videoId)
            }
            context.startActivity(intent)
        }
    }
}
