/*
 * Converts favorites-list impressions into list merchandising models by delegating to the shared
 * properties mapper. The result has the same size and order as the input. Entries that are neither
 * Item nor CollaborativeItem become null, so each result stays at its impression's index.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker.mapper

import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.tracking.model.Merchan

class FavoritesListImpressionMerchansMapper(
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper
) {

    fun map(impressions: List<ItemImpression<FavoritePropertyEntryPresentationModel>>): List<Merchan.List?> {
        return impressions.map {
            // Both property variants pass their propertyKey, tracking model and adapter position;
            // for example, an Item shown at adapter position 3 is mapped with position 3.
            when (val item = it.item) {
                is FavoritePropertyEntryPresentationModel.Item -> {
                    propertiesListImpressionsMerchansMapper.map(
                        item.propertyKey, item.propertyItemTrackModel, it.adapterPosition
                    )
                }

                is FavoritePropertyEntryPresentationModel.CollaborativeItem -> {
                    propertiesListImpressionsMerchansMapper.map(
                        item.propertyKey, item.propertyItemTrackModel, it.adapterPosition
                    )
                }

                else -> null
            }
        }
    }
}
