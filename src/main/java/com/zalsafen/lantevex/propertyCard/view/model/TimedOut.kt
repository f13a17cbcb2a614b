package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

/**
 * An own ad whose publication period has ended; the cards show it with the timed-out badge and
 * offer to renew it.
 */
data class TimedOut(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertyUiModel(property, cardUiModel)
