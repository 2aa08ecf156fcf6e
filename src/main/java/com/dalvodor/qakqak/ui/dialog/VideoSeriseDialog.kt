/*
 * Shows a dialog for picking an episode of a series, with the episodes split into pages of up to
 * 30. The companion's show() finds or creates the fragment, then sets the current index and
 * number, the listener, the video info, the paged map from buildSeriesMap and the page titles
 * taken from that map's keys. setupWindow and onViewCreated later read those fields to place the
 * window, fill the header, wire a horizontal title list and a six-column episode grid, and
 * preselect the page holding the current episode. A tap on an unlocked episode reaches
 * OnSerialSelectListener as a zero-based position, while a locked one opens SkipSetDialog. The
 * companion's isShowing flag is set in show() and cleared in onDismiss.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogVideoSeriseLayoutBinding
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.dalvodor.qakqak.model.bean.VideoInfoBean
import com.dalvodor.qakqak.ui.adapter.VideoSeriseNumAdapter
import com.dalvodor.qakqak.ui.adapter.VideoSeriseTitleAdapter
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.umeng.analytics.MobclickAgent
import com.blankj.utilcode.util.SizeUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ImageUtils
import kotlin.math.ceil

class VideoSeriseDialog : BaseDialogFragment<DialogVideoSeriseLayoutBinding>(), View.OnClickListener {
    private var videoIndexes: List<VideoIndexBean>? = null
    private var seriesMap: Map<String, List<VideoIndexBean>>? = null
    private var videoInfo: VideoInfoBean? = null
    private var clickListener: OnSerialSelectListener? = null
    /**
     * Zero-based position of the current episode; it is compared against serialNumber - 1 and used
     * to pick the starting page.
     */
    private var currentIndex = 0
    /**
     * Episode number handed to SkipSetDialog and selected when the skip is confirmed.
     */
    private var currentNumber = 0
    private var titles: List<String> = ArrayList()
    private var titleAdapter: VideoSeriseTitleAdapter? = null
    private var numAdapter: VideoSeriseNumAdapter? = null
    /**
     * Chooses between a bottom sheet with a close button and a right-hand side panel without one;
     * read by both setupWindow and bindVideoInfo.
     */
    private var isBottomStyle = false

    override fun setupWindow() {
        super.setupWindow()
        val dialog = getDialog()
        val window = dialog?.window
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val attrs = getAttributes()
            // Bottom style is full width and 450dp high at the bottom; otherwise a 360dp wide,
            // full-height panel sits on the right.
            if (isBottomStyle) {
                attrs.gravity = Gravity.BOTTOM
                attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
                attrs.height = SizeUtils.dp2px(450.0f)
            } else {
                attrs.gravity = Gravity.RIGHT
                attrs.width = SizeUtils.dp2px(360.0f)
                attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            attrs.windowAnimations = getAnimationStyle()
            attrs.dimAmount = 0.0f
            // With dimAmount 0, FLAG_DIM_BEHIND darkens nothing behind the dialog.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            setAttributes(attrs)
        }
        setCancelable(true)
    }

    override fun getAnimationStyle(): Int = R.style.DialogAnimBottom

    override fun onClick(v: View) {
        v.getId()
    }

    /**
     * Ends the analytics page that show() started and clears the companion's showing flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MobclickAgent.onPageEnd("短剧选集弹窗")
        Companion.isShowing = false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * bindVideoInfo runs first so the background and close button match the style before the lists
     * are filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindVideoInfo()
        setupAdapters()
        setupCloseButton()
    }

    override fun createBinding(): DialogVideoSeriseLayoutBinding = DialogVideoSeriseLayoutBinding.inflate(getLayoutInflater())

    fun setupCloseButton() {
        binding.colseView?.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setupAdapters() {
        titleAdapter = VideoSeriseTitleAdapter().also { newTitleAdapter ->
            binding.seriseListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.seriseListView.setAdapter(newTitleAdapter)
            newTitleAdapter.setNewData(titles)
            // Selecting a page title highlights it, swaps the grid to that page's episodes by
            // looking the title up as a key in seriesMap, and scrolls the grid back to the top.
            newTitleAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any?, *>, view: View?, position: Int ->
                newTitleAdapter.setSelectedTitle(adapter.getData().get(position).toString())
                numAdapter?.setNewData(seriesMap!![adapter.getData().get(position) as String])
                binding.evaluateListView.scrollToPosition(0)
            }
        }

        numAdapter = VideoSeriseNumAdapter().also { newNumAdapter ->
            binding.evaluateListView.layoutManager = GridLayoutManager(context, 6)
            binding.evaluateListView.setAdapter(newNumAdapter)
            newNumAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any?, *>, view: View?, position: Int ->
                val videoIndexBean = adapter.getData().get(position) as VideoIndexBean
                val serialNumber = videoIndexBean.serialNumber

                // serialNumber is 1-based and currentIndex is 0-based, so tapping the episode
                // already playing does nothing.
                if (serialNumber - 1 == currentIndex) return@setOnItemClickListener

                val item = adapter.getData().get(position) as VideoIndexBean
                // A locked episode (unlockStatus 0) other than currentNumber opens SkipSetDialog;
                // confirming there selects currentNumber through SkipConfirmListener, not the
                // tapped episode.
                if (item.unlockStatus == 0 && serialNumber != currentNumber) {
                    SkipSetDialog.show(getActivity(), true, currentNumber, SkipConfirmListener(this))
                    return@setOnItemClickListener
                }

                // Without a listener the tap is dropped and the highlight stays unchanged.
                if (clickListener != null) {
                    clickListener!!.onSerialSelected(serialNumber - 1)
                    numAdapter?.setSelectedSerial(serialNumber)
                }
            }
        }

        // Select the page of 30 that holds the current episode and scroll to it
        if (seriesMap != null && seriesMap!!.size > 0) {
            for (key in seriesMap!!.keys) {
                // Each key has the form "first~last", so the part before "~" is the first episode
                // on that page.
                val split = Regex("~").split(key, 0)
                val startNumber = split.toTypedArray().get(0).toInt()
                // currentIndex / 30 is integer division, so ceil leaves it unchanged; for example,
                // currentIndex 45 gives 1, so the target start is 31 and key "31~60" matches.
                val targetStart = ceil((currentIndex / 30).toDouble())
                if (startNumber == targetStart.toInt() * 30 + 1) {
                    titleAdapter?.setSelectedTitle(key)
                    numAdapter?.setSelectedSerial(currentIndex + 1)
                    numAdapter?.setNewData(seriesMap!![key])
                    val videoIndexBeans = seriesMap!![key]!!
                    val size = videoIndexBeans.size
                    // Scrolls the grid to the slot whose serialNumber equals currentIndex + 1, the
                    // current episode.
                    for (i in 0..<size) {
                        if (seriesMap!![key]!![i].serialNumber == currentIndex + 1) {
                            binding.evaluateListView.scrollToPosition(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Style is applied before the null check, so with no videoInfo the background and close button
     * are still set but the image and texts are left as inflated.
     */
    fun bindVideoInfo() {
        if (isBottomStyle) {
            binding.colseView.setVisibility(View.VISIBLE)
            binding.root.setBackgroundResource(R.drawable.bg_dialog_bg_top_shape)
        } else {
            binding.colseView.setVisibility(View.GONE)
            binding.root.setBackgroundResource(R.drawable.bg_dialog_bg_shape)
        }
        val info = videoInfo ?: return

        if (!TextUtils.isEmpty(info.tinyImg)) {
            ImageUtils.showImage(info.tinyImg, binding.simpleDraweeView)
        }
        binding.titleTxtView.setText(info.uyghurName)

        // When renewSubsets equals subsets only the total is shown; otherwise both are shown as
        // "renewSubsets/subsets", for example "12/40".
        val displayText = if (info.renewSubsets == info.subsets) {
            String.format(getContext()!!.getString(R.string.video_detail_episodes_info), info.subsets)
        } else {
            String.format(getContext()!!.getString(R.string.video_detail_episodes_info_renew), "${info.renewSubsets}/${info.subsets}")
        }
        binding.txtView.setText(displayText)
    }

    /**
     * Holds the dialog so the skip confirmation can reach its listener, currentNumber and grid
     * adapter.
     */
    private class SkipConfirmListener(private val dialog: VideoSeriseDialog) : SkipSetDialog.SkipCallback {
        override fun onSkip() {
            dialog.clickListener?.let {
                it.onSerialSelected(dialog.currentNumber - 1)
                dialog.numAdapter?.setSelectedSerial(dialog.currentNumber)
            }
        }
    }

    /** Whether the last episode replays from its start when it ends; off unless set. */
    object state {
        @JvmStatic
        var isLoopPlay: Boolean = false
    }

    companion object {
        private var isShowing = false
        /**
         * Dismisses only a fragment under this tag that is a VideoSeriseDialog, and only while the
         * activity is not finishing.
         */
        fun dismissIfShowing(activity: FragmentActivity) {
            val fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("VideoSeriseDialog")
            if (null != fragmentByTag && fragmentByTag is VideoSeriseDialog && !activity.isFinishing()) {
                fragmentByTag.dismissAllowingStateLoss()
            }
        }

        fun newInstance(): VideoSeriseDialog = VideoSeriseDialog().apply {
            val args = Bundle()
            setArguments(args)
        }

        /**
         * Returns the keys in the map's iteration order, which for buildSeriesMap's LinkedHashMap
         * is page order; a null or empty map gives an empty list.
         */
        fun getTitlesFromMap(videoIndexBeanList: Map<String, List<VideoIndexBean>>?): MutableList<String> {
            val titles: MutableList<String> = ArrayList<String>()
            if (videoIndexBeanList != null && videoIndexBeanList.size >= 1) {
                for (key in videoIndexBeanList.keys) {
                    titles.add(key)
                }
                return titles
            }
            return titles
        }

        // Splits the episodes into pages of 30, keyed "first~last"
        fun buildSeriesMap(indexes: List<VideoIndexBean>?, info: VideoInfoBean?): Map<String, List<VideoIndexBean>> {
            val seriesMap: MutableMap<String, List<VideoIndexBean>> = LinkedHashMap<String, List<VideoIndexBean>>()
            if (indexes != null && indexes.size > 0) {
                val list = ArrayList<Int>()
                val list2 = ArrayList<Int?>()
                val videoIndexBean = indexes.get(indexes.size - 1)
                val totalNumber = videoIndexBean.serialNumber

                for (i in 0..indexes.size - 1 step 30) {
                    val childList = ArrayList<VideoIndexBean>(indexes.subList(i, kotlin.math.min(i + 30, indexes.size)))
                    val videoIndexBean_lastObj = childList[childList.size - 1]
                    val serialNumber_lastObj = videoIndexBean_lastObj.serialNumber
                    seriesMap.put(("" + ((i + 1) * 1) + "~" + kotlin.math.min((i / 30 + 1) * 30, serialNumber_lastObj)), childList)
                }
            }
            return seriesMap
        }

        fun isShowing() : Boolean {
            return isShowing
        }

        fun show(
            activity: FragmentActivity,
            index: Int,
            number: Int,
            info: VideoInfoBean?,
            indexes: List<VideoIndexBean>?,
            show: Boolean,
            clickSeriseListener: OnSerialSelectListener
        ) : VideoSeriseDialog {
            val fragmentManager = activity.getSupportFragmentManager()

            // Reuses a fragment already registered under the tag; a new one is shown only while
            // the activity is alive and the fragment is not yet added.
            var dialog: VideoSeriseDialog? = fragmentManager.findFragmentByTag("VideoSeriseDialog") as? VideoSeriseDialog
            if (dialog !is VideoSeriseDialog) {
                dialog = newInstance()
            }
            if (!activity.isDestroyed() && !activity.isFinishing() && dialog != null && !dialog.isAdded()) {
                dialog.show(fragmentManager, "VideoSeriseDialog")
            }
            // These fields are assigned after show() is called and are returned even when the
            // dialog was not shown; the lists and window read them when the view and window are
            // set up.
            dialog.currentIndex = index
            dialog.currentNumber = number
            dialog.clickListener = clickSeriseListener
            dialog.videoInfo = info
            dialog.videoIndexes = indexes
            dialog.seriesMap = buildSeriesMap(dialog.videoIndexes, dialog.videoInfo)
            dialog.titles = getTitlesFromMap(dialog.seriesMap)
            dialog.isBottomStyle = show

            Companion.isShowing = true
            MobclickAgent.onPageStart("短剧选集弹窗")
            return dialog
        }
    }

    interface OnSerialSelectListener {
        fun onSerialSelected(position: Int)
    }
}
