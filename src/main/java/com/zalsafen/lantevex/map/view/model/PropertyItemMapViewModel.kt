/*
 * Holds everything needed to show one property on the map: the price, the room, bathroom and
 * surface counts, the media, flags for new housing, video and virtual tour, and the models for the
 * contact, favorite, discard, share and product controls.
 */
package com.zalsafen.lantevex.map.view.model

import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

/**
 * The private titleDescription can't be read outside the class, yet as a constructor field it
 * still counts in equals, hashCode, toString and copy. Only adContactedRowUiModel, shareIcon and
 * propertyDevelopmentState accept null.
 */
data class PropertyItemMapViewModel(
    val mainImageUrl: String,
    val price: String,
    val rooms: Int,
    val bathrooms: Int,
    val surface: Int,
    val mediaList: List<MediaUrl>,
    private val titleDescription: String,
    val isNewHousing: Boolean,
    val hasVideo: Boolean,
    val hasTourVirtual: Boolean,
    val propertyKey: PropertyKeyPresentationModel,
    val promotionId: String,
    val contactBar: ContactBarPresentationModel,
    val favoriteIcon: FavoriteIconButtonUiModel,
    val adContactedRowUiModel: AdContactedRowUiModel?,
    val discardIcon: DiscardIconUiModel,
    val shareIcon: PropertyIconSharePresentationModel?,
    val products: ProductsViewModel,
    val propertyDevelopmentState: PropertyDevelopmentState?,
    val description: String
) {
    /**
     * This companion object is empty, so extension functions can be declared on it and then called
     * on the class name itself.
     */
    companion object
}
