/*
 * Serves CDN information by forwarding to the account service and returning its BaseResponse
 * unchanged.
 */
package com.obritra.android.repository

import com.obritra.android.domain.repository.services.VSMAccountService
import com.obritra.android.domain.response.BaseResponse

class CdnRepositoryImpl(
    private val service: VSMAccountService
) : CdnRepository {

    override suspend fun getCdnInfo(): BaseResponse<String> {
        return service.getCdnInfo()
    }

}
