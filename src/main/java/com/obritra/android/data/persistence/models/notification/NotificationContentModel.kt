/*
 * Holds a notification's title, brief, details, image and url, mapped from JSON by Gson and
 * written to a Parcel in a fixed order so it can be passed between Android components.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationContentModel(
    @SerializedName("title") var title: String = "",
    @SerializedName("brief") var brief: String = "",
    @SerializedName("details") var details: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("url") var url: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationContentModel> {
        override fun createFromParcel(parcel: Parcel): NotificationContentModel {
            // Order mirrors writeToParcel; title and brief use !! because this class always writes
            // them non-null.
            return NotificationContentModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationContentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Changing this write order requires the same change in createFromParcel, or fields land
        // in the wrong properties.
        parcel.writeString(title)
        parcel.writeString(brief)
        parcel.writeString(details)
        parcel.writeString(image)
        parcel.writeString(url)
    }
}
