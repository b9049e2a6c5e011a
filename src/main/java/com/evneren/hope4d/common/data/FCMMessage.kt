/*
 * Holds six nullable strings of a message. Gson fills them from JSON through the annotated keys,
 * and they are written to and read from a Parcel.
 */
package com.evneren.hope4d.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each field to its JSON key; image, style and picture are private but still go
 * into the parcel.
 */
data class FCMMessage(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("body") val body: String?,
    @field:SerializedName("image") private val image: String?,
    @field:SerializedName("style") private val style: String?,
    @field:SerializedName("picture") private val picture: String?,
    @field:SerializedName("type") val type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FCMMessage> {
            // Fields are read back by position in the write order title, body, image, style,
            // picture, type, so reordering either side would swap fields.
            override fun createFromParcel(parcel: Parcel) = FCMMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FCMMessage?> = arrayOfNulls(size)
        }
    }

    /**
     * Null fields are written as null strings and come back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title); parcel.writeString(body); parcel.writeString(image)
        parcel.writeString(style); parcel.writeString(picture); parcel.writeString(type)
    }

    override fun describeContents() = 0
}
