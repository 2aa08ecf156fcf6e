/*
 * Models one page of reading history: paging counters (current, pages, size, total) plus the
 * page's Record list.
 */
package com.dalvodor.qakqak.model.bean

data class HistoryRecordBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
) {

    /**
     * Each Record ties a novel to a chapter; only textStatus and voiceStatus have defaults, both
     * 0.
     */
    data class Record(
        val chapterNum: Int,
        val coverImg: String,
        val id: Int,
        val novelChapterId: Int,
        val novelId: Int,
        val novelName: String,
        val updateTime: String,
        val uyghurNovelName: String,
        val textStatus : Int = 0,
        val voiceStatus : Int = 0
    )
}
