/*
 * Pairs a menu title string resource id with the Settings entry it opens.
 */
package com.fenlelia.lantevex.profile.ui.models

import androidx.annotation.StringRes

data class ProfileSettingUiModel(
    @StringRes val title: Int,
    val settings: Settings,
)
