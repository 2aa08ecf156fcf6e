package com.dalvodor.qakqak.model.bean

/**
 * An interactive drama's chapters, each with its features (the map's nodes) in rows.
 */
data class InteractionVideoSeriseBean(
    val name: String?,
    val uyghurName: String?,
    val fullImg: String?,
    val nowPlayQuestionId: Int = 0,
    val chapterList: List<Chapter>?
) {

    /**
     * featureList holds the map row by row, each inner list being the features of one row; it is
     * empty by default.
     */
    data class Chapter(
        val gameInteractChapterId: Int,
        val uyghurName: String?,
        val score: Int,
        val isBuy: Int,
        val featureList: List<List<Feature>> = emptyList()
    )

    data class Feature(
        val gameInteractFeatureId: Int,
        val gameInteractQuestionId: Int,
        val gameInteractChapterId: Int?,
        val previewImg: String?,
        var isLight: Int,
        val isWatch: Int,
        /** Set on the client: the feature being played. */
        var isPlaying: Boolean = false
    )
}
