package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

/**
 * An ad that waits for its payment before it is published.
 */
data class PendingPayment(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertyUiModel(property, cardUiModel)
