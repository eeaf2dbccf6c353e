/*
 * Gson-mapped holder for a CDN domain name, CDN domain URL and country, none of which has a
 * default.
 */
package com.obritra.android.domain.repository.services

import com.google.gson.annotations.SerializedName

data class Services(
    @SerializedName("cdnDomainName")
    var cdnDomainName: String,
    @SerializedName("cdnDomainUrl")
    var cdnDomainUrl: String,
    @SerializedName("country")
    var country: String,
)
