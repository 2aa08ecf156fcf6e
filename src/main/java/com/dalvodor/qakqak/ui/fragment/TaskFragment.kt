/*
 * Shows the user's score, a daily sign-in strip and a task list, and starts the ad, share or
 * navigation action behind each task before asking the presenter for its reward. The presenter
 * answers through the TaskView callbacks. showTaskInfo stores a TaskInfoBean, then
 * refreshSignState fills the sign-in strip and rebuildTaskList turns each task group into one row
 * for the adapter. A click records taskType and currentTask, and showFinishTask later reads them
 * to decide which list to mark as claimed. When the tab is not shown, the flags signDialogPending,
 * signDialogFlag and needRefreshTaskList hold back dialog and reload work until onHiddenChanged
 * reports the tab visible again.
 */
package com.dalvodor.qakqak.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.util.AdRequestCounter
import app.util.Analytics
import app.util.AppConfig
import app.util.ClickThrottle
import app.util.LoadingDialog
import app.util.LocaleUtils
import app.util.RewardVideoLoader
import app.util.ToastUtils
import app.util.UserSession
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.FragmentTaskBinding
import com.dalvodor.qakqak.model.bean.AdInfoBean
import com.dalvodor.qakqak.model.bean.FinishTaskBean
import com.dalvodor.qakqak.model.bean.ListTaskBean
import com.dalvodor.qakqak.model.bean.TaskBean
import com.dalvodor.qakqak.model.bean.TaskInfoBean
import com.dalvodor.qakqak.model.bean.TaskType
import com.dalvodor.qakqak.model.bean.UserInfoBean
import com.dalvodor.qakqak.ui.activity.DialogAdvActivity
import com.dalvodor.qakqak.ui.activity.MainActivity
import com.dalvodor.qakqak.ui.activity.OneKeyLoginActivity
import com.dalvodor.qakqak.ui.adapter.TaskAdapter
import com.dalvodor.qakqak.ui.adapter.TaskSignAdapter
import com.dalvodor.qakqak.ui.base.BaseMVPFragment
import com.dalvodor.qakqak.ui.dialog.SignDialogFragment
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import report.EventReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import payflow.PayFlowController
import java.util.Date
import uikit.StatusBarUtil
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import bus.EventBus
import event.AdvEvent
import event.UserInfoUpdatedEvent
import app.presenter.TaskPresenter as TaskPresenterImpl
import app.contract.TaskPresenter
import app.contract.TaskView

class TaskFragment : BaseMVPFragment<TaskPresenter, FragmentTaskBinding>(), View.OnClickListener, TaskView {
    /**
     * Ad config from showTaskAd; showGroMoreAd looks up its platform entry when a read task is
     * started.
     */
    private var adInfo: AdInfoBean? = null
    /**
     * Set true when DialogAdvActivity is launched for a task ad and false again on ad error or
     * close events.
     */
    private var adShowing = false
    /**
     * Lets the sign dialog shown while AppConfig.oaid is empty open at most once for each fragment
     * instance.
     */
    private var autoSignPending = true
    /**
     * Task the user last acted on; reportTaskComplete claims its key, and it is passed to
     * SignDialogFragment as the selected day.
     */
    private var currentTask: TaskBean? = null
    /**
     * Set from the ad's onShow callback and cleared on every task ad event, whatever its state.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * When true, the next onTabVisible reloads the list from the presenter instead of rebuilding
     * it locally.
     */
    private var needRefreshTaskList = false
    /**
     * Uses the same rule as refreshSignState: it claims only the first sign-in day whose
     * completeState is 1. Across this class, state 0 starts a task's action, 1 requests its reward
     * and 2 means claimed.
     */
    private val signCallback = object : SignDialogFragment.SignCallback {
        override fun onConfirm() {
            for (bean in getSignTaskList()) {
                if (bean.completeState == 1) {
                    signIn(bean.taskKey ?: "")
                    currentTask = bean
                    return
                }
            }
        }
    }
    /**
     * Boolean handed to SignDialogFragment.show when a deferred dialog finally opens in
     * onTabVisible; it is true after a successful sign-in and false after an empty result.
     */
    private var signDialogFlag = false
    /**
     * A sign dialog is owed for the next time the tab is shown; refreshSignState also uses it to
     * skip one showSignDialog call.
     */
    private var signDialogPending = false
    /**
     * Replaced, not cleared, by updateSignInList; it holds at most seven entries. These are the
     * bean objects from taskInfo, so marking one as claimed also changes taskInfo.
     */
    private var signTaskList: MutableList<TaskBean> = ArrayList()
    private var taskAdapter: TaskAdapter? = null
    private var taskInfo: TaskInfoBean? = null
    /**
     * The click handler indexes this list by adapter position, so it must match what was last
     * passed to the adapter. Index 0 is always the header bean added by rebuildTaskList.
     */
    private val taskList: MutableList<TaskBean> = ArrayList()
    private var signAdapter: TaskSignAdapter? = null
    private var taskType: TaskType? = null
    /**
     * Task info that arrived while AppConfig.oaid was empty; onRequestError restores it into
     * taskInfo.
     */
    private var pendingTaskInfo: TaskInfoBean? = null

