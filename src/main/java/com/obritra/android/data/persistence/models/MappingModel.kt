/*
 * Pairs a local integer id with a server string id under a table name.
 */
package com.obritra.android.data.persistence.models

data class MappingModel(
    var id: Int = 0,
    var localId: Int = 0,
    var serverId: String = "",
    var tableName: String = "",
){
    companion object {
        const val TABLE_NAME = "mapping_table"
    }
}
