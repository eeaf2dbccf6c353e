/*
 * Carries a parent id and repair ticket number, read from JSON through Gson key names and passed
 * between Android components as a Parcelable.
 */
package com.obritra.android.data.persistence.models.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookingSurveyModel(
    @SerializedName("parent_id") var parentId: String? = null,
    @SerializedName("repair_ticket_no") var repairTicketNo: String? = null

): Parcelable {
    companion object CREATOR : Parcelable.Creator<BookingSurveyModel> {
        /**
         * Reads in writeToParcel's order; both fields are nullable, so a null string written there
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): BookingSurveyModel {
            return BookingSurveyModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingSurveyModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentId)
        parcel.writeString(repairTicketNo)
    }
}
