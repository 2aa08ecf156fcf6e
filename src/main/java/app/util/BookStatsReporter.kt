package app.util

import android.os.CountDownTimer
import app.util.BookStatsReporter.ReportType
import com.dalvodor.qakqak.model.bean.queryBean.ReportUserClickQuery
import e9.m_2
import e9.q_2
import k1.n_2

// 将布尔数据流交给 StreamUtils 处理
val booleanStreamTransformer: (m_2<Boolean>) -> q_2<Boolean> = { StreamUtils.transform(it) }

// 倒计时：每秒记录剩余秒数，结束时写入标记并发送上报
class ReportTimer(
    private val type: ReportType,
    private val reporter: BookStatsReporter,
    private val query: ReportUserClickQuery,
    private val key: String,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // Both completion flags are written on the task queue, while the query is sent immediately
        // and may run before those writes.
        reporter.taskQueue.offer {
            n_2.f(reporter.context)
                .q(reporter.buildKey(key), true)
            n_2.f(reporter.context)
                .q(reporter.buildKey(reporter.userId), true)
        }
        reporter.sendQuery(query)
        BookStatsReporter.apply {
            // Clears the shared timer reference, which assumes this instance is the one stored
            // there.
            timer?.cancel()
            timer = null
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Remaining time is rounded down to whole seconds: 4999 ms gives 4, so the last tick may
        // show 0 before onFinish runs.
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
