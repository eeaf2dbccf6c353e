/*
 * Gson-mapped holder pairing certificate data with its signature; both default to empty strings.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class CertificateData(
    @SerializedName("cert_data")
    var data: String = "",
    @SerializedName("signature")
    var signature: String = ""
)
