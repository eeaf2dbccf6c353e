/*
 * Declares the device endpoints as a Retrofit interface: each suspend method sends its request
 * object as the JSON body of a POST to a path relative to the client's base URL, and returns the
 * decoded BaseResponse.
 */
package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ProductService {
    @POST("Device/Add")
    suspend fun addProduct(@Body request: AddProductRequest): BaseResponse<AddProductResponse>

    @POST("Device/GetBySerialOrImei")
    suspend fun getProductBySerialOrImei(@Body request: GetDeviceBySerialOrImeiRequest): BaseResponse<AddProductResponse>

    @POST("Device/Get")
    suspend fun getProductById(@Body request: GetProductRequest): BaseResponse<String>

    @POST("Device/Gets")
    suspend fun getProductByCategory(@Body request: GetProductByCategoryRequest): BaseResponse<GetProductByCategoryResponse>

    @POST("Device/ChangeOwner")
    suspend fun changeOwner(@Body request:ChangeOwnerRequest): BaseResponse<String>

    /**
     * Takes the same ChangeOwnerRequest type as changeOwner; the two calls differ only in the path
     * they post to.
     */
    @POST("Device/Confirm")
    suspend fun confirmChangeOwner(@Body request: ChangeOwnerRequest): BaseResponse<String>

    @POST("Device/Delete")
    suspend fun deleteProduct(@Body body: DeleteDeviceRequest): BaseResponse<String>
}
