package com.dalvodor.qakqak.model.bean

/**
 * One page of the channel feed: pinned videos first (topList), then the page's videos.
 */
data class HomeVideoListBean(
    val pages: Int?,
    val topList: List<HomeVideo>?,
    val videoList: List<HomeVideo>?
) {

    /**
     * url is the only field with a default; every other field may be null.
     */
    data class HomeVideo(
        val id: Int?,
        val name: String?,
        val uyghurName: String?,
        val fullImg: String?,
        val subsets: Int?,
        val serialNumber: Int?,
        val subsetId: Int?,
        val videoType: Int?,
        val url: String = ""
    )
}
