/*
 * Region codes that getRegionCode finds by matching MobileCountryCode entry names.
 */
package com.obritra.android.util

enum class RegionCode(val code: Int) {
    VIETNAM(8257)
}
