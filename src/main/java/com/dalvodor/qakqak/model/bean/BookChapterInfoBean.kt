/*
 * Holds a list of chapter records with four integer counters; each Record links to its novel
 * through novelId and carries an unlockStatus.
 */
package com.dalvodor.qakqak.model.bean

data class BookChapterInfoBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
){
    data class Record(
        val chapterName: String,
        val chapterNum: Int,
        val id: Int,
        val novelId: Int,
        val uyghurChapterName: String,
        val unlockStatus: Int
    )
}
