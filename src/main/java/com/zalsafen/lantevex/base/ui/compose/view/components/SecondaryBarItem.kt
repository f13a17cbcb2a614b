/*
 * One secondary bar entry, given as drawable and string resource ids, with optional badge text, an
 * enabled flag and a click action.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

@Suppress("LongParameterList")
data class SecondaryBarItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val filterBadge: String? = null,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit
)
