/*
 * Supported mobile country codes; getRegionCode pairs each entry with the RegionCode entry of the
 * same name.
 */
package com.obritra.android.util

enum class MobileCountryCode(val code: Int) {
    VIETNAM(452)
}
