/*
 * Shares badge logic across property cards. Implementers supply the two bind methods, and the
 * default extension onBindBadges reads the needed values from a presentation model and calls them.
 * It pulls three values for each model type into a Triple, then binds the viewed badge and the
 * new-construction badges in that order.
 */
package com.zalsafen.lantevex.propertyCard.view

import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

internal interface PropertyCardWithBadges {

    fun bindViewedBadge(isVisible: Boolean)

    fun bindNewConstructionBadges(
        isVisible: Boolean,
        developmentState: PropertyDevelopmentState?
    )

    /**
     * Yields null and binds nothing when the receiver is not a PropertyItemPresentationModel, and
     * yields Unit after both binds otherwise. The new-construction flag is true if any product
     * label equals Development: labels [Development] give true, and an empty list gives false.
     */
    fun ItemPresentationModel.onBindBadges(): Unit? =
        (this as? ItemPresentationModel.PropertyItemPresentationModel)?.let { model ->
            val (isViewed, isNewConstruction, developmentState) = when (model) {
                is ItemPresentationModel.Property -> Triple(
                    model.isViewed,
                    model.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.propertyDevelopmentState
                )
                is ItemPresentationModel.Advanced -> Triple(
                    model.isViewed,
                    model.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.propertyDevelopmentState
                )
                is ItemPresentationModel.Basic -> Triple(
                    model.isViewed,
                    model.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.propertyDevelopmentState
                )
                is ItemPresentationModel.Premium -> Triple(
                    model.isViewed,
                    model.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.propertyDevelopmentState
                )
                is ItemPresentationModel.Adjacent -> Triple(
                    model.isViewed,
                    model.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.propertyDevelopmentState
                )
                is ItemPresentationModel.SuperTop -> Triple(
                    model.property.isViewed,
                    model.property.products.labels.any { it == ProductsViewModel.Label.Development },
                    model.property.propertyDevelopmentState
                )
            }
            // For SuperTop the three values come from its wrapped property, and every branch feeds
            // these same two calls.
            bindViewedBadge(isViewed)
            bindNewConstructionBadges(isNewConstruction, developmentState)
        }
}
