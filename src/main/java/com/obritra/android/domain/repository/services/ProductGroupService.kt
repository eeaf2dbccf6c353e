/*
 * Retrofit interface whose suspend POST calls to category endpoints return a BaseResponse wrapping
 * AllProductGroupResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.POST

interface ProductGroupService {
    @POST("Category/Gets")
    suspend fun getAllProductGroup(): BaseResponse<AllProductGroupResponse>

    /**
     * The count call returns the same wrapper type as the list call.
     */
    @POST("Category/Count")
    suspend fun getAllProductGroupCount(): BaseResponse<AllProductGroupResponse>
}
