/*
 * Gson reply to sending an OTP, where isEmail is true unless set otherwise.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class SendOTPResponse(
    @SerializedName("isEmail") var isEmail: Boolean = true
)
