/*
 * Pairs a property key with a PropertyCardDiscardedUiModel and always passes false to the parent
 * as the favorite flag.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardDiscardedUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertyCardDiscardedPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    val propertyCardDiscardedUiModel: PropertyCardDiscardedUiModel
) : PropertyCardPresentationModel(propertyKey, false)
