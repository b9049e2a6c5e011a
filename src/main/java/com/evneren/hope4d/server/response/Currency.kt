package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * One country of the master data: its currency code, dial code (mobileCode, e.g. "60"), flag
 * image and name. id matches VerifyOtp.countryId.
 */
data class Currency(
    @SerializedName("id") val id: Num?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("mobile_code") val mobileCode: String?,
    @SerializedName("flag") val flag: String?,
    @SerializedName("country") val country: String?
) : Parcelable {

    // The id is preceded by an int flag: 1 if it follows, 0 if null
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Num.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            id.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
        parcel.writeString(mobileCode)
        parcel.writeString(flag)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel)
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}
