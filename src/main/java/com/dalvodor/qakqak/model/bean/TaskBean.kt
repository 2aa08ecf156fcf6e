/*
 * Models one task-list row, either a section title or a task entry, for a multi-item list adapter.
 */
package com.dalvodor.qakqak.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TaskBean(
    var itemLable: Int=TYPE_CONTENT,
    var taskType: TaskType?=null,
    var completeState: Int? = 0,

    val extendData: String?="",
    val extendDataTwo: String?="",
    var giveScore: Int? = 0,
    val name: String?="",
    val sort: Int? = 0,
    val taskKey: String?="",
    val type: Int? = 0,
    var uyghurName: String?="",
    var unLockProgress: String? = "",
    var tipsStr: String? = ""

) :MultiItemEntity{
    companion object{
        const val TYPE_TITLE=0
        const val TYPE_CONTENT=1
    }
    /**
     * itemType reads itemLable on each access, so rows default to TYPE_CONTENT, and reassigning
     * itemLable switches the row type.
     */
    override val itemType: Int
        get() = itemLable

}
