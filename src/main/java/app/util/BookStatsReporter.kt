/*
 * Sends click reports for videos and books to the remote repository. Open reports go out at once
 * through sendQuery. Stay reports start a countdown ReportTimer, which sends the query and writes
 * preference flags when it finishes. The active timer, the remaining-second counters and the prefs
 * write queue live in the companion, so every BookStatsReporter instance shares them. startTimer
 * reads back the flags the finished timer wrote and skips any further timer.
 */
package app.util

import android.os.CountDownTimer
import app.util.BookStatsReporter.ReportType
import com.dalvodor.qakqak.model.bean.queryBean.ReportUserClickQuery
import com.dalvodor.qakqak.model.remote.RemoteRepository
import io.reactivex.Flowable
import java.util.concurrent.LinkedBlockingQueue

// 将布尔数据流交给 RxSchedulers 处理
val booleanStreamTransformer: (Flowable<Boolean>) -> Flowable<Boolean> = { RxSchedulers.applyIoToMainSchedulers(it) }

/**
 * Reports content clicks (adMatch/reportUserClick): a video or book opened at once, and a stay
 * of REPORT_SECONDS (one timer at a time) once per content and user.
 */
class BookStatsReporter {
    val taskQueue get() = Companion.taskQueue
    /**
     * Falls back to "0" when there is no session, so flag keys then end in _0.
     */
    val userId: String get() = (UserSession.getInstance()?.getUserId() ?: 0).toString()

    /**
     * Used for both content keys and the user id; for example, content key "2_42" gives
     * "report_user_click_2_42".
     */
    fun buildKey(id: String): String = "report_user_click_$id"

    /**
     * Success values are ignored, and a stream error is only logged.
     */
    fun sendQuery(query: ReportUserClickQuery) {
        RemoteRepository.getInstance().reportUserClick(query)
            .compose { booleanStreamTransformer(it) }
            .subscribe({}, { LogUtils.debugDefault(it) })
    }

    fun reportVideoOpen(videoId: Int) {
        sendQuery(ReportUserClickQuery(videoId, TYPE_VIDEO, REPORT_OPEN))
    }

    fun reportVideoPlay(videoId: Int) {
        startTimer(ReportType.VIDEO_TIME, videoId, TYPE_VIDEO)
    }

    fun reportBookView(bookId: Int) {
        sendQuery(ReportUserClickQuery(bookId, TYPE_BOOK, REPORT_OPEN))
    }

    fun reportBookRead(bookId: Int) {
        startTimer(ReportType.READ_TIME, bookId, TYPE_BOOK)
    }

    fun release() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer(type: ReportType, id: Int, clickType: Int) {
        val key = "${clickType}_$id"
        val prefs = PrefsManager.getInstance()
        // Either flag stops the timer. ReportTimer.onFinish sets the content flag and the user
        // flag together, so once one stay has been reported for a user, no later content starts a
        // timer.
        if (prefs.getBoolean(buildKey(key), false) || prefs.getBoolean(buildKey(userId), false)) {
            return
        }
        // Cancels any running timer first, so only the newest content counts. A REPORT_SECONDS of
        // 30 gives 30000 ms, with one tick per second.
        release()
        timer = ReportTimer(type, this, ReportUserClickQuery(id, clickType, REPORT_STAY), key, REPORT_SECONDS * 1000L)
            .also { it.start() }
    }

    enum class ReportType { VIDEO_TIME, READ_TIME, LISTEN_TIME }

    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_BOOK = 2
        const val REPORT_OPEN = 1
        const val REPORT_STAY = 2
        const val REPORT_SECONDS = 30

        var timer: ReportTimer? = null
        var videoTime = 0
        var readTime = 0
        var listenTime = 0

        /** Prefs writes run here, one after another, off the main thread. */
        val taskQueue = LinkedBlockingQueue<Runnable>()

        /**
         * Runs once, when the companion is first used. The daemon thread blocks on take() and runs
         * queued tasks in arrival order.
         */
        init {
            Thread { while (true) taskQueue.take().run() }.apply { isDaemon = true }.start()
        }
    }
}

// 倒计时：每秒记录剩余秒数，结束时写入标记并发送上报
class ReportTimer(
    private val type: ReportType,
    private val reporter: BookStatsReporter,
    private val query: ReportUserClickQuery,
    private val key: String,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * The flags go to the queue thread, while the query is sent right away. Clearing the shared
     * timer afterwards means release() has no finished timer to cancel.
     */
    override fun onFinish() {
        reporter.taskQueue.offer {
            PrefsManager.getInstance()
                .put(reporter.buildKey(key), true)
            PrefsManager.getInstance()
                .put(reporter.buildKey(reporter.userId), true)
        }
        reporter.sendQuery(query)
        BookStatsReporter.apply {
            timer?.cancel()
            timer = null
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value; for example, 29400 ms left gives 29.
        val realSecond = millisUntilFinished / 1000
        when (type) {
            ReportType.VIDEO_TIME -> BookStatsReporter.videoTime =
                realSecond.toInt()

            ReportType.READ_TIME -> BookStatsReporter.readTime =
                realSecond.toInt()

            ReportType.LISTEN_TIME -> BookStatsReporter.listenTime =
                realSecond.toInt()
        }
    }
}
