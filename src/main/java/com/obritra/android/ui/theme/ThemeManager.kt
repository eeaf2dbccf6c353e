/*
 * Maps a theme number to a style, picking the swipe-to-back variant when swipe is set, and applies
 * it to the activity unless the lock check returns true.
 */
package com.obritra.android.ui.theme

import com.obritra.android.base.BaseActivity
import com.obritra.android.vsmartwarranty.R

object ThemeManager {

    fun applyTheme(activity: BaseActivity, theme: Int, swipe: Boolean) {
        if (isThemeLocked(activity)) return
        activity.setTheme(when (theme) {
            1 -> if (swipe) R.style.ThemeLightSwipeToBack else R.style.ThemeLight
            2 -> if (swipe) R.style.ThemeDarkSwipeToBack else R.style.ThemeDark
            3 -> if (swipe) R.style.ThemeAmlodSwipeToBack else R.style.ThemeAmlod
            4 -> if (swipe) R.style.ThemeBluishSwipeToBack else R.style.ThemeBluish
            else -> if (swipe) R.style.ThemeLightSwipeToBack else R.style.ThemeLight
        })
    }

    private fun isThemeLocked(activity: BaseActivity): Boolean {
        // Always false, so applyTheme never skips.
        return false
    }
}
