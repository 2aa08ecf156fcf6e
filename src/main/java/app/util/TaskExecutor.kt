package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs the tasks one after another on the main looper, each in a later message than its caller.
 */
class TaskExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun submit(task: () -> Unit) {
        // Even a call from the main thread runs later, not inline, and tasks keep their submit
        // order.
        handler.post(task)
    }
}
