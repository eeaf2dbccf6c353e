/*
 * Pairs an app's id and name with its CertificateData, and is not a Room entity.
 */
package com.obritra.android.data.persistence.models

import com.obritra.android.domain.repository.services.CertificateData

data class CertificateModel(
    var appId: String = "",
    var appName: String = "",
    var data: CertificateData = CertificateData()
)
