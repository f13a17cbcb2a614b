/*
 * Turns a list of favorites into presentation entries for the favorites screen. Each favorite
 * first goes through the shared property item mapper with its list position, which yields a
 * property card item. The property model inside that item is then passed, with the favorite's own
 * identifiers, to one of two mappers: one for plain items and one for collaborative items. Only
 * the Property, Advanced, Basic, Premium and SuperTop results are accepted, and any other card
 * kind stops the whole mapping with a throw.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel

/**
 * The constructor is internal, so only code in this module can create the class, even though the
 * class itself is public.
 */
class FavoritePropertyEntryDomainPresentationMapper internal constructor(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val favoritePropertyItemDomainUiMapper: FavoritePropertyItemDomainUiMapper,
    private val favoritePropertyCollaborativeItemDomainUiMapper: FavoritePropertyCollaborativeItemDomainUiMapper
) {

    /**
     * Output order and size match the input, and an empty list returns an empty list without
     * calling any mapper. The index becomes the card position, so the third favorite is mapped
     * with position 2. If that favorite comes back as Premium, its inner property is unwrapped and
     * mapped with that favorite's ids. A Throwable is thrown rather than an Exception, so a catch
     * on Exception will not intercept it.
     */
    fun map(favoritesDomainModel: List<FavoriteDomainModel>): List<FavoritePropertyEntryPresentationModel> =
        favoritesDomainModel
            .mapIndexed { index, favoritesDomainModel ->
                when (val item = mapToItemUiModel(favoritesDomainModel, index)) {
                    is ItemPresentationModel.Property -> favoritesDomainModel.map(item)
                    is ItemPresentationModel.Advanced -> favoritesDomainModel.map(item.property)
                    is ItemPresentationModel.Basic -> favoritesDomainModel.map(item.property)
                    is ItemPresentationModel.Premium -> favoritesDomainModel.map(item.property)
                    is ItemPresentationModel.SuperTop -> favoritesDomainModel.map(item.property)
                    is ItemPresentationModel.Discarded,
                    is ItemPresentationModel.Adjacent,
                    is PropertyCardAYCEPresentationModel,
                    is PropertyCardAdvancedPresentationModel,
                    is PropertyCardBasicPresentationModel,
                    is PropertyCardPremiumPresentationModel,
                    is PropertyCardRecommendationPresentationModel,
                    is PropertyCardSuperTopPresentationModel,
                    is PropertyCardDiscardedPresentationModel ->
                        throw Throwable("Cannot map '${FavoritePropertyEntryDomainPresentationMapper::class.simpleName}'")
                }
            }

    /**
     * Both kinds go through the same call with identical arguments: the discard icon is never
     * shown and the source is always Favorites.
     */
    private fun mapToItemUiModel(
        item: FavoriteDomainModel,
        index: Int
    ) = when (item) {
        is FavoriteDomainModel.Item -> propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = item.propertyItem,
            showDiscardIcon = false,
            position = index,
            from = PropertyItemDomainViewMapper.From.Favorites
        )
        is FavoriteDomainModel.CollaborativeItem -> propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = item.propertyItem,
            showDiscardIcon = false,
            position = index,
            from = PropertyItemDomainViewMapper.From.Favorites
        )
    }

    /**
     * The branch depends on the receiver's subtype. Item passes its favoriteId, while
     * CollaborativeItem passes matchCollaboration in that place, and both pass favoriteListId.
     * Neither this when nor the one in mapToItemUiModel has an else branch, so a new subtype of
     * FavoriteDomainModel needs a branch in both.
     */
    private fun FavoriteDomainModel.map(propertyItem: ItemPresentationModel.Property): FavoritePropertyEntryPresentationModel =
        when (val item = this) {
            is FavoriteDomainModel.Item ->
                favoritePropertyItemDomainUiMapper.map(
                    propertyItem,
                    item.favoriteId,
                    item.favoriteListId
                )

            is FavoriteDomainModel.CollaborativeItem ->
                favoritePropertyCollaborativeItemDomainUiMapper.map(
                    propertyItem,
                    item.matchCollaboration,
                    item.favoriteListId
                )
        }
}
