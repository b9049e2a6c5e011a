/*
 * Carries a history type string and an optional HistoryData between Android components as a
 * Parcelable. writeToParcel and CREATOR must agree on the field order: the string first, then a 0
 * or 1 presence flag, then the nested HistoryData only when the flag is 1.
 */
package com.evneren.hope4d.module.wallet.model

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.server.response.HistoryData

data class HistoryDetailBottomModel(val historyType: String? = null, val historyData: HistoryData? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(historyType)
        val data = historyData
        // A leading 0/1 flag marks whether the history data follows
        if (data == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryDetailBottomModel> {
        override fun createFromParcel(parcel: Parcel): HistoryDetailBottomModel {
            // Reads the fields in the same order writeToParcel wrote them. A flag of 0 gives null
            // history data and reads nothing more, so the next reader's data is not consumed.
            return HistoryDetailBottomModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else HistoryData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HistoryDetailBottomModel?> {
            return arrayOfNulls(size)
        }
    }

}
