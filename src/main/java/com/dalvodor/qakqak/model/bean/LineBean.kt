/*
 * Holds a segment's start and end coordinates; each is nullable and defaults to 0f.
 */
package com.dalvodor.qakqak.model.bean

data class LineBean(var startX:Float ?=0f,var startY:Float?=0f,
                    var endX:Float?=0f,var endY:Float?=0f)
