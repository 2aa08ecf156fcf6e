/*
 * Models video history as two lists: collect, whose elements are untyped (List<Any>), and typed
 * History entries.
 */
package com.dalvodor.qakqak.model.bean

data class HistoryVideoBean(
    val collect: List<Any>,
    val history: List<History>
) {

    /**
     * Each History holds series and subset ids, images, names and counters; every field is
     * required, with no defaults.
     */
    data class History(
        val fullImg: String,
        val id: Int,
        val name: String,
        val renewSubsets: Int,
        val serialNumber: Int,
        val seriesId: Int,
        val status: Int,
        val subsetId: Int,
        val tinyImg: String,
        val total: Int,
        val uyghurName: String,
        val videoType: Int,
        val watchedIndex: Int,
        val resourceType: Int
    )
}