    /**
     * Reduces the timed-slot group to one row. Each slot's extendData and extendDataTwo are HH:mm
     * start and end times, appended to today's date. For example, at 12:30 with slots 08:00–09:00
     * (state 2), 12:00–13:00 and 18:00–19:00, the first slot adds to the claimed count, the second
     * becomes claimable and the third is kept as upcoming. The row is then the 12:00 slot, with
     * progress "1/3".
     */
    private fun addPunctualityTasks() {
        val list = taskInfo?.punctualityTask?.list
        if (list != null) {
            var taskBean = TaskBean()
            var taskBean2 = TaskBean()
            var i = 0
            for (bean2 in list) {
                // A null date, for example from an unparsable time, puts the slot in neither the
                // open case nor the upcoming case.
                val parseDate =
                    TimeUtils.string2Date(todayDateString + " " + bean2.extendData, "yyyy/MM/dd HH:mm")
                val parseDate2 =
                    TimeUtils.string2Date(todayDateString + " " + bean2.extendDataTwo, "yyyy/MM/dd HH:mm")
                val date2 = currentDate

                if (bean2.completeState != 2) {
                    if (parseDate != null && parseDate2 != null) {
                        // The slot currently open can be claimed now
                        if (date2.compareTo(parseDate) > 0 && date2.compareTo(parseDate2) < 0) {
                            bean2.completeState = 1
                            bean2.tipsStr = bean2.extendData +
                                " \u062f\u06d5 \u0626\u06d0\u0631\u0649\u0634\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632"
                            // Skips the upcoming check so the open slot is never also taken as the
                            // next one.
                            taskBean = bean2
                            continue
                        }
                        // Otherwise remember the first slot that is still ahead
                        if (parseDate.compareTo(date2) > 0) {
                            val nextKey = taskBean2.taskKey
                            // Only the first future slot is kept, because every later one finds
                            // taskBean2's key already filled.
                            if (nextKey == null || nextKey.isEmpty()) {
                                bean2.tipsStr = bean2.extendData +
                                    " \u062f\u06d5 \u0626\u06d0\u0631\u0649\u0634\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632"
                                taskBean2 = bean2
                            }
                        }
                    }
                } else {
                    i++
                }
            }
            if (list.isNotEmpty()) {
                val currentKey = taskBean.taskKey
                // This branch runs only when the current slot's key is null or empty. It
                // falls back to the first slot when no upcoming slot was kept either.
                if (currentKey == null || currentKey.isEmpty()) {
                    val nextKey = taskBean2.taskKey
                    if (!(nextKey != null && nextKey.isNotEmpty())) {
                        taskBean2 = list.first()
                    }
                } else {
                    if (taskBean.completeState != 1) {
                        val nextKey = taskBean2.taskKey
                        if (nextKey != null && nextKey.isNotEmpty()) {
                            taskBean.tipsStr = taskBean2.tipsStr
                            taskBean.giveScore = taskBean2.giveScore
                        } else {
                            taskBean.tipsStr = ""
                            taskBean.giveScore = taskBean.giveScore
                        }
                    }
                    // An open slot, when there is one, always becomes the row.
                    taskBean2 = taskBean
                }
                taskBean2.itemLable = 1
                taskBean2.taskType = TaskType.PUNCTUALITY_TASK
                if (list.size > 1) {
                    // The count is of claimed slots, and it is shown only for groups with more
                    // than one slot.
                    taskBean2.unLockProgress = "$i/${list.size}"
                }
                taskList.add(taskBean2)
            }
        }
    }

    private fun addReadTasks() {
        val readTask = taskInfo?.readTask
        if (readTask != null) {
            addTaskGroup(readTask, TaskType.READ_TASK)
        }
    }

