/*
 * Gson body that sends the refresh token under the JSON key RefToken.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(@SerializedName("RefToken") var refToken: String? = "")
