/*
 * Holds startup configuration parsed from JSON: lists of Currency, Language and VerifyOtp entries,
 * plus three nullable flags for regular registration and for Google login and registration. It is
 * parceled field by field in a fixed order. Each list and each flag sits behind a 0/1 presence
 * int, and each list element sits behind its own presence int, so the private constructor must
 * mirror writeToParcel exactly. equals and hashCode compare the lists by content through
 * ArrayList's equality.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MasterDataCover(
    @field:SerializedName("currency_list")
    val currencyList: ArrayList<Currency?>?,
    @field:SerializedName("language")
    val language: ArrayList<Language?>?,
    @field:SerializedName("verify_otp")
    val verifyOtp: ArrayList<VerifyOtp?>?,
    @field:SerializedName("regular_register")
    val regularRegister: Boolean?,
    @field:SerializedName("allow_google_login")
    val allowGoogleLogin: Boolean?,
    @field:SerializedName("allow_google_register")
    val allowGoogleRegister: Boolean?
) : Parcelable {


    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }?.run { ArrayList<Currency?>(this).apply { repeat(times = this@run) { add(if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }?.run { ArrayList<Language?>(this).apply { repeat(times = this@run) { add(if (parcel.readInt() == 0) null else Language.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }?.run { ArrayList<VerifyOtp?>(this).apply { repeat(times = this@run) { add(if (parcel.readInt() == 0) null else VerifyOtp.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // For example, currencyList [c, null] is written as 1, 2, 1, c's fields, 0, and a null
        // list is written as a lone 0. The constructor consumes exactly these ints in the same
        // order.
        currencyList?.let { parcel.writeInt(1); writeInt(it.size); it.forEach { item -> if (item == null) writeInt(0) else writeInt(1).run { item.writeToParcel(parcel, flags) } } } ?: writeInt(0)
        language?.let { parcel.writeInt(1); writeInt(it.size); it.forEach { item -> if (item == null) writeInt(0) else writeInt(1).run { item.writeToParcel(parcel, flags) } } } ?: writeInt(0)
        verifyOtp?.let { parcel.writeInt(1); writeInt(it.size); it.forEach { item -> if (item == null) writeInt(0) else writeInt(1).run { item.writeToParcel(parcel, flags) } } } ?: writeInt(0)
        regularRegister?.let { parcel.writeInt(1);writeInt(if (it) 1 else 0) } ?: writeInt(0)
        allowGoogleLogin?.let { parcel.writeInt(1);writeInt(if (it) 1 else 0) } ?: writeInt(0)
        allowGoogleRegister?.let { parcel.writeInt(1);writeInt(if (it) 1 else 0) } ?: writeInt(0)
    }

    override fun hashCode(): Int {
        var result = currencyList?.hashCode() ?: 0
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (verifyOtp?.hashCode() ?: 0)
        result = 31 * result + (regularRegister?.hashCode() ?: 0)
        result = 31 * result + (allowGoogleLogin?.hashCode() ?: 0)
        result = 31 * result + (allowGoogleRegister?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterDataCover) return false

        // ArrayList equality compares elements in order, so two covers holding the same currencies
        // in a different order are unequal.
        if (currencyList != other.currencyList) return false
        if (language != other.language) return false
        if (verifyOtp != other.verifyOtp) return false
        if (regularRegister != other.regularRegister) return false
        if (allowGoogleLogin != other.allowGoogleLogin) return false
        if (allowGoogleRegister != other.allowGoogleRegister) return false

        return true
    }

    override fun toString(): String {
        return "MasterDataCover(currencyList=$currencyList, language=$language, verifyOtp=$verifyOtp, regularRegister=$regularRegister, allowGoogleLogin=$allowGoogleLogin, allowGoogleRegister=$allowGoogleRegister)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterDataCover> {
            override fun createFromParcel(parcel: Parcel): MasterDataCover {
                return MasterDataCover(parcel)
            }

            override fun newArray(size: Int): Array<MasterDataCover?> {
                return arrayOfNulls(size)
            }
        }
    }

}