    private fun addShareTasks() {
        val shareTask = taskInfo?.shareTask
        if (shareTask != null) {
            addTaskGroup(shareTask, TaskType.SHARE_TASK)
        }
    }

    /**
     * Adds one row for a group: the first unclaimed bean, forced to state 0 so a click starts its
     * action instead of claiming a reward. For example, states [2, 2, 1, 0] give the third bean,
     * in state 0, with progress "2/4". When every bean is claimed, the blank TaskBean has no key
     * and list.first() is shown in its claimed state, with progress "n/n".
     */
    private fun addTaskGroup(
        taskBean: ListTaskBean,
        taskType: TaskType
    ) {
        val list = taskBean.list
        if (list != null) {
            var mTaskBean = TaskBean()
            var i2 = 0
            // The break stops i2 at the number of claimed beans that come before the first
            // unclaimed one.
            for (item in list) {
                if (item.completeState != 2) {
                    item.completeState = 0
                    mTaskBean = item
                    break
                }
                i2++
            }
            if (list.isNotEmpty() && list.size > 0) {
                val taskKey = mTaskBean.taskKey
                if (taskKey == null || taskKey.isEmpty()) {
                    mTaskBean = list.first()
                }
                mTaskBean.itemLable = 1
                mTaskBean.taskType = taskType
                if (list.size > 1) {
                    mTaskBean.unLockProgress = "$i2/${list.size}"
                }
                taskList.add(mTaskBean)
            }
        }
    }

    private fun addWatchMiniVideoTasks() {
        val watchMiniVideoTask = taskInfo?.watchMiniVideoTask
        if (watchMiniVideoTask != null) {
            addTaskGroup(watchMiniVideoTask, TaskType.WATCH_MINI_VIDEO_TASK)
        }
    }

    /**
     * Reduces the video group to one row by comparing each bean's numeric extendData with
     * AdRequestCounter().totalSeconds / 60. For example, with that value at 25 and thresholds [10
     * (claimed), 20, 30, 60], bean becomes 20 and bean2 becomes 30. The row is the 20 bean, in
     * state 1, with bean2's giveScore, a tip carrying 30−25=5, and progress "1/4".
     */
    private fun addWatchVideoTasks() {
        val watchVideoTask = taskInfo?.watchVideoTask
        if (watchVideoTask != null) {
            val totalSeconds = AdRequestCounter().totalSeconds / 60
            var bean = TaskBean()
            var bean2 = TaskBean()
            var i = 0
            var i2 = 0
            val list = watchVideoTask.list
            if (list != null) {
                // An empty group adds no row at all.
                if (list.isEmpty()) {
                    return
                }
                for (taskBean in list) {
                    if (taskBean.completeState != 2) {
                        val intValue = taskBean.extendData?.toInt() ?: 0
                        if (intValue > totalSeconds && bean2.taskKey.isNullOrEmpty()) {
                            bean2 = taskBean
                        }
                    } else {
                        i2++
                    }
                    val intValue2 = taskBean.extendData?.toInt() ?: 0
                    // The last reached, unclaimed threshold in list order wins, because a later
                    // match overwrites bean.
                    if (intValue2 <= totalSeconds && taskBean.completeState != 2) {
                        bean = taskBean
                        i = 1
                    }
                }
                // No threshold reached: the row falls back to the next upcoming bean, which ends
                // in state 0 because i stays 0.
                if (bean.taskKey.isNullOrEmpty()) {
                    if (bean2.taskKey.isNullOrEmpty()) {
                        // Every video task has been claimed
                        bean.completeState = 2
                        bean.tipsStr = ""
                        if (list.size > 1) {
                            bean.unLockProgress = list.size.toString() + "/" + list.size
                        }
                        bean.giveScore = list.firstNotNullOf(TaskBean::giveScore)
                        bean.taskType = TaskType.WATCH_VIDEO_TASK
                        bean.itemLable = 1
                        bean.uyghurName = list.firstNotNullOf(TaskBean::uyghurName)
                        taskList.add(bean)
                        return
                    }
                    bean = bean2
                }
                if (list.size > 1) {
                    bean.unLockProgress = i2.toString() + "/" + list.size
                }
                if (!bean2.taskKey.isNullOrEmpty()) {
                    val intValue = (bean2.extendData?.toInt() ?: 0) - totalSeconds
                    if (intValue > 0) {
                        bean.giveScore = bean2.giveScore
                        bean.tipsStr = " \u064a\u06d5\u0646\u06d5 " + intValue +
                            " \u0645\u0649\u0646\u06c7\u062a \u0643\u06c6\u0631\u06c8\u0634 "
                    }
                } else {
                    bean.tipsStr = ""
                    bean.giveScore = bean.giveScore
                }
                if (bean.completeState != 2) {
                    bean.completeState = if (i != 0) 1 else 0
                }
                bean.taskType = TaskType.WATCH_VIDEO_TASK
                bean.itemLable = 1
                taskList.add(bean)
            }
        }
    }

