/*
 * Holds one user's profile details, counters and the IDs of their devices as a mutable data class
 * in which every field except id defaults to empty or zero.
 */
package com.obritra.android.data.persistence.models

data class UserModel(
    var id: String,
    var name: String = "",
    var fullName: String = "",
    var avatar: String = "",
    var phone: String = "",
    var email: String = "",
    var address: String = "",
    var vinID: Long = 0,
    var status: Int = 0,
    var lastUpdate: Long = 0,
    var totalDevices: Long = 0,
    var createAt: Long = 0,

    var deviceList : List<String> = emptyList()
) {
    companion object {
        const val TABLE_NAME = "user_table"
    }
}
