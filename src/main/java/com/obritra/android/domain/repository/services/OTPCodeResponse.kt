/*
 * Gson response that carries only whether the submitted OTP was valid.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

/**
 * valid has no default, so code building this must supply it.
 */
data class OTPCodeResponse(
    @SerializedName("valid") var valid: Boolean
)
