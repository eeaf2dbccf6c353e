/*
 * Gson request body holding only a serial number, which defaults to an empty string.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class AddProductRequest(
  @SerializedName("serialNumber")
  var serialNumber:String? =""
)
