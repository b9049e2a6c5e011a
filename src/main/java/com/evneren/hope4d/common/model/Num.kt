/*
 * Wraps a Double so that server numbers parse the same way whether they arrive as JSON numbers or
 * as numeric strings. Gson reads and writes it through Adapter, a Parcel carries it as a single
 * double, and comparing and printing both work on the wrapped value.
 */
package com.evneren.hope4d.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A number from the server, which sends amounts and ids either as JSON numbers or as numeric
 * strings; an unreadable value becomes 0.
 */
@JsonAdapter(Num.Adapter::class)
data class Num(val value: Double) : Parcelable, Comparable<Num> {

    constructor(value: Int) : this(value.toDouble())

    fun toDouble(): Double = value

    fun toInt(): Int = value.toInt()

    override fun compareTo(other: Num): Int = value.compareTo(other.value)

    /**
     * Whole finite values print without a fraction: 3.0 gives "3" and 2.5 gives "2.5". NaN and the
     * infinities use Double's own text.
     */
    override fun toString(): String =
        if (value == Math.floor(value) && !value.isInfinite()) value.toLong().toString() else value.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeDouble(value)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Num> {
        /**
         * Reads back the single double that writeToParcel wrote, so the two must stay in step.
         */
        override fun createFromParcel(parcel: Parcel): Num = Num(parcel.readDouble())

        override fun newArray(size: Int): Array<Num?> = arrayOfNulls(size)
    }

    class Adapter : TypeAdapter<Num>() {
        override fun write(out: JsonWriter, num: Num?) {
            if (num == null) out.nullValue() else out.value(num.value)
        }

        override fun read(reader: JsonReader): Num? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Num(reader.nextString().toDoubleOrNull() ?: 0.0)
        }
    }
}
