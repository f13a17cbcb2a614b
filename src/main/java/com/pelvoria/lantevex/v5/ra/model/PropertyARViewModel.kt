/*
 * Holds one property's display data as a point that can be placed in the augmented-reality view.
 * The photo, the texts, the price and the distance are kept as plain strings. The product, key and
 * favourite-icon models are kept alongside them.
 */
package com.pelvoria.lantevex.v5.ra.model

import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

data class PropertyARViewModel(
        override val latLng: LatLng,
        val photo: String,
        val titleDescription: String,
        val subTitleDescription: String,
        val priceDescription: String,
        val distance: String,
        val products: ProductsViewModel,
        val propertyKeyViewModel: PropertyKeyPresentationModel,
        val favoriteIcon: FavoriteIconButtonUiModel
) : AugmentedRealityGenericPoint(latLng) {
        companion object
}
