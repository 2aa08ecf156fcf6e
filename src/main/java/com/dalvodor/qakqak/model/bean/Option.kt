/*
 * Holds one option's fields: a question id, names and subset names in two forms, and several
 * values typed only as Any.
 */
package com.dalvodor.qakqak.model.bean

data class Option(
    val gameInteractChapterId: Any,
    val gameInteractQuestionId: Int,
    val gameInteractVideoId: Any,
    val name: String,
    val nextGameInteractQuestionId: Any,
    val optionList: Any,
    val path: Any,
    val subsetName: String,
    val subsetUyghurName: String,
    val uyghurName: String,
    val watchTime: Any
)
