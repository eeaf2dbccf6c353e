package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * Body for User/Change: the editable fields of UserInfoResponse, keyed by the user id.
 */
data class UserDataRequest(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("avatarUrl")
    var avatarUrl: String = "",
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("address")
    var address: String = ""
)
