/*
 * Carries a server language between components in a hand-written Parcel format of two strings:
 * writeToParcel writes code and then name, and the private constructor reads them in that order.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A language the server offers: its code ("en", "ms", "cn") and display name.
 */
data class Language(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
) : Parcelable {

    /**
     * Reads back in writeToParcel's order; swapping the two reads would swap code and name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
