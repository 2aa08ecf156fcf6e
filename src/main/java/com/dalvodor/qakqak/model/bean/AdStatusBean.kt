/*
 * Wraps a single integer status in a data class with value equality.
 */
package com.dalvodor.qakqak.model.bean

data class AdStatusBean(val status:Int)
