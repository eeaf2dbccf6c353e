/*
 * Fetches a new certificate for a phone number by forwarding it to SSLCertificateService. That
 * method is not part of the memberless interface, so callers need the concrete type.
 */
package com.obritra.android.repository

import com.obritra.android.domain.repository.services.CertificateData
import com.obritra.android.domain.repository.services.SSLCertificateService
import com.obritra.android.domain.response.BaseResponse

class CertificateRepositoryImpl(private val service: SSLCertificateService) : CertificateRepository {

    suspend fun getNewCertificate(phone: String):BaseResponse<CertificateData>{
       return  service.getNewCertificate(phone)
    }
}
