/*
 * Holds one request URL, its request data and the response, serialized by Gson under capitalized
 * JSON keys.
 */
package com.obritra.android.data.persistence.models

import com.google.gson.annotations.SerializedName

data class LoggingModel(
        @SerializedName("RequestURL")
    var requestURL: String? = "",

        @SerializedName("RequestData")
    var requestData: String? = "",

        @SerializedName("Response")
    var response: String? = "",
)
