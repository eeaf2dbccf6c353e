/*
 * Gson request body for a password change.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * id and the three password fields have no defaults and must be passed; version falls back to 0.
 */
data class ChangePasswordRequest(

    @SerializedName("id")
    var id: String,

    @SerializedName("currentPassword")
    var currentPassword: String,

    @SerializedName("password")
    var password: String,

    @SerializedName("confirmPassword")
    var confirmPassword: String,

    @SerializedName("version")
    var version: Int = 0
)
