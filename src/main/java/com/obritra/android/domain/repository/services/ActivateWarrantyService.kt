/*
 * Retrofit suspend endpoints that POST warranty activation bodies and return the result wrapped in
 * BaseResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ActivateWarrantyService {
    /**
     * The body is nullable here, and the payload type allows a null result.
     */
    @POST("Warranty/MobileActive")
    suspend fun mobileActivateWarranty(@Body activateWarrantyRequest: ActivateWarrantyRequest?): BaseResponse<ActivateWarrantyResponse?>
    @POST("Warranty/Active")
    suspend fun productActivateWarranty(@Body activateWarrantyRequest: ProductActivateWarrantyRequest): BaseResponse<ProductActivateWarrantyResponse>
}
