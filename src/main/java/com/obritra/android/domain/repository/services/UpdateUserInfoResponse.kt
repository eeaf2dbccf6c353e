/*
 * Response holding only id, which has no default value.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoResponse(
    @SerializedName("id")
    var id: String
)
