package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import p.a0.m_2

interface ProductGroupService {
    @m_2("Category/Gets")
    suspend fun getAllProductGroup(): BaseResponse<AllProductGroupResponse>

    /**
     * Returns the same wrapper type as getAllProductGroup and must run inside a coroutine.
     */
    @m_2("Category/Count")
    suspend fun getAllProductGroupCount(): BaseResponse<AllProductGroupResponse>
}
