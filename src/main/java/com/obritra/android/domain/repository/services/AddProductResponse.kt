/*
 * Product record that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order. Any field that is added or moved must change in both places.
 */
package com.obritra.android.domain.repository.services

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The lint check for a missing CREATOR is suppressed because the companion object supplies one by
 * hand.
 */
@SuppressLint("ParcelCreator")
data class AddProductResponse(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("deviceName")
    var deviceName: String = "",
        @SerializedName("imeI1")
    var imei1: String = "",
        @SerializedName("imeI2")
    var imei2: String = "",
        @SerializedName("serialNumber")
    var serialNumber: String = "",
        @SerializedName("macWifi")
    var macWifi: String = "",
        @SerializedName("startDate")
    var startDate: Long? = 0,
        @SerializedName("endDate")
    var endDate: Long? = 0,
        @SerializedName("isActive")
    var isActive: Boolean = false,
        @SerializedName("ownerEmail")
    var ownerEmail:String? = "",
    @SerializedName("ownerPhoneNumber")
    var ownerPhoneNumber : String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(deviceName)
        parcel.writeString(imei1)
        parcel.writeString(imei2)
        parcel.writeString(serialNumber)
        parcel.writeString(macWifi)
        // Nullable longs are written as a presence flag followed by the value
        if (startDate!=null) {
            parcel.writeInt(1)
            parcel.writeLong(startDate!!)
        } else parcel.writeInt(0)

        if (endDate!=null) {
            parcel.writeInt(1)
            parcel.writeLong(endDate!!)
        } else parcel.writeInt(0)

        // The boolean is stored as 1 or 0, and on reading any nonzero value becomes true.
        parcel.writeInt(if (isActive) 1 else 0)
        // These nullable strings are written as they are, so a null round-trips and is read back
        // without !!.
        parcel.writeString(ownerEmail)
        parcel.writeString(ownerPhoneNumber)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddProductResponse> {
            // Reads map by position onto the constructor, so a startDate of 5 written as 1 then 5
            // reads back as 5. A flag of 0 yields null.
            override fun createFromParcel(parcel: Parcel): AddProductResponse {
                return AddProductResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt()!=0) parcel.readLong() else null,
                    if (parcel.readInt()!=0) parcel.readLong() else null,
                    (parcel.readInt()!=0),
                    parcel.readString(),
                        parcel.readString()
                )
            }
            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<AddProductResponse?> = arrayOfNulls(size)
        }
    }
}
