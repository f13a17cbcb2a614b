/*
 * Sealed root of the card variants, so a when over it can cover every subclass without else.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

@Suppress("ConstructorParameterNaming")
sealed class PropertyCardPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    open val isFavorite: Boolean
) : ItemPresentationModel(propertyKey = propertyKey)
