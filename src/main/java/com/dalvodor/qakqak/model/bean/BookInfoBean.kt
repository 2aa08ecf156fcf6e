/*
 * Holds a novel's listing details, reading position and unlock rules. @JvmOverloads lets Java
 * callers omit defaulted arguments, but id has no default and must always be given.
 */
package com.dalvodor.qakqak.model.bean

data class BookInfoBean @JvmOverloads constructor(
    var author: String? = null,
    var coverImg: String? = null,
    var createTime: String? = null,
    var id: String?,
    var novelName: String? = null,
    var renewStatus: String? = null,
    var summary: String? = null,
    var totalChapterNum: String? = null,
    var uyghurNovelName: String? = null,
    var novelChapterId: Int=0,
    var chapterNum: Int = 0,
    var textStatus: Int = 0,
    var voiceStatus: Int = 0,
    val adRule: UnlockRuleBean? = null,
    val billingRule: UnlockRuleBean? = null
)
