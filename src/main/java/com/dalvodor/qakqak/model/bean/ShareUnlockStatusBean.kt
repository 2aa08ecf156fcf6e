/*
 * Wraps one non-null integer status and nothing else.
 */
package com.dalvodor.qakqak.model.bean

data class ShareUnlockStatusBean (
    val status: Int
)
