package com.obritra.android.ui.theme

import com.obritra.android.base.BaseActivity
import com.obritra.android.base.ThemeResources

object ThemeManager {

    fun applyTheme(activity: BaseActivity, theme: Int, swipe: Boolean) {
        if (isThemeLocked(activity)) return
        // Codes 1 to 4 pick light, dark, Amlod or bluish, and any other code falls back to light.
        // swipe picks the SwipeToBack variant.
        activity.setTheme(when (theme) {
            1 -> if (swipe) ThemeResources.ThemeLightSwipeToBack else ThemeResources.ThemeLight
            2 -> if (swipe) ThemeResources.ThemeDarkSwipeToBack else ThemeResources.ThemeDark
            3 -> if (swipe) ThemeResources.ThemeAmlodSwipeToBack else ThemeResources.ThemeAmlod
            4 -> if (swipe) ThemeResources.ThemeBluishSwipeToBack else ThemeResources.ThemeBluish
            else -> if (swipe) ThemeResources.ThemeLightSwipeToBack else ThemeResources.ThemeLight
        })
    }

    private fun isThemeLocked(activity: BaseActivity): Boolean {
        return false
    }
}
