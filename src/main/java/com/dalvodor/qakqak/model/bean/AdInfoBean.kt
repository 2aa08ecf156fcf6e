/*
 * Holds an unlock type and two ad platform lists; only tablePlaqueList may be null.
 */
package com.dalvodor.qakqak.model.bean

data class AdInfoBean(
    val unlockType: Int,
    val platformList:List<Platform>,
    val tablePlaqueList:List<Platform>?
) {
    data class Platform(
        val androidAdId:String,
        val iosadId:String,
        val platform:String,
        val requestNum:Int
    )
}
