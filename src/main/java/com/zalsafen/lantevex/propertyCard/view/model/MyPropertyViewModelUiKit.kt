/*
 * Sealed base for the UI models of property cards, carrying media, title, feature info and price,
 * plus a private id and optional key model.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

sealed class MyPropertyViewModelUiKit(
    private val propertyId: String,
    val mediaList: List<MediaUrl>,
    val title: String,
    val features: PropertyItemInfoViewModel,
    val priceViewModel: PropertyItemPriceViewModel,
    private val propertyKeyViewModel: PropertyKeyViewModel?
) : MyPropertiesViewModel()
