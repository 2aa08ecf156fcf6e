/*
 * Groups the clicked object's id, click type and reporting type.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class ReportUserClickQuery(
    val clickId: Int,//被点击对象
    val clickType: Int,//点击类型
    val reportingType: Int//上报类型
)
