/*
 * Declares access to TCPModel rows filtered by an Int type and a category string, with an optional
 * serial filter. It also declares a server call for care terms and conditions, wrapped in
 * BaseResponse.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.domain.repository.services.CareTermAndConditionRequest
import com.obritra.android.domain.repository.services.CareTermAndConditionResponse
import com.obritra.android.domain.response.BaseResponse

interface TcpRepository {
    suspend fun getCareTermAndCondition(request: CareTermAndConditionRequest): BaseResponse<CareTermAndConditionResponse>
    suspend fun saveTcpModels(tcpModels: List<TCPModel>)
    suspend fun getTcpModelsByFilter(type: Int, category: String, serial: String): List<TCPModel>
    suspend fun countTcpModels(type: Int, category: String): Int
    suspend fun getTcpModels(type: Int, category: String): List<TCPModel>
}
