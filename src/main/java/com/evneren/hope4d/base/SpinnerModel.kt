package com.evneren.hope4d.base

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import unnamed.FieldType

/**
 * What SpinnerPickerActivity lists: its title, the kind of field it fills (returned with the
 * choice) and the rows.
 */
@Parcelize
data class SpinnerModel(
    @StringRes val titleId: Int?,
    val type: FieldType?,
    val list: ArrayList<SpinnerModelListData>,
) : Parcelable {
    /** The trailing argument is the default-argument mask of the original constructor; it carries no value. */
    constructor(@StringRes titleId: Int?, type: FieldType?, list: ArrayList<SpinnerModelListData>, defaults: Int) :
        this(titleId, type, list)
}

/**
 * One row of a SpinnerModel: its text and an optional image (a flag, a logo).
 */
@Parcelize
data class SpinnerModelListData(val name: String?, val imageUrl: String? = null) : Parcelable {
    /** The leading argument is the default-argument mask of the original constructor; it carries no value. */
    constructor(defaults: Int, name: String?, imageUrl: String?) : this(name, imageUrl)
}

/**
 * A choice made on a picker, sent with ActionType.SPINNER_SELECTION under "OBJECT": the kind of
 * field and the chosen row.
 */
@Parcelize
data class SpinnerOutputModel(@JvmField val type: FieldType?, @JvmField val position: Int) : Parcelable

/**
 * What SpinnerProviderPickerActivity lists: one row per provider, each showing the pools it draws.
 */
@Parcelize
data class SpinnerProviderModel(val type: FieldType?, val list: ArrayList<SpinnerProviderModelListData>?) : Parcelable

/**
 * One provider row of a SpinnerProviderModel: the pools it draws on the chosen date.
 */
@Parcelize
data class SpinnerProviderModelListData(@JvmField var items: ArrayList<PoolProviderModel>? = null) : Parcelable {
    /** The argument is the default-argument mask of the original constructor; it carries no value. */
    constructor(defaults: Int) : this()
}

/**
 * A pool as the provider picker shows it: its logo, draw date (epoch seconds) and provider key.
 */
@Parcelize
data class PoolProviderModel(val imgUrl: String?, val drawDate: Long?, val category: String?) : Parcelable
