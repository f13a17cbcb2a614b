/*
 * Contract for applying a theme to an activity, chosen per build variant.
 */
package com.zalsafen.lantevex.debugdrawer.themeswitcher

import android.app.Activity

interface ThemeSwitcher {
    fun applyTheme(activity: Activity)
}
