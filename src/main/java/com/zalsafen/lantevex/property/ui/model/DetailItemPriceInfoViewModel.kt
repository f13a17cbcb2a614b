/*
 * Carries the data for one price block in the detail list: property key, price, extra price rows,
 * contact data and two flags for optional buttons.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

data class DetailItemPriceInfoViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    val price: PriceViewModel,
    val showCounterofferButton: Boolean,
    val showNotifyLowerPriceButton: Boolean,
    val priceRows: List<PriceInfoViewModel>,
    val contactPresentationModel: ContactPresentationModel
) : DetailItemViewModel()
