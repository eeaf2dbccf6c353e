/*
 * Describes the group a notification belongs to: an id, a title, a subtitle and optional details,
 * mapped by Gson and parcelled field by field. Only details may be null, and the Parcel
 * constructor enforces non-null title and subtitle.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGroupModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("subtitle") var subtitle: String = "",
    @SerializedName("details") var details: String? = null
) : Parcelable {
    /**
     * The !! on title and subtitle throws NullPointerException if the Parcel holds null at those
     * positions. writeToParcel never writes null there, since both properties are non-null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * The write order (id, title, subtitle, details) is the contract the Parcel constructor reads
     * back. Changing it on only one side corrupts the decoded object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(subtitle)
        writeString(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationGroupModel> = object : Parcelable.Creator<NotificationGroupModel> {
            override fun createFromParcel(source: Parcel): NotificationGroupModel = NotificationGroupModel(source)
            override fun newArray(size: Int): Array<NotificationGroupModel?> = arrayOfNulls(size)
        }
    }
}
