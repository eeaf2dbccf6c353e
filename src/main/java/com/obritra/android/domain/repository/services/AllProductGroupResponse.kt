/*
 * Wraps the product group list carried in the categories field.
 */
package com.obritra.android.domain.repository.services

data class AllProductGroupResponse(
    var categories: List<ProductGroupResponse>,
)
