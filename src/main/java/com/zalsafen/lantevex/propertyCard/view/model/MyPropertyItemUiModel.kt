/*
 * Holds the display-ready data for one owned property listing: its media, text fields, feature,
 * price and key sub-models, a state date and statistic rows.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class MyPropertyItemUiModel(
    val propertyId: String,
    val mediaList: List<MediaUrl>,
    val headLine: String,
    val title: String,
    val location: String,
    val features: PropertyItemInfoViewModel,
    val priceViewModel: PropertyItemPriceViewModel,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val stateDate: String,
    val statistics: List<MyPropertyStatisticsUiModel>,
) {
    /**
     * This companion is empty, so it can serve as a receiver for companion extension functions.
     */
    companion object
}
