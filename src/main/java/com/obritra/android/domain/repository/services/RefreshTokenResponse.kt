/*
 * Gson model that reads the new token from the response's token field.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(@SerializedName("token") var token: String? = "")
