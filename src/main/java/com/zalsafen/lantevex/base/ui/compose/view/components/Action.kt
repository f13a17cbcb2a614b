/*
 * Pairs a drawable resource id with the click handler it runs.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes

data class Action(
    @DrawableRes val icon: Int,
    val onClick: () -> Unit
)
