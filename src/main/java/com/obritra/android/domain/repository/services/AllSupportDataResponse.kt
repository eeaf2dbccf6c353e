/*
 * Wraps product group data entries held in the categories field.
 */
package com.obritra.android.domain.repository.services

data class AllSupportDataResponse(
    var categories: List<ProductGroupDataResponse>,
)
