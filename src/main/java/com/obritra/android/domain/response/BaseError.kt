/*
 * Holds a Gson-mapped error: a numeric code and its message list.
 */
package com.obritra.android.domain.response

import com.google.gson.annotations.SerializedName

data class BaseError (

    @field:SerializedName("errorCode")
    var code: Int = 0,

    @field:SerializedName("messages")
    var message: List<String> = listOf()
)
