package com.dalvodor.qakqak.model.bean

/**
 * Paging wrapper of the novel list, shaped like HistoryRecordBean.
 */
data class HomeBookListBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
) {

    /**
     * Every field but id may be null.
     */
    data class Record(
        val id: Int,
        val novelName: String?,
        val uyghurNovelName: String?,
        val coverImg: String?
    )
}
