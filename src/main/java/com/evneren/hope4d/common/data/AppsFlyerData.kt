/*
 * Carries an event name and an optional parameter map through a Parcel. writeToParcel and
 * createFromParcel use one matching field order.
 */
package com.evneren.hope4d.common.data

import android.os.Parcel
import android.os.Parcelable

data class AppsFlyerData(
    val eventName: String?,
    val eventParameter: Map<String, Any?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsFlyerData> = object : Parcelable.Creator<AppsFlyerData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AppsFlyerData {
                return AppsFlyerData(
                    eventName = parcel.readString(),
                    eventParameter = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String?, Any?>(size)
                        repeat(size) {
                            // Values are read with this class's class loader so that Parcelable
                            // values inside the map can be rebuilt. The LinkedHashMap keeps the
                            // pairs in the order they were written.
                            map[parcel.readString()] = parcel.readValue(AppsFlyerData::class.java.classLoader)
                        }
                        map as Map<String, Any?>
                    } else null
                )
            }

            override fun newArray(size: Int): Array<AppsFlyerData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        if (eventParameter != null) {
            dest.writeInt(1)
            dest.writeInt(eventParameter.size)
            // Example: the map {"level" to 3} writes the flag 1, the size 1, then "level" and 3
            // through writeValue.
            for ((key, value) in eventParameter) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
