/*
 * Holds thirteen nullable fields read from server JSON through Gson key annotations, and can be
 * passed through an Android Parcel. writeToParcel writes the two Num fields first, each after a
 * 0/1 flag, then the eleven strings in declaration order. The private constructor reads everything
 * back in exactly that sequence, and CREATOR exposes that constructor to Android.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import com.google.gson.annotations.SerializedName

data class WithdrawalBank(
    @SerializedName("id") val id: Num?,
    @SerializedName("user_id") val userId: Num?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("crypto_conversion_id") val cryptoConversionId: String?,
    @SerializedName("crypto_memo") val cryptoMemo: String?,
    @SerializedName("crypto_qr_image") val cryptoQrImage: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("remark") val remark: String?
) : Parcelable {

    // Each Num is preceded by an int flag: 1 if it follows, 0 if null
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Num.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Num.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Example: if id is null and userId is set, this writes 0, then 1 followed by userId's data.
     * The constructor then gives null for id and reads userId through Num.CREATOR. It tests the
     * second flag with != 0, which treats 0 as null just like the first test does.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            id.writeToParcel(parcel, flags)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userId.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so the strings need no presence
        // flag. Their order from currency to remark must stay in step with the constructor.
        parcel.writeString(currency)
        parcel.writeString(bankName)
        parcel.writeString(bankHolderName)
        parcel.writeString(bankAccNo)
        parcel.writeString(cryptoConversionId)
        parcel.writeString(cryptoMemo)
        parcel.writeString(cryptoQrImage)
        parcel.writeString(status)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(remark)
    }

    /**
     * 0 means no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this named companion as the static CREATOR field when it reads a
     * WithdrawalBank back out of a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WithdrawalBank> {
        override fun createFromParcel(parcel: Parcel): WithdrawalBank {
            return WithdrawalBank(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawalBank?> {
            return arrayOfNulls(size)
        }
    }

}
