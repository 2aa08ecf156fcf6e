/*
 * Shows the chapters of an interactive video series and the feature-point grid of the selected
 * chapter, and returns the feature point the user picks to the caller. restoreState reads videoId,
 * chapterId and playingFeatureId from intent extras. initPresenter then requests the series, and
 * onSeriseInfoLoaded builds the grid and fills the chapter list. A chapter tap goes through
 * onChapterItemClick and selectChapter, which rebuilds the grid. A feature tap finishes with
 * result code 200, carrying that feature's questionId and chapterId.
 */
package com.dalvodor.qakqak.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.ActivityInteractionVideoSeriseBinding
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean.Chapter
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseViewBean
import com.dalvodor.qakqak.ui.adapter.InteractionVideoChapterAdapter
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity
import app.contract.InteractionSeriesPresenter
import app.contract.InteractionSeriesView
import app.presenter.InteractionVideoSeriesPresenter
import uikit.StatusBarUtil
import app.util.ClickThrottle
import app.util.ToastUtils

class InteractionVideoSeriseActivity : BaseMVPViewBindingActivity<InteractionSeriesPresenter, ActivityInteractionVideoSeriseBinding>(), InteractionSeriesView, View.OnClickListener {

    override fun createBinding(rootView: View): ActivityInteractionVideoSeriseBinding = ActivityInteractionVideoSeriseBinding.bind(rootView)

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_interaction_video_serise;
    }

    // 系列作品id
    private var videoId = 0
    // 章节id
    private var chapterId = 0
    // 系列作品数据
    private var seriseBean: InteractionVideoSeriseBean? = null

    var chapterAdapter: InteractionVideoChapterAdapter ?= null
    // 当前正在播放的特征点
    var playingFeatureId: Int = 0

    /**
     * One inner list of view beans per feature row of the selected chapter. It is cleared and
     * refilled by buildFeatureRows.
     */
    private val featureRows: MutableList<List<InteractionVideoSeriseViewBean>> = ArrayList()
    public override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Missing extras default to 0.
        videoId = intent.getIntExtra("videoId", 0)
        chapterId = intent.getIntExtra("chapterId", 0)
        playingFeatureId = intent.getIntExtra("playingFeatureId", 0)
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setLightMode(this, false)
        binding.imageView.setOnClickListener(this)
        binding.seriseView.setSeriseClickListener { bean: InteractionVideoSeriseViewBean -> this.onFeatureClick(bean) }
    }

    override fun initPresenter() {
        super.initPresenter()
        // Issued here because restoreState has already set videoId by this point.
        presenter?.getInteractionVideoSeriseInfo(videoId)
    }

    override fun createPresenter(): InteractionSeriesPresenter {
        return InteractionVideoSeriesPresenter()
    }

    override fun onLoadError() {
    }

    override fun onSeriseInfoLoaded(dataInfo: InteractionVideoSeriseBean?) {
        if (dataInfo == null) return
        seriseBean = dataInfo
        buildFeatureRows()
        setupChapterAdapter()
    }

    /**
     * Chapter id to chapter for the series, refilled on each build, with insertion order kept by
     * LinkedHashMap.
     */
    private var chapterMap: MutableMap<Int, Chapter> = LinkedHashMap()
    /**
     * 构建当前章节的特征点数据
     */
    private fun buildFeatureRows() {
        featureRows.clear()
        chapterMap.clear()

        seriseBean?.let { bean ->
            bean.chapterList?.forEach { chapter ->
                chapterMap[chapter.gameInteractChapterId] = chapter

                // Only the chapter whose id matches chapterId contributes rows.
                if (chapter.gameInteractChapterId == chapterId) {
                    // This return leaves buildFeatureRows itself, because forEach is inline.
                    // Chapters after this one are then not added to chapterMap, and the final
                    // setSeriseDatas call is skipped.
                    if (chapter.featureList.isEmpty()) {
                        binding.seriseView.setSeriseDatas(null)
                        return
                    } else {
                        for (row in chapter.featureList) {
                            val rowDatas: MutableList<InteractionVideoSeriseViewBean> = ArrayList()
                            for (i in row.indices) {
                                val featureBean = InteractionVideoSeriseViewBean()
                                featureBean.feature = row[i]
                                rowDatas.add(featureBean)
                                // Each feature is reset first, then marked only if it is lit
                                // (isLight == 1) and its id equals playingFeatureId. With
                                // playingFeatureId 12, only a lit feature 12 is marked. The
                                // feature objects inside seriseBean are changed in place.
                                row[i].isPlaying = false
                                if (row[i].isLight == 1 && playingFeatureId == row[i].gameInteractFeatureId) {
                                    row[i].isPlaying = true
                                }
                            }
                            featureRows.add(rowDatas)
                        }
                    }
                }
            }
        }

        // If no chapter matches chapterId, featureRows stays empty and the view receives an empty
        // list.
        binding.seriseView.setSeriseDatas(featureRows)
    }

    override fun onClick(v: View) {
        if (v === binding.imageView) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 设置集数
     */
    private fun setupChapterAdapter() {
        // The adapter and its click listener are created only once. Later calls just update the
        // selected id and the data.
        if (chapterAdapter == null) {
            chapterAdapter = InteractionVideoChapterAdapter()
            binding.seriesRecycler.setAdapter(chapterAdapter)
            chapterAdapter?.setOnItemClickListener { baseQuickAdapter, view, i -> onChapterItemClick(baseQuickAdapter, view, i) }
        }
        chapterAdapter?.setSelectedChapterId(chapterId)
        chapterAdapter?.setNewData(seriseBean?.chapterList)
    }

    private fun onChapterItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val chapter = seriseBean?.chapterList?.get(i)
        // Tapping the chapter already selected does nothing.
        if (chapter != null && chapter.gameInteractChapterId == chapterId) {
            return
        }
        if (i > 0) {
            val preChapter = seriseBean?.chapterList?.get(i - 1)
            val features = preChapter?.featureList
            // A chapter opens only when the last feature in the last row of the previous chapter
            // has isWatch == 1. A previous chapter with no features, or with that feature
            // unwatched, shows a toast and keeps the current selection.
            if (features != null && features.isNotEmpty() && features[features.size - 1][features[features.size - 1].size - 1].isWatch == 1) {
                selectChapter(i)
            } else {
                ToastUtils.showCustomToast("\u0626\u0627\u06cb\u0627\u0644 \u0626\u0627\u0644\u062f\u0649\u0646\u0642\u0649 \u0628\u0627\u0628\u0646\u0649\u06ad \u06cb\u06d5\u0642\u06d5\u0644\u0649\u0646\u0649 \u062a\u0627\u0645\u0627\u0645\u0644\u0627\u06ad")
            }
        } else {
            selectChapter(i)
        }
    }

    /**
     * 选中集数
     */
    private fun selectChapter(position: Int) {
        // Reads the chapter from the adapter's data rather than from seriseBean. A null entry
        // falls back to id 0.
        chapterId = (chapterAdapter?.data?.get(position) as Chapter?)?.gameInteractChapterId ?: 0
        chapterAdapter?.setSelectedChapterId(chapterId)
        buildFeatureRows()
    }
    private fun onFeatureClick(bean: InteractionVideoSeriseViewBean) {
        // Taps arriving while ClickThrottle reports throttled are ignored.
        if (ClickThrottle.isThrottled()) {
            return
        }
        // 未观看
        if (bean.feature?.isWatch == 0) {
            ToastUtils.showCustomToast("\u0646\u06c6\u06cb\u06d5\u062a\u062a\u06d5 \u0643\u06c6\u0631\u06c8\u06cb\u0627\u062a\u0642\u0649\u0646\u0649\u06ad\u0649\u0632 \u0628\u06c7 \u06cb\u06d5\u0642\u06d5\u0644\u0649\u0643 \u064a\u06c6\u0644\u0649\u0646\u0649\u0634\u0649 \u0626\u06d5\u0645\u06d5\u0633")
            return
        }


        // 正在播放的特征点不再跳转
        if (bean.feature?.gameInteractFeatureId == playingFeatureId) {
            return
        }

        // Puts the result extras on the activity's own incoming intent. questionId falls back to 0
        // when there is no feature.
        intent.putExtra("questionId", bean.feature?.gameInteractQuestionId ?: 0)
        intent.putExtra("chapterId", bean.feature?.gameInteractChapterId)

        // The caller receives result code 200 with these extras.
        setResult(200, intent)
        finish()
    }
}
