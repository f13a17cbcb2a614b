package com.zalsafen.lantevex.propertyCard.view.model

/**
 * The title row above the user's own ads (the ad confirmation shows it above the new ad's card).
 */
data class MyPropertiesHeaderUiModel(
    val title: String
) : PropertyEntryViewModel
