/*
 * Plain data holders for one section record and the items nested inside it; they carry no logic
 * beyond constructor properties with defaults. HomeModelBean holds lists of ModelBean,
 * TemplateSixListBean and InteractionVideoListBean plus one single ModelBean. TemplateSixListBean
 * nests ModelBean lists again, so one item type serves both levels.
 */
package com.dalvodor.qakqak.model.bean

/**
 * Every property is a mutable var with a default, so the no-argument constructor works. All of
 * them except isFirst are nullable, so readers must still handle null even where a default is set.
 */
data class HomeModelBean @JvmOverloads constructor(
    var contentType: Int? = 1,
    var instanceKey: String? = "",
    var name: String? = "",
    var novelList: List<ModelBean>? = null,
    var showLabel: Int? = 0,
    var showVideoNum: Int? = 0,
    var sortType: Int? = 1,
    var typeKey: String? = "",
    var uyghurName: String? = "",
    var videoList: List<ModelBean>? = null,
    var templateSixList: List<TemplateSixListBean>? = null,
    var gameInteractVideoList: List<InteractionVideoListBean>? = null,
    var modelBean: ModelBean? = null,
    var isFirst: Boolean = false
) {
    /**
     * Unlike the other classes, several properties (id, author, chapterNum, createTime and others)
     * have no default and must always be passed. Every property is val, so a changed item needs
     * copy().
     */
    data class ModelBean @JvmOverloads constructor(
        val id: Int,
        val cornerImg: String? = "",
        val hotType: Int? = 0,
        val hotValue: Int? = 0,
        val author: String?,
        val chapterNum: Int,
        val coverImg: String?,
        val createTime: String,
        val novelChapterId: Int,
        val novelName: String?,
        val renewStatus: Int,
        val summary: String?,
        val textStatus: Int,
        val totalChapterNum: Int,
        val uyghurNovelName: String?,
        val voiceStatus: Int,
        val fullImg: String? = "",
        val isCollect: Boolean? = false,
        val name: String? = "",
        val renewSubsets: Int? = 0,
        val subsets: Int? = 0,
        val tinyImg: String? = "",
        val url: String? = "",
        val uyghurName: String? = "",
        val videoType: Int? = 0,
        val labelList: List<LabelBean>? = null,
    )

    /**
     * Every property is defaulted, so InteractionVideoListBean() yields jumpType 1, ids of 0 and
     * empty strings.
     */
    data class InteractionVideoListBean(
        val gameInteractVideoId: Int? = 0,
        val name: String? = "",

        val nowPlayQuestionId: Int? = 0,

        val tinyImg: String? = "",
        val fullImg: String? = "",

        val uyghurName: String? = "",
        val jumpType: Int? = 1,
        val jumpUrl: String? = ""
    )

    data class LabelBean(
        val id: Int? = 0,
        val name: String? = "",
        val uyghurName: String? = ""
    )

    /**
     * Only novelList, videoList and uyghurName are var and can be reassigned after construction;
     * the rest stay fixed.
     */
    data class TemplateSixListBean(
        val bindId: Int? = 0,
        val contentType: Int? = 0,
        val defaultStatus: Int? = 0,
        val id: Int? = 0,
        val instanceKey: String? = "",
        val labelName: String? = "",

        var novelList: List<ModelBean>? = null,

        var videoList: List<ModelBean>? = null,

        var uyghurName: String? = "",
    )
}
