/*
 * Applies the release theme: forces light mode app-wide, then sets UiKitTheme on the activity,
 * reading no stored preference.
 */
package com.zalsafen.lantevex.debugdrawer.themeswitcher

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import com.zalsafen.lantevex.baseui.R
import org.koin.core.component.KoinComponent

class ReleaseThemeSwitcher : ThemeSwitcher, KoinComponent {

    override fun applyTheme(activity: Activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        activity.setTheme(R.style.UiKitTheme)
    }
}
