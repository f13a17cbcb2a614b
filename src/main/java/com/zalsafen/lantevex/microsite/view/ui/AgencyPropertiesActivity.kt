package com.zalsafen.lantevex.microsite.view.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import timber.log.Timber

/**
 * Replaces the item at index with a copy carrying the new favorite state in every card variant.
 * Null variants stay null.
 */
private fun SnapshotStateList<AgencyPropertyPresentationModel>.updateFavorite(
    index: Int,
    favoriteIconPresentationModel: FavoriteIconPresentationModel
) {
    // An index of -1 means the item was not found: it is logged and the list is left unchanged.
    // Any other out-of-range index throws.
    if (index == -1) {
        Timber.w("Item not found in the list")
        return
    }
    val agencyPropertyPresentationModel = this[index]
    val isSelected = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel)
    // Writing a new element through the index lets the snapshot list notice the change. Mutating
    // the existing item would not be observed.
    this[index] = agencyPropertyPresentationModel.copy(
        propertyPremiumPresentationModel = agencyPropertyPresentationModel.propertyPremiumPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyAdvancedPresentationModel = agencyPropertyPresentationModel.propertyAdvancedPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyBasicPresentationModel = agencyPropertyPresentationModel.propertyBasicPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyAYCEPresentationModel = agencyPropertyPresentationModel.propertyAYCEPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
    )
}

private fun SnapshotStateList<PropertyEntryViewModel>.updateFavoriteInPropertiesSection(
    index: Int,
    favoriteIconPresentationModel: FavoriteIconPresentationModel
) {
    // The -1 not-found case only logs and returns; other out-of-range indices throw.
    if (index == -1) {
        Timber.w("Item not found in the list")
        return
    }
    // Each known card type gets a copy with the new favorite state. Any other entry type is logged
    // and written back as it was.
    val propertyEntryViewModel = when (val entry = this[index]) {
        is PropertyCardAYCEPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardPremiumPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardAdvancedPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardBasicPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        else -> {
            Timber.w("Item $entry not known")
            entry
        }
    }
    this[index] = propertyEntryViewModel
}
