/*
 * Gson model for one care center, received inside CareCenterResponse.centers; every field except
 * id has a default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings defaulting to "0", so callers parse lat and lng before any map
 * work, while distance is already a Double.
 */
data class CareCenterInfo(
    @SerializedName("id")
    var id: String,
    @SerializedName("displayName")
    var displayName: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("lat")
    var lat: String = "0",
    @SerializedName("lng")
    var lng: String = "0",
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("distance")
    var distance: Double = 0.0
)
