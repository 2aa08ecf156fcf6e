/*
 * Lists the task categories a TaskBean can carry in taskType.
 */
package com.dalvodor.qakqak.model.bean

enum class TaskType {
    PUNCTUALITY_TASK,
    READ_TASK,  // 阅读任务
    SHARE_TASK,
    SIGN_IN_TASK,// 签到任务
    WATCH_MINI_VIDEO_TASK,
    WATCH_VIDEO_TASK, // 观看视频任务
}
