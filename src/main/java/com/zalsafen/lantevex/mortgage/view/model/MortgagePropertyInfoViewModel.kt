/*
 * Holds the property key, one image URL and the title identifying the property a mortgage screen
 * concerns.
 */
package com.zalsafen.lantevex.mortgage.view.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class MortgagePropertyInfoViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    val photo: MediaUrl.Image,
    val title: String,
)
