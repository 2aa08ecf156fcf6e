/*
 * Wraps one integer type value; equal instances share that value.
 */
package com.dalvodor.qakqak.model.bean

data class UserInitPageType(
   val type:Int

)
