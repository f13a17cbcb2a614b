/*
 * Applies the debug build's theme from shared preferences. It reads the stored theme name, which
 * defaults to UIKIT_THEME, and sets UiKitTheme on the activity. It then sets the app-wide night
 * mode from the stored darkMode int, which defaults to MODE_NIGHT_NO.
 */
package com.zalsafen.lantevex.debugdrawer.themeswitcher

import android.app.Activity
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.zalsafen.lantevex.baseui.R

class DebugThemeSwitcher(
    private val sharedPreferences: SharedPreferences
) : ThemeSwitcher {

    enum class ThemeSelector {
        UIKIT_THEME,
        UIKIT_THEME_DARK,
    }

    /**
     * Stored under the enum constant's name, since the default is written with toString().
     */
    private val currentTheme: String?
        get() = sharedPreferences.getString("currentTheme", ThemeSelector.UIKIT_THEME.toString())

    override fun applyTheme(activity: Activity) {
        currentTheme?.let {
            // valueOf throws IllegalArgumentException if the stored string matches no constant.
            when (ThemeSelector.valueOf(it)) {
                // Both selectors set the same style; only the darkMode preference decides between
                // light and dark.
                ThemeSelector.UIKIT_THEME, ThemeSelector.UIKIT_THEME_DARK -> {
                    activity.setTheme(R.style.UiKitTheme)
                    AppCompatDelegate.setDefaultNightMode(
                        sharedPreferences.getInt(
                            "darkMode",
                            AppCompatDelegate.MODE_NIGHT_NO
                        )
                    )
                }
            }
        }
    }
}
