/*
 * Request body whose groupId is sent under the JSON key productId.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class SupportGroupRequest(
    @SerializedName("productId")
    var groupId: String = ""
)
