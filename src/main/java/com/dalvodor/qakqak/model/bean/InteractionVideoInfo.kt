/*
 * Holds one interactive video entry's chapter, question, video path, answer options and watch
 * fields in constructor properties, with no behaviour beyond the members a data class generates.
 */
package com.dalvodor.qakqak.model.bean

/**
 * Generated equals and hashCode compare all sixteen properties, with optionList compared element
 * by element through each Option's own equals.
 */
data class InteractionVideoInfo(
    val gameInteractChapterId: Int,
    val gameInteractChapterName: String,
    val gameInteractChapterUyghurName: String,
    val gameInteractFeatureId: Int,
    val gameInteractQuestionId: Int,
    val gameInteractVideoId: Int,
    val gameInteractChapterNum: Int,
    val isAllowWatch: Int,
    val name: String,
    val nextGameInteractQuestionId: Int,
    val optionList: List<Option>,
    val path: String,
    val subsetName: String,
    val subsetUyghurName: String,
    val uyghurName: String,
    val watchTime: Int
)
