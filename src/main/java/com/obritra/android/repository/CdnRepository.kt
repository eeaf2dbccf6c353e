/*
 * Declares a single suspend call that fetches CDN information as a string-wrapped response.
 */
package com.obritra.android.repository

import com.obritra.android.domain.response.BaseResponse

interface CdnRepository {
    suspend fun getCdnInfo(): BaseResponse<String>
}
