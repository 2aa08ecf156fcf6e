package com.dalvodor.qakqak.model.bean

/**
 * Where a book was left: the chapter's list position and the page inside it.
 */
class BookRecord {
    var bookId: String? = null
    /**
     * A position in the chapter list, not a chapter id; pagePos counts pages within that chapter.
     */
    var chapter: Int = 0
    var pagePos: Int = 0
}
