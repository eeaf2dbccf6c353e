/*
 * Counts a care service as empty when its name, phone list and email are all empty, ignoring
 * working hours.
 */
@file:JvmName("CareServiceModelKt")

package com.obritra.android.data.persistence.models

fun CareServiceModel.isEmpty(): Boolean {
    return companyName.isEmpty() && phoneSupport.isEmpty() && emailSupport.isEmpty()
}
