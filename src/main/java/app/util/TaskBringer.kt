/*
 * Brings an existing task to the foreground, but only while a BookListenActivity is in the
 * activity stack. It then scans the running tasks and moves to the front, together with home, the
 * first task whose base activity's short class name contains className.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.dalvodor.qakqak.ui.activity.BookListenActivity

class TaskBringer {

    fun bringToFront(className: String) {
        val list = ActivityUtils.getActivityList()
        if (list.isEmpty()) {
            return
        }
        val activity = ActivityUtils.getTopActivity()

        var target: Activity? = null
        for (temp in list) {
            // The presence test is fixed to this type, and className is used only to match the
            // task below.
            if (temp is BookListenActivity) {
                target = temp
                break
            }
        }
        if (target != null) {
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val allTasks = am.getRunningTasks(Integer.MAX_VALUE)
            for (task in allTasks) {
                if (task.baseActivity!!.shortClassName.contains(className)) {
                    am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME)
                    break
                }
            }
        }
    }

}
