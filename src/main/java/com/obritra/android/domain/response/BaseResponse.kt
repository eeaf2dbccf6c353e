/*
 * Holds a Gson-mapped server reply: error code, messages, a payload of type T that is null by
 * default, server time, and a list of Services.
 */
package com.obritra.android.domain.response

import com.obritra.android.domain.repository.services.Services

import com.google.gson.annotations.SerializedName

data class BaseResponse<T> (
    @field:SerializedName("errorCode")
    var code: Int = 0,

    @field:SerializedName("messages")
    var message: List<String> = listOf(),

    @field:SerializedName("data")
    var data: T? = null,

    @field:SerializedName("serverTime")
    var serverTime: Long = 0,

    @field:SerializedName("services")
    var services: List<Services> = listOf()
)
