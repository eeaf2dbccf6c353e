/*
 * Room entity for one care service contact, holding the company name, phone numbers, email and
 * working hours and days, in care_service_table.
 */
package com.obritra.android.data.persistence.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert, and phoneSupport needs a List<String> type
 * converter such as Converters.
 */
@Entity(tableName = CareServiceModel.TABLE_NAME)
data class CareServiceModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "companyName")
    var companyName: String = "",
    @ColumnInfo(name = "phoneSupport")
    var phoneSupport: List<String> = listOf(),
    @ColumnInfo(name = "emailSupport")
    var emailSupport: String = "",
    @ColumnInfo(name = "workingTime")
    var workingTime: String = "",
    @ColumnInfo(name = "workingDate")
    var workingDate: String = ""
) {
    companion object {
        const val TABLE_NAME = "care_service_table"
    }
}
