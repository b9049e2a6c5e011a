/*
 * Carries one lottery pool's code, has_3pm flag, two image strings and name from JSON, and can be
 * written to and rebuilt from a Parcel. The private Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Changing one side without the other shifts every later
 * field onto the wrong value. equals and hashCode cover all five fields.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LotteryPool (
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("has_3pm")
    val has3pm: Boolean?,
    @field:SerializedName("img_disable")
    val imgDisable: String?,
    @field:SerializedName("img_enable")
    val imgEnable: String?,
    @field:SerializedName("name")
    val name: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(code)
        has3pm?.let { parcel.writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        writeString(imgDisable)
        writeString(imgEnable)
        writeString(name)
    }

    /**
     * Combines the fields with the multiplier 31 and uses 0 for each null field, so two pools with
     * the same five values hash equally, as equals requires.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (has3pm?.hashCode() ?: 0)
        result = 31 * result + (imgDisable?.hashCode() ?: 0)
        result = 31 * result + (imgEnable?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LotteryPool) return false

        if (code != other.code) return false
        if (has3pm != other.has3pm) return false
        if (imgDisable != other.imgDisable) return false
        if (imgEnable != other.imgEnable) return false
        if (name != other.name) return false

        return true
    }

    override fun toString(): String {
        return "LotteryPool(code=$code, has3pm=$has3pm, imgDisable=$imgDisable, imgEnable=$imgEnable, name=$name)"
    }


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<LotteryPool> {
            override fun createFromParcel(parcel: Parcel): LotteryPool {
                return LotteryPool(parcel)
            }

            override fun newArray(size: Int): Array<LotteryPool?> {
                return arrayOfNulls(size)
            }
        }
    }
}
