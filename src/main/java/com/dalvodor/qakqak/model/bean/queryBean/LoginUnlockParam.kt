/*
 * Pairs an integer type with an unlockId, both required and immutable.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class LoginUnlockParam(
    val type: Int,
    val unlockId: Int
)
