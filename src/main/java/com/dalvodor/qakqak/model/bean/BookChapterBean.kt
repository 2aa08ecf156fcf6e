package com.dalvodor.qakqak.model.bean

/**
 * One chapter of a CollBookBean; link holds the chapter id its text is fetched by.
 */
class BookChapterBean {
    var title: String? = null
    var bookId: String? = null
    var link: String? = null
    var unreadble: Boolean = false
}
