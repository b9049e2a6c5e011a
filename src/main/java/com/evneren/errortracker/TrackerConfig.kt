/*
 * Carries the error tracker's package, version, endpoint, credential and log flag between Android
 * components as a Parcelable. writeToParcel writes the four strings and then the flag, and
 * ConfigCreator reads them back in that same order, so both must change together.
 */
package com.evneren.errortracker

import android.os.Parcel
import android.os.Parcelable

data class TrackerConfig(
    val packageId: String,
    val appVersion: String,
    val apiEndpoint: String,
    val credential: String,
    val showLog: Boolean
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackerConfig> = ConfigCreator()
    }

    class ConfigCreator : Parcelable.Creator<TrackerConfig> {
        override fun createFromParcel(source: Parcel): TrackerConfig {
            // A null string read here fails the !! check with a NullPointerException.
            return TrackerConfig(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrackerConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageId)
        dest.writeString(appVersion)
        dest.writeString(apiEndpoint)
        dest.writeString(credential)
        // The flag travels as an int: true is written as 1, and any nonzero value reads back as
        // true.
        dest.writeInt((if (showLog) 1 else 0))
    }
}
