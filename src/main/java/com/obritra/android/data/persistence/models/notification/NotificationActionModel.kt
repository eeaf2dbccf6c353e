/*
 * Describes one notification action (title, details, url, deeplink and two Long bounds), filled by
 * Gson from JSON and flattened to a Parcel field by field so it can travel between Android
 * components.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationActionModel(
    @SerializedName("name") var title: String = "",
    @SerializedName("details") var details: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("deeplink") var deeplink: String? = null,
    @SerializedName("valid_from") var validFrom: Long = 0L,
    @SerializedName("valid_to") var validTo: Long = 0L
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationActionModel> {
        override fun createFromParcel(parcel: Parcel): NotificationActionModel {
            // Reads must follow writeToParcel's order exactly; title is asserted with !!, which
            // holds for parcels written by this class because title is non-null.
            return NotificationActionModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NotificationActionModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(details)
        parcel.writeString(url)
        parcel.writeString(deeplink)
        // The two Longs follow the four strings, so createFromParcel must call readLong only after
        // all four readString calls.
        parcel.writeLong(validFrom)
        parcel.writeLong(validTo)
    }
}
