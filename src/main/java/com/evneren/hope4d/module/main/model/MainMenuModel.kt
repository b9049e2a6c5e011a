/*
 * Pairs a menu item's icon colour, text colour and selected flag with an optional Fragment, and
 * makes the item Parcelable. Only the two colours and the flag come back intact from a round trip
 * through a Parcel.
 */
package com.evneren.hope4d.module.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment

data class MainMenuModel(
    val iconColor: Int,
    val textColor: Int,
    val isSelected: Boolean,
    val fragment: Fragment?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainMenuModel> {
            override fun createFromParcel(parcel: Parcel): MainMenuModel {
                // Fields are read in the order writeToParcel writes them. isSelected is true for
                // any non-zero int, which matches the 1 or 0 written for it.
                return MainMenuModel(
                    iconColor = parcel.readInt(),
                    textColor = parcel.readInt(),
                    isSelected = parcel.readInt() != 0,
                    fragment = parcel.readValue(MainMenuModel::class.java.classLoader) as Fragment?
                )
            }

            override fun newArray(size: Int): Array<MainMenuModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconColor)
        parcel.writeInt(textColor)
        parcel.writeInt(if (isSelected) 1 else 0)
        // A Fragment can't be marshalled, so the model is written without it and read back with
        // a null fragment.
        parcel.writeValue(null)
    }
}
