/*
 * Holds a mergeKey and token as two required, immutable strings.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class MergeQuery(
    val mergeKey: String,
    val token: String
)
