package com.dalvodor.qakqak.model.bean

/**
 * The book as the reader engine holds it: its id, the chapter it resumes at (a 0-based list
 * position kept as text) and the chapters it pages through.
 */
class CollBookBean {
    var _id: String? = null
    var title: String? = null
    var author: String? = null
    var cover: String? = null
    var updated: String? = null
    var shortIntro: String? = null
    var chaptersCount: Int = 0
    var lastChapter: String? = null
    /**
     * Null until set; the reader pages through this list in order.
     */
    var bookChapters: List<BookChapterBean>? = null
}
