/*
 * Wraps the support group list carried in the categories field.
 */
package com.obritra.android.domain.repository.services

data class AllSupportGroupResponse(
    var categories: List<SupportGroupResponse>,
)
