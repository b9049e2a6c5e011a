/*
 * Gson fills the three nullable fields from the JSON keys "active", "label" and "url", and the
 * Parcelable methods let a Link travel between Android components. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order: active, then label, then url.
 * equals, hashCode and toString cover the same three fields.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Link (
    @field:SerializedName("active")
    val active: Boolean?,
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("url")
    val url: String?
) : Parcelable {
    /**
     * The nullable Boolean is read the way writeToParcel writes it. A single 0 means null.
     * Otherwise a second int gives the value, so the ints 1, 0 yield false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        active?.let { parcel.writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        writeString(label)
        writeString(url)
    }

    override fun hashCode(): Int {
        var result = active?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (active != other.active) return false
        if (label != other.label) return false
        if (url != other.url) return false

        return true
    }

    override fun toString(): String {
        return "Link(active=$active, label=$label, url=$url)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                return Link(parcel)
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls(size)
            }
        }
    }
}
