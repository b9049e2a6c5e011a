/*
 * Carries whether registering from a country needs an OTP, and moves it through Android parcels
 * with hand-written code. writeToParcel and the private parcel constructor must stay in step,
 * field by field and flag by flag, or every later read shifts onto the wrong bytes.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Whether registering from a country (countryId = Currency.id) needs an OTP.
 */
data class VerifyOtp(
    @SerializedName("country_id") val countryId: Num?,
    @SerializedName("verify_otp") val verifyOtp: Boolean?
) : Parcelable {

    // Each field is preceded by an int flag: 1 if it follows, 0 if null
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Num.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (countryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Num writes its own fields here, and the constructor reads them back with
            // Num.CREATOR, so both sides depend on Num's format.
            countryId.writeToParcel(parcel, flags)
        }
        if (verifyOtp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as an int, 1 for true, and reading treats any non-zero value as
            // true.
            parcel.writeInt(if (verifyOtp) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this companion as a static field named CREATOR, which the Android framework
     * needs in order to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VerifyOtp> {
        override fun createFromParcel(parcel: Parcel): VerifyOtp {
            return VerifyOtp(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOtp?> {
            return arrayOfNulls(size)
        }
    }
}