    /**
     * Uses the same shifted clock as todayDateString, so slot times and "now" are measured on one
     * basis.
     */
    private val currentDate: Date
        private get() = TimeUtils.millis2Date(TimeUtils.getNowMills() + AppConfig.networkTimeOffset)


    fun getSignTaskList(): List<TaskBean> {
        return signTaskList
    }


    /**
     * True only when the host MainActivity's currentFragment is a TaskFragment; most dialogs and
     * list reloads are gated on this.
     */
    private fun isCurrentTab(): Boolean {
        if (activity != null && (activity as MainActivity?)?.currentFragment is TaskFragment) {
            return true
        }
        return false
    }

    /**
     * The sign strip lives in binding.taskList, while task rows go in binding.secondaryList.
     */
    private fun initSignAdapter() {
        signAdapter = TaskSignAdapter()
        binding.taskList.adapter = signAdapter
    }

    /**
     * The adapter is created once, but the child-click listener is set again on every refresh.
     */
    private fun initTaskAdapter() {
        if (taskAdapter == null) {
            taskAdapter = TaskAdapter(null)
            binding.secondaryList.adapter = taskAdapter
        }
        taskAdapter?.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            if (!ClickThrottle.isThrottled()) {
                // With an empty AppConfig.oaid, the click opens OneKeyLoginActivity instead of the
                // task.
                if (AppConfig.oaid.isEmpty()) {
                    OneKeyLoginActivity.start(context)
                } else {
                    // Recorded before the action starts, so the later reward call and
                    // showFinishTask know which task and branch apply.
                    taskType = taskList[i].taskType
                    currentTask = taskList[i]
                    if (taskList[i].completeState == 0) {
                        when (taskList[i].taskType) {
                            // The video row only switches to the home tab; its reward is claimed
                            // later, once the row reaches state 1.
                            TaskType.WATCH_VIDEO_TASK -> if (activity != null) {
                                (activity as MainActivity?)?.returnToHome()
                            }
                            TaskType.SHARE_TASK -> {
                                val context = context
                                if (context != null) {
                                    // The share flow's callback claims the reward for currentTask.
                                    PayFlowController.getInstance(context)?.apply {
                                        actionListener = object : PayFlowController.ActionListener {
                                            override fun onCallback() = reportTaskComplete()
                                        }
                                    }?.share()
                                }
                            }
                            TaskType.READ_TASK -> showGroMoreAd()
                            TaskType.WATCH_MINI_VIDEO_TASK -> showAdvVideo()
                            else -> {}
                        }
                    } else if (taskList[i].completeState == 1) {
                        // A claimable row requests its reward directly, without any action.
                        presenter?.requestTaskReward(taskList[i].taskKey)
                    }
                }
            }
        }
    }

    override fun createBinding(view: View): FragmentTaskBinding {
        return FragmentTaskBinding.bind(view)
    }

    override fun createPresenter(): TaskPresenter {
        return TaskPresenterImpl()
    }

    private val todayDateString: String
        /**
         * Today's date shifted by AppConfig.networkTimeOffset, in "yyyy/MM/dd" form so a slot time
         * can be appended.
         */
        private get() = TimeUtils.millis2String(TimeUtils.getNowMills() + AppConfig.networkTimeOffset, "yyyy/MM/dd")

    /**
     * Shared completion step for the share callback, the task ad's close event and the reward
     * video's finish callback.
     */
    private fun reportTaskComplete() {
        presenter?.requestTaskReward(currentTask?.taskKey)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task
    }

    /**
     * Pads the count text and add icon by the status bar height, and wires the action button.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        StatusBarUtil.fitStatusBarHeight(binding.countText)
        StatusBarUtil.fitStatusBarHeight(binding.addIcon)
        bindLoginButton()
    }

    /**
     * Fires user, task-status and finish-task requests whose results come back through the
     * TaskView callbacks. It also starts listening for task ad events.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter?.getUserInfo()
        presenter?.requestTaskStatus()
        presenter?.requestFinishTask()
        subscribeAdEvents()
    }

    private fun bindLoginButton() {
        binding.actionText.setOnClickListener(this)
    }

    /**
     * Only ADV_TYPE_TASK events are handled, on the main thread. ADV_CLOSE claims the read task's
     * reward, since the interstitial's own close callback does nothing. ADV_SHOW dismisses the
     * loading dialog so the 8-second timer finds it closed.
     */
    private fun subscribeAdEvents() {
        addTask(
            EventBus.getInstance().toObservable(
                AdvEvent::class.java
            ).observeOn(AndroidSchedulers.mainThread()).subscribe { event: AdvEvent ->
                if (event.advType == TTAdManagerHolder.AdvType.ADV_TYPE_TASK) {
                    if (event.advState == TTAdManagerHolder.AdvState.ADV_ERROR) {
                        fullScreenVideoAd = null
                        setAdShowing(false)
                        ToastUtils.showCustomToast(
                            getContext()?.getString(R.string.network_error_dialog_title)
                        )
                        LoadingDialog.getInstance().dismiss()
                    } else if (event.advState == TTAdManagerHolder.AdvState.ADV_CLOSE) {
                        fullScreenVideoAd = null
                        setAdShowing(false)
                        reportTaskComplete()
                    } else if (event.advState == TTAdManagerHolder.AdvState.ADV_SHOW) {
                        fullScreenVideoAd = null
                        LoadingDialog.getInstance().dismiss()
                    }
                }
            }
        )
    }

    fun setFullScreenAd(tTFullScreenVideoAd: TTFullScreenVideoAd?) {
        fullScreenVideoAd = tTFullScreenVideoAd
    }

    fun setAdShowing(z: Boolean) {
        adShowing = z
    }

    /**
     * Launches the ad activity only while the loading dialog is still open, that is, before
     * startCloseAdTimer has given up on the ad.
     */
    private fun showTaskAdvDialog() {
        if (LoadingDialog.getInstance().isShowing) {
            adShowing = true
            DialogAdvActivity.start(activity, "adv_type_task", false)
        }
    }

    // The reward ad config (user_task_watch_mini_video_ad_config) is the mini-video task's reward
    // video; the other (user_task_read_ad_config) is the read task's interstitial.
    override fun showRewardAd(adInfoBean: AdInfoBean?) {
        // Stored globally in AppConfig.feedAd, where showAdvVideo reads it.
        AppConfig.feedAd = adInfoBean
    }

    override fun showTaskAd(adInfoBean: AdInfoBean?) {
        adInfo = adInfoBean
    }

    /**
     * Updates the sign strip before rebuilding the task rows. A copy is parked in pendingTaskInfo
     * only when AppConfig.oaid is empty.
     */
    override fun showTaskInfo(taskInfoBean: TaskInfoBean) {
        if (AppConfig.oaid.isEmpty()) {
            pendingTaskInfo = taskInfoBean
        }
        taskInfo = taskInfoBean
        refreshSignState()
        rebuildTaskList()
    }

    override fun onTaskError() {
        onRequestError()
    }

    /** Also MainActivity's hook on an API error: the logged-out view. */
    fun onRequestError() {
        // Shows the action button and hides the score group. Then it either fetches the list,
        // restores parked info and refreshes only the sign strip, or defers a reload to
        // onTabVisible.
        binding.actionText.visibility = View.VISIBLE
        binding.emptyGroup.visibility = View.GONE
        if (pendingTaskInfo == null && isCurrentTab()) {
            presenter?.getTaskList()
        } else if (pendingTaskInfo != null) {
            taskInfo = pendingTaskInfo
            updateSignInList()
        } else {
            needRefreshTaskList = true
        }
    }

    // Closes the loading dialog if the ad has not appeared within 8 seconds
    private fun startCloseAdTimer() {
        // Not cancelled when the ad appears. It acts only if the loading dialog is still open when
        // the delay ends.
        GlobalScope.launch {
            delay(8000)
            if (LoadingDialog.getInstance().isShowing) {
                LoadingDialog.getInstance().dismiss()
                ToastUtils.showCustomToast(getContext()?.getString(R.string.network_error))
                val hashMap: HashMap<String, String> = HashMap()
                hashMap["msg"] = "福利中心广告8秒后未展示，主动关闭"
                EventReporter.getInstance().report(100005, hashMap)
            }
        }
    }

    /**
     * A click is ignored while a loading dialog is up. If no platform entry matches the platform
     * string, nothing loads and the dialog stays open until the timer closes it.
     */
    private fun showGroMoreAd() {
        if (!LoadingDialog.getInstance().isShowing) {
            val adInfoBean = adInfo
            if (adInfoBean != null && adInfoBean.platformList?.isEmpty() != true) {
                LoadingDialog.getInstance().show(getContext(), true)
                startCloseAdTimer()
                adInfo?.platformList?.firstOrNull { "groMore" == it.platform }?.let {
                    TTAdManagerHolder.getInterstitialFullAd(
                        activity,
                        it.androidAdId,
                        true,
                        TTAdManagerHolder.AdvType.ADV_TYPE_TASK,
                        false,
                        object : TTAdManagerHolder.GromoreAdvCallBack {
                            // The reward is claimed through the ADV_CLOSE event instead of here.
                            override fun close() {

                            }

                            // The ad is kept even off-tab, but the ad activity opens only when
                            // this tab is current.
                            override fun onShow(tTFullScreenVideoAd: TTFullScreenVideoAd?) {
                                setFullScreenAd(tTFullScreenVideoAd)
                                if (isCurrentTab()) {
                                    showTaskAdvDialog()
                                }
                            }

                            override fun error() {
                                LoadingDialog.getInstance().dismiss()
                                ToastUtils.showCustomToast(
                                    getContext()?.getString(R.string.network_error_dialog_title)
                                )
                            }
                        })
                }
            }
        }
    }

    /**
     * Shows the loading dialog when one is already up, when AppConfig.feedAd is null, or when its
     * platform list is empty. A config with platforms does not raise the dialog here. The timer
     * starts in every case.
     */
    private fun showAdvVideo() {
        if (!LoadingDialog.getInstance().isShowing) {
            if (AppConfig.feedAd != null) {
                if (AppConfig.feedAd?.platformList?.isEmpty() == true) {
                    LoadingDialog.getInstance().show(getContext(), true)
                }
            } else {
                LoadingDialog.getInstance().show(getContext(), true)
            }
        } else {
            LoadingDialog.getInstance().show(getContext(), true)
        }
        startCloseAdTimer()
        val context = context
        if (context != null) {
            RewardVideoLoader(
                context,
                AppConfig.feedAd,
                false
            ).start(object : RewardVideoLoader.RewardCallback {
                // Only a finished video claims the reward; close and error just clear
                // AppConfig.isAdRequesting.
                override fun finish() {
                    AppConfig.isAdRequesting = false
                    reportTaskComplete()
                }

                override fun showAdv() {
                }

                override fun close() {
                    AppConfig.isAdRequesting = false
                }

                override fun error() {
                    AppConfig.isAdRequesting = false
                    LoadingDialog.getInstance().dismiss()
                    ToastUtils.showCustomToast(getContext()?.getString(R.string.video_load_error))
                }
            })
        }
    }

    /**
     * Setting taskType first sends the reward reply into the sign-in branch of showFinishTask.
     */
    private fun signIn(str: String) {
        taskType = TaskType.SIGN_IN_TASK
        presenter?.requestTaskReward(str)
    }

    /**
     * The passed bean is ignored; the view reads the user from UserSession instead.
     */
    override fun showTaskUserInfo(userInfoBean: UserInfoBean) {
        EventBus.getInstance().post(UserInfoUpdatedEvent())
        updateUserInfoView(false)
    }

    /**
     * Like showTaskUserInfo, but it forces a task list reload, or defers one if the tab is hidden.
     */
    fun refreshUserInfo() {
        EventBus.getInstance().post(UserInfoUpdatedEvent())
        updateUserInfoView(true)
    }

    private fun updateUserInfoView(z: Boolean) {
        val userInfoBean = UserSession.getInstance()?.getUserInfo()
        binding.actionText.visibility = View.GONE
        binding.emptyGroup.visibility = View.VISIBLE
        binding.titleText.text = userInfoBean?.score.toString()
        val intValue = userInfoBean?.score ?: 0
        // The subtitle number is the score integer-divided by 79; for example, 200 gives 2.
        val i = intValue / 79
        binding.subtitleText.text =
            " \u062a\u06d5\u062e\u0645\u0649\u0646\u06d5\u0646 " + i +
                " \u0642\u0649\u0633\u0649\u0645 \u0626\u0627\u0686\u0627\u0644\u0627\u064a\u0633\u0649\u0632 "
        // When z is false and taskInfo exists, needRefreshTaskList is set to false, which drops
        // any deferred reload.
        if ((z || taskInfo == null) && isCurrentTab()) {
            presenter?.getTaskList()
        } else {
            needRefreshTaskList = z
        }
    }


    /**
     * Acts on the taskType recorded at click or sign-in time. A null reply is ignored, and an
     * unlisted type returns without a toast. Every handled branch except sign-in ends with a score
     * toast.
     */
    override fun showFinishTask(finishTaskBean: FinishTaskBean?) {
        if (finishTaskBean != null) {
            val str = " \u062a\u06d5\u06ad\u06af\u06d5 +" + finishTaskBean.giveScore
            var z = true
            when (taskType) {
                TaskType.WATCH_VIDEO_TASK -> {
                    val list = taskInfo?.watchVideoTask?.list
                    if (list != null) {

                        val mutableIterator: MutableIterator<*> =
                            list.iterator() as MutableIterator<*>
                        // Marks each video bean as claimed, in list order, up to and including the
                        // one with the finished key. For example, keys [a, b, c] finishing b mark
                        // a and b. Without a match every bean is marked, but no rebuild happens.
                        while (true) {
                            if (mutableIterator.hasNext()) {
                                val next = mutableIterator.next() as TaskBean
                                next.completeState = 2
                                val str2 = next.taskKey
                                val str3 = finishTaskBean.taskKey
                                if (str2 == str3) {
                                    rebuildTaskList()
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                }
                TaskType.SHARE_TASK, TaskType.READ_TASK, TaskType.WATCH_MINI_VIDEO_TASK, TaskType.PUNCTUALITY_TASK -> {
                    // Searches the shown rows. They are the same objects as the beans in taskInfo,
                    // so the rebuild then moves past the claimed one.
                    val mutableIterator2: MutableIterator<TaskBean> = taskList.iterator()
                    while (true) {
                        if (mutableIterator2.hasNext()) {
                            val next2 = mutableIterator2.next()
                            val str4 = next2.taskKey
                            val str5 = finishTaskBean.taskKey
                            if (str4 == str5) {
                                next2.completeState = 2
                                break
                            }
                        } else {
                            break
                        }
                    }
                    rebuildTaskList()
                }
                // A sign-in dialog is shown now, or deferred with signDialogFlag true if the tab
                // is hidden.
                TaskType.SIGN_IN_TASK -> {
                    if (isCurrentTab()) {
                        val mutableIterator3: MutableIterator<TaskBean> = signTaskList.iterator()
                        while (true) {
                            if (!mutableIterator3.hasNext()) {
                                break
                            }
                            val next3 = mutableIterator3.next()
                            if (next3.taskKey == finishTaskBean.taskKey) {
                                next3.completeState = 2
                                break
                            }
                        }
                        SignDialogFragment.show(
                            activity,
                            signTaskList,
                            currentTask,
                            true,
                            signCallback
                        )
                    } else {
                        signDialogPending = true
                        signDialogFlag = true
                    }
                    // Set even after showing the dialog so that refreshSignState, which finds no
                    // claimable day left, clears it instead of opening a second dialog. When the
                    // tab is hidden, refreshSignState returns early and the flag stays for
                    // onTabVisible.
                    signDialogPending = true
                    refreshSignState()
                    z = false
                }
                else -> return
            }
            if (z) {
                ToastUtils.showCustomToast(str)
            }
        }
    }

    /** MainActivity's hook when a download finished while this tab is shown. */
    fun onDownloadCompleted() {
        ToastUtils.showCustomToast(getContext()?.getString(R.string.download_completed_feedback))
    }

    /**
     * For a sign-in with nothing to claim, the dialog opens with a false flag, or is deferred with
     * signDialogFlag false. Every case shows the empty toast, except the deferred sign-in.
     */
    override fun onTaskEmpty() {
        if (taskType == TaskType.SIGN_IN_TASK) {
            if (isCurrentTab()) {
                SignDialogFragment.show(
                    activity,
                    signTaskList,
                    currentTask,
                    false,
                    signCallback
                )
                ToastUtils.showCustomToast(getContext()?.getString(R.string.task_finish_empty))
            } else {
                signDialogPending = true
                signDialogFlag = false
            }
        } else {
            ToastUtils.showCustomToast(getContext()?.getString(R.string.task_finish_empty))
        }
    }

    /**
     * The action button only opens OneKeyLoginActivity, and only when AppConfig.oaid is empty.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.action_text) {
            if (ClickThrottle.isThrottled()) {
                return
            }
            if (TextUtils.isEmpty(AppConfig.oaid)) {
                OneKeyLoginActivity.start(context)
            }
        }
    }

    /**
     * Showing the tab runs onTabVisible, while hiding it resets the app locale through
     * LocaleUtils.
     */
    override fun onHiddenChanged(z: Boolean) {
        super.onHiddenChanged(z)
        if (!z) {
            onTabVisible()
        } else {
            LocaleUtils.setAppLocale(activity)
        }
    }

    /**
     * With an empty AppConfig.oaid, the sign dialog reopens on every visit that has sign-in days.
     * A deferred reload replaces the local refresh and rebuild and returns early.
     */
    private fun onTabVisible() {
        trackPageView()
        if (signDialogPending || TextUtils.isEmpty(AppConfig.oaid)) {
            if (signTaskList.isNotEmpty() && isCurrentTab()) {
                SignDialogFragment.show(
                    activity,
                    signTaskList,
                    currentTask,
                    signDialogFlag,
                    signCallback
                )
                signDialogPending = false
                signDialogFlag = false
            }
        }
        if (needRefreshTaskList) {
            presenter?.getTaskList()
            needRefreshTaskList = false
            return
        }
        refreshUserInfoIfLoggedIn()
        rebuildTaskList()
    }

    private fun refreshUserInfoIfLoggedIn() {
        if (AppConfig.oaid.isNotEmpty()) {
            updateUserInfoView(false)
        }
    }

    /**
     * With AppConfig.oaid set, it auto-claims the first claimable day, or shows the plain sign
     * dialog unless one was already dealt with. With oaid empty, it shows the dialog once, focused
     * on the last day.
     */
    private fun refreshSignState() {
        updateSignInList()
        if (!isCurrentTab()) {
            return
        }
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
            for (bean in signTaskList) {
                if (bean.completeState == 1) {
                    signIn(bean.taskKey ?: "")
                    currentTask = bean
                    return
                }
            }
            if (signDialogPending) {
                signDialogPending = false
                return
            }
            showSignDialog()
            return
        }
        if (autoSignPending && signTaskList.isNotEmpty()) {
            autoSignPending = false
            currentTask = signTaskList.last()
            SignDialogFragment.show(
                activity,
                signTaskList,
                currentTask,
                false,
                signCallback
            )
        }
    }

    /**
     * The first seven days are a subList view of the server list. The adapter is created lazily
     * and only fed when there is at least one day, so an empty list leaves the old strip in place.
     */
    private fun updateSignInList() {
        val signInTask = taskInfo?.signInTask
        if (signInTask != null) {
            // At most seven days are shown
            if ((signInTask.list?.size ?: 0) >= 7) {
                signTaskList = signInTask.list?.subList(0, 7) as MutableList<TaskBean>
            } else {
                signTaskList = (signInTask.list ?: ArrayList<TaskBean>()) as MutableList<TaskBean>
            }
            if (signTaskList.size > 0) {
                if (signAdapter == null) {
                    initSignAdapter()
                }
                signAdapter?.setNewData(signTaskList)
            }
        }
    }

    /**
     * Row order is fixed: a header, then video, share, read, mini-video and timed slots. Each
     * group adds at most one row.
     */
    private fun rebuildTaskList() {
        taskList.clear()
        taskList.add(TaskBean(0))
        addWatchVideoTasks()
        addShareTasks()
        addReadTasks()
        addWatchMiniVideoTasks()
        addPunctualityTasks()
        refreshTaskAdapter()
    }

    private fun refreshTaskAdapter() {
        initTaskAdapter()
        taskAdapter?.setNewData(taskList)
    }

    /**
     * Shows the dialog with only the activity, unlike the other calls that pass the sign list and
     * callback.
     */
    private fun showSignDialog() {
        SignDialogFragment.show(activity)
    }

    /**
     * Reports a bottom-bar click with a fixed label each time the tab becomes visible.
     */
    private fun trackPageView() {
        Analytics.reportBottomBarClick("", "", "底bar-福利中心")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
