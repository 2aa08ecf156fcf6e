/*
 * Holds one chapter of a novel, with its text, names and three voice URLs, and makes it Parcelable
 * so it can be passed in Android Bundles and Intents. writeToParcel stores the fields, and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package com.dalvodor.qakqak.model.bean

import android.os.Parcel
import android.os.Parcelable

data class BookContentBean(
    val chapterDetail: String?,
    val chapterName: String?,
    val chapterNum: Int,
    val createTime: String?,
    val id: Int,
    val manVoiceUrl: String?,
    val novelId: Int,
    val uyghurChapterName: String?,
    val womanVoiceUrl: String?,
    val zhVoiceUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order. The Parcel constructor must read the same types in the
     * same order, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.chapterDetail)
        parcel.writeString(this.chapterName)
        parcel.writeInt(this.chapterNum)
        parcel.writeString(this.createTime)
        parcel.writeInt(this.id)
        parcel.writeString(this.manVoiceUrl)
        parcel.writeInt(this.novelId)
        parcel.writeString(this.uyghurChapterName)
        parcel.writeString(this.womanVoiceUrl)
        parcel.writeString(this.zhVoiceUrl)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<BookContentBean> {
        override fun createFromParcel(parcel: Parcel): BookContentBean {
            return BookContentBean(parcel)
        }

        override fun newArray(size: Int): Array<BookContentBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readString can return null, which the nullable String properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
