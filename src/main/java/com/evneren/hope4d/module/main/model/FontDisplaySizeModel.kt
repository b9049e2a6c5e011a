/*
 * Carries the minimum, maximum and step values for font and display sizing across a Parcel.
 * writeToParcel writes the six floats in constructor order, and CREATOR reads them back in that
 * same order. Nothing else ties the two together.
 */
package com.evneren.hope4d.module.main.model

import android.os.Parcel
import android.os.Parcelable

data class FontDisplaySizeModel(
    val fontMin: Float,
    val fontMax: Float,
    val displayMin: Float,
    val displayMax: Float,
    val fontStep: Float,
    val displayStep: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontDisplaySizeModel> = object : Parcelable.Creator<FontDisplaySizeModel> {
            override fun createFromParcel(parcel: Parcel): FontDisplaySizeModel {
                return FontDisplaySizeModel(
                    fontMin = parcel.readFloat(),
                    fontMax = parcel.readFloat(),
                    displayMin = parcel.readFloat(),
                    displayMax = parcel.readFloat(),
                    fontStep = parcel.readFloat(),
                    displayStep = parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<FontDisplaySizeModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a property needs the same change in createFromParcel.
     * Otherwise every later float lands in the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(fontMin)
        parcel.writeFloat(fontMax)
        parcel.writeFloat(displayMin)
        parcel.writeFloat(displayMax)
        parcel.writeFloat(fontStep)
        parcel.writeFloat(displayStep)
    }
}
