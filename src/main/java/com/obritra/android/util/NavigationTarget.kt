/*
 * Enumerates eight navigation targets as constants, SEARCH through OTP.
 */
package com.obritra.android.util

enum class NavigationTarget {
    SEARCH,
    NOTIFICATIONS,
    FAQ,
    TIPS,
    USER,
    VCS,
    ERROR,
    OTP,
}
