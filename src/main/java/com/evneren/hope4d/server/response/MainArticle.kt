/*
 * Holds one article from JSON: author, banner, category strings, content, created_at, description,
 * id, title and url. It can be written to and rebuilt from a Parcel. writeToParcel and the private
 * constructor share one field order. The nullable banner and id each carry a leading 0/1 presence
 * int, while the strings and the string list rely on Parcel's own null handling. equals, hashCode
 * and toString cover all nine fields.
 */
package com.evneren.hope4d.server.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class MainArticle (
    @field:SerializedName("author")
    val author: String?,
    @field:SerializedName("banner")
    val banner: Banner?,
    @field:SerializedName("category")
    val category: List<String>?,
    @field:SerializedName("content")
    val content: String?,
    @field:SerializedName("created_at")
    val createdAt: String?,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("url")
    val url: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Banner>().createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(author)
        // The presence int must come before the banner's fields, because the constructor reads
        // that int before handing the parcel to Banner's creator.
        banner?.let { parcel.writeInt(1); banner.writeToParcel(this, flags) } ?: writeInt(0)
        writeStringList(category)
        writeString(content)
        writeString(createdAt)
        writeString(description)
        id?.let { parcel.writeInt(1);writeInt(it) } ?: writeInt(0)
        writeString(title)
        writeString(url)
    }

    override fun hashCode(): Int {
        var result = author?.hashCode() ?: 0
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // id adds its own Int value, since an Int's hash is itself, and a null id counts as 0.
        result = 31 * result + (id ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainArticle) return false

        if (author != other.author) return false
        if (banner != other.banner) return false
        if (category != other.category) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun toString(): String {
        return "MainArticle(author=$author, banner=$banner, category=$category, content=$content, createdAt=$createdAt, description=$description, id=$id, title=$title, url=$url)"
    }


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainArticle> {
            override fun createFromParcel(parcel: Parcel): MainArticle {
                return MainArticle(parcel)
            }

            override fun newArray(size: Int): Array<MainArticle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
