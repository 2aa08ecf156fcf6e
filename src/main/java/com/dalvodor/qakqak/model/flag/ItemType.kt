/*
 * Lists the two kinds of entry, title and content, each with an integer code.
 */
package com.dalvodor.qakqak.model.flag

/**
 * 条目类型：标题和正文
 */
enum class ItemType(val type: Int) {
    TITLE(1), CONTENT(2)
}
