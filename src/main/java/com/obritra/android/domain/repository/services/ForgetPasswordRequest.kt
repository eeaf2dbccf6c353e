/*
 * Request body carrying one email address, serialized by Gson under key "email".
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class ForgetPasswordRequest(
    @SerializedName("email")
    var email: String = ""
)
