/*
 * Holds six nullable fields read from server JSON through Gson key annotations, and can be passed
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and the private
 * parcel constructor reads them back in that same order. CREATOR is the object Android uses to
 * rebuild instances and to create arrays of them.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

data class WinData(
    @SerializedName("hit_amount") val hitAmount: Num?,
    @SerializedName("hit_number") val hitNumber: String?,
    @SerializedName("hit_pool") val hitPool: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("pool_side") val poolSide: String?,
    @SerializedName("receipt_tag") val receiptTag: String?
) : Parcelable {

    // A leading int flag tells whether the amount follows (1) or is null (0)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Num.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The write order must match the constructor's read order; reordering or adding a field on
     * only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (hitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Num writes its own data right after the flag, so the reader can hand the same
            // position straight to Num.CREATOR.
            hitAmount.writeToParcel(parcel, flags)
        }
        parcel.writeString(hitNumber)
        parcel.writeString(hitPool)
        parcel.writeString(imgUrl)
        parcel.writeString(poolSide)
        parcel.writeString(receiptTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WinData> {
        override fun createFromParcel(parcel: Parcel): WinData {
            return WinData(parcel)
        }

        /**
         * Array slots stay null until they are filled.
         */
        override fun newArray(size: Int): Array<WinData?> {
            return arrayOfNulls(size)
        }
    }

}
