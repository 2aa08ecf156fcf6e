/*
 * Pairs one chapter id with the list of feature ids reported.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class ReportLightFeatureParam(
    val gameInteractChapterId: Int,//上报时章节Id
    val gameInteractFeatureIdList: List<Int>//指令Id集合
)
