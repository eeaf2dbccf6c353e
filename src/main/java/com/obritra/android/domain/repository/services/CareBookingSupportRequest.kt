/*
 * Gson request body whose imeiOrSerial property is sent under the JSON key id.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class CareBookingSupportRequest(

    @SerializedName("id")
    var imeiOrSerial: String = ""
)
