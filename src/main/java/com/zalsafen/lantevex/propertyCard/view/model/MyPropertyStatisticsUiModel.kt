/*
 * One statistic row: a drawable icon, a title, and a quantity stored as text.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import androidx.annotation.DrawableRes

data class MyPropertyStatisticsUiModel(
    @DrawableRes val icon: Int,
    val title: String,
    val quantity: String,
)
