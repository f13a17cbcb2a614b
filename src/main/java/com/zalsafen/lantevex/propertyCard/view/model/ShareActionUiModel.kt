/*
 * Groups the icon value, the label text and the share icon model for one share action.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

data class ShareActionUiModel(
    val icon: Int,
    val text: String,
    val shareIcon: PropertyIconSharePresentationModel
)
