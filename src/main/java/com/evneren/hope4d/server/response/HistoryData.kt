/*
 * Carries one history record, parsed from JSON by Gson, between Android components with a
 * hand-written Parcel format. writeToParcel puts the 37 fields in declaration order, and the
 * private constructor takes them back in the same order, since a Parcel holds no field names.
 * Nullable Num and Long values pass through the companion's flag helpers, strings through Parcel's
 * own null-aware calls, and the three lists through a flag plus a typed or string list. Parcel
 * readers rebuild an instance through CREATOR, so any field that is added, removed or moved must
 * change the constructor and writeToParcel together.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * One history record of any type (deposit, withdraw, hit, order, wallet, user-transfer, rebate).
 * Each type fills its own fields and leaves the others null. Timestamps are epoch seconds;
 * statusType is 0 for a debit, 1 for a credit and -1 when neither applies.
 */
data class HistoryData(
    @SerializedName("amount") val amount: Num?,
    @SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @SerializedName("admin_remark") val adminRemark: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("id_label") val idLabel: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bet_date_timestamp") val betDateTimestamp: Long?,
    @SerializedName("created_at_timestamp") val createdAtTimestamp: Long?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("hit_number") val hitNumber: String?,
    @SerializedName("hit_pool_img") val hitPoolImg: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("bet_amount") val betAmount: Num?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("round_data") val roundData: ArrayList<RoundData?>?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("round_provider_list") val roundProviderList: ArrayList<String?>?,
    @SerializedName("jackpot_bet_data") val jackpotBetData: String?,
    @SerializedName("custom_round_data") val customRoundData: String?,
    @SerializedName("win_data") val winData: ArrayList<WinData?>?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("promotion_name") val promotionName: String?,
    @SerializedName("target_number") val targetNumber: String?,
    @SerializedName("turnover_amount") val turnoverAmount: Num?,
    @SerializedName("transaction_type") val transactionType: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("amount_double") val amountDouble: Num?,
    @SerializedName("bet_count") val betCount: Num?,
    @SerializedName("hit_amount_double") val hitAmountDouble: Num?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("status_type") val statusType: Num?,
    @SerializedName("game_type") val gameType: String?
) : Parcelable {

    // Reads back in the order writeToParcel writes; each Num, Long and list has a 0/1 flag first
    private constructor(parcel: Parcel) : this(
        parcel.readNum(),
        parcel.readNum(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLongOrNull(),
        parcel.readLongOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLongOrNull(),
        parcel.readNum(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(parcelableCreator<RoundData>())?.let { ArrayList<RoundData?>(it) },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.createStringArrayList()?.let { ArrayList<String?>(it) },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(WinData.CREATOR)?.let { ArrayList<WinData?>(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNum(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNum(),
        parcel.readNum(),
        parcel.readNum(),
        parcel.readString(),
        parcel.readNum(),
        parcel.readString()
    )

    // Each write here pairs with one read at the same position in the private constructor; writing
    // a field out of turn shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Num values go through writeNum: a null becomes one int 0, and a value becomes int 1
        // followed by what Num writes for itself.
        parcel.writeNum(amount, flags)
        parcel.writeNum(apiBetAmount, flags)
        // Strings need no flag, since writeString records null itself and readString returns it.
        parcel.writeString(adminRemark)
        parcel.writeString(bankAccNo)
        parcel.writeString(id)
        parcel.writeString(idLabel)
        parcel.writeString(status)
        parcel.writeString(bankHolderName)
        // A Long? cannot go to writeLong as it is; writeLongOrNull writes null as [0] and, for
        // example, 5 as [1, 5].
        parcel.writeLongOrNull(betDateTimestamp)
        parcel.writeLongOrNull(createdAtTimestamp)
        parcel.writeString(bankName)
        parcel.writeString(createdAt)
        parcel.writeString(hitNumber)
        parcel.writeString(hitPoolImg)
        parcel.writeString(product)
        parcel.writeLongOrNull(timestamp)
        parcel.writeNum(betAmount, flags)
        parcel.writeString(orderId)
        // Lists write a flag, then writeTypedList / writeStringList, which keep null elements
        if (roundData == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeTypedList(roundData) }
        parcel.writeString(userId)
        // The constructor rebuilds this list with createStringArrayList and then copies it into an
        // ArrayList<String?>.
        if (roundProviderList == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeStringList(roundProviderList) }
        parcel.writeString(jackpotBetData)
        parcel.writeString(customRoundData)
        // This list is read back through WinData.CREATOR, while roundData uses the
        // Parcelize-generated creator of RoundData.
        if (winData == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeTypedList(winData) }
        parcel.writeString(productType)
        parcel.writeString(promotionName)
        parcel.writeString(targetNumber)
        parcel.writeNum(turnoverAmount, flags)
        parcel.writeString(transactionType)
        parcel.writeString(type)
        parcel.writeString(currency)
        parcel.writeNum(amountDouble, flags)
        parcel.writeNum(betCount, flags)
        parcel.writeNum(hitAmountDouble, flags)
        parcel.writeString(remark)
        // statusType is also a Num, so its debit, credit or -1 value is flagged like the amounts.
        parcel.writeNum(statusType, flags)
        // gameType is the last value written and the last one the constructor reads.
        parcel.writeString(gameType)
    }

    // 0 says the Parcel holds no special objects such as file descriptors; none of the fields are
    // of that kind.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives HistoryData the static CREATOR field that Parcel readers
    // look up.
    companion object CREATOR : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel): HistoryData {
            return HistoryData(parcel)
        }

        /**
         * Gives Parcel a null-filled array for typed arrays of this class.
         */
        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }

        /**
         * The flag int is consumed first, even for null, so the next read starts at the right
         * place; flag 1 hands the rest to Num.CREATOR.
         */
        private fun Parcel.readNum(): Num? = if (readInt() == 0) null else Num.CREATOR.createFromParcel(this)

        /**
         * Counterpart of readNum; flags is passed on to Num's own writeToParcel.
         */
        private fun Parcel.writeNum(num: Num?, flags: Int) {
            if (num == null) writeInt(0) else { writeInt(1); num.writeToParcel(this, flags) }
        }

        /**
         * Uses the same flag scheme as readNum, for the three timestamps.
         */
        private fun Parcel.readLongOrNull(): Long? = if (readInt() == 0) null else readLong()

        /**
         * Counterpart of readLongOrNull, used by writeToParcel for each timestamp.
         */
        private fun Parcel.writeLongOrNull(value: Long?) {
            if (value == null) writeInt(0) else { writeInt(1); writeLong(value) }
        }
    }
}
