// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (Kotlin, as the app's TaskBean overrides it with a property).
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
