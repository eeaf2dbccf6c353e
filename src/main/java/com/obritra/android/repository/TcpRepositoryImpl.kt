/*
 * Delegates the terms-and-conditions request to CareService and all TCPModel reads, counts and
 * saves to TcpDao, returning each result unchanged.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.domain.repository.services.CareService
import com.obritra.android.domain.repository.services.CareTermAndConditionRequest
import com.obritra.android.domain.repository.services.CareTermAndConditionResponse
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.persistence.dao.TcpDao

class TcpRepositoryImpl(private val tcpDao: TcpDao, private val careService: CareService) : TcpRepository {
    override suspend fun getCareTermAndCondition(request: CareTermAndConditionRequest):
            BaseResponse<CareTermAndConditionResponse> {
        return careService.getCareTermAndCondition(request);
    }

    /**
     * Reads by type and category through getTcpsByType, while getTcpModelsByFilter narrows the
     * result further by serial through getTcpList.
     */
    override suspend fun getTcpModels(type: Int, category: String): List<TCPModel> {
        return tcpDao.getTcpsByType(type, category);
    }

    override suspend fun getTcpModelsByFilter(type: Int, category: String, serial: String): List<TCPModel> {
        return tcpDao.getTcpList(type, category, serial)
    }

    override suspend fun countTcpModels(type: Int, category: String): Int {
        return tcpDao.countTcp(type, category)
    }

    /**
     * Passes the whole list to insertTcp in one call; how conflicts with existing rows are handled
     * is up to the DAO.
     */
    override suspend fun saveTcpModels(tcpModels: List<TCPModel>) {
        tcpDao.insertTcp(tcpModels);
    }
}
