/*
 * Holds a gift attached to a notification, with Gson names for its JSON fields and Parcelable
 * support so it can travel inside a Parcel. The Parcel constructor reads the fields in the same
 * order that writeToParcel writes them: name, status, icon_url, address, then timeReceived.
 * CREATOR rebuilds instances through that constructor.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGiftModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("icon_url") var icon_url: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("time_received") var timeReceived: Long = 0L
) : Parcelable {
    /**
     * Reads must match writeToParcel in both order and type, because reordering either side shifts
     * every later field. The three strings are nullable, so a null written there comes back as
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(status)
        writeString(icon_url)
        writeString(address)
        writeLong(timeReceived)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationGiftModel> = object : Parcelable.Creator<NotificationGiftModel> {
            override fun createFromParcel(source: Parcel): NotificationGiftModel = NotificationGiftModel(source)
            override fun newArray(size: Int): Array<NotificationGiftModel?> = arrayOfNulls(size)
        }
    }
}
