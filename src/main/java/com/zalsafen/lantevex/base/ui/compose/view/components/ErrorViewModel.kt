package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Resource ids for one error screen; the annotations let lint check the id kinds.
 */
data class ErrorViewModel(
    @DrawableRes val illustration: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
