/*
 * Turns a recommendations domain model into a list of presentation items, one per ad, keeping the
 * ads' order. Each ad is run through the injected card, contact bar, share icon and favorite icon
 * mappers, and their results are bundled with the ad's index. The mapper keeps no state besides
 * these collaborators, so calls don't depend on each other.
 */
package com.fenlelia.lantevex.properties.recommendations.mapper

import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.properties.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

internal class RecommendationsDomainPresentationMapper(
    private val recommendationsDomainCardUiMapper: RecommendationsDomainCardUiMapper,
    private val recommendationsDomainContactBarPresentationMapper: RecommendationDomainContactBarPresentationMapper,
    private val recommendationDomainFavoriteIconPresentationMapper: RecommendationDomainFavoriteIconPresentationMapper,
    private val recommendationDomainIconsharePresentationMapper: RecommendationDomainIconsharePresentationMapper
) {

    /**
     * Returns an empty list when the domain model has no ads; the recommender position is used
     * only by the contact bar mapper.
     */
    fun map(
        domainModel: RecommendationsDomainModel,
        recommenderPosition: RecommenderPosition
    ): List<PropertyRecommendationItemPresentationModel> {
        // mapIndexed keeps the source order, so the third ad gets index 2 as its layout position.
        return domainModel.ads.mapIndexed { index, model ->
            val cardUiModel = recommendationsDomainCardUiMapper.map(model)
            // Placeholder favorite icon built from default values
            val iconFavorite = FavoriteIconButtonUiModel.Selected(
                PropertyKeyPresentationModel.any(),
                FavoriteIconTrackModel.any(),
                ""
            )
            val contactBar = recommendationsDomainContactBarPresentationMapper.map(model, recommenderPosition)
            // The item's iconShare field is nullable, so it can hold an absent share icon.
            val iconShare = recommendationDomainIconsharePresentationMapper.map(model)
            val favoriteIconPresentationModel = recommendationDomainFavoriteIconPresentationMapper.mapFavoriteIcon(model)
            // Arguments are positional, so they must follow the constructor's order: card, button
            // favorite, contact bar, share, favorite presentation, index.
            PropertyRecommendationItemPresentationModel(
                cardUiModel,
                iconFavorite,
                contactBar,
                iconShare,
                favoriteIconPresentationModel,
                index
            )
        }
    }
}
