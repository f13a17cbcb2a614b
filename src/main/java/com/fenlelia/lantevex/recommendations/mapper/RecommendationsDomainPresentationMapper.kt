/*
 * Turns a recommendations response into one item presentation model per ad, keeping the order of
 * the ads list. Each ad passes through the card, contact bar, share, favorite and property-key
 * mappers. The recommender position, share origin and page types are passed through unchanged to
 * the mappers that need them.
 */
package com.fenlelia.lantevex.recommendations.mapper

import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class RecommendationsDomainPresentationMapper(
    private val recommendationsDomainCardUiMapper: RecommendationsDomainCardUiMapper,
    private val recommendationsDomainContactBarPresentationMapper: RecommendationDomainContactBarPresentationMapper,
    private val recommendationDomainFavoriteIconPresentationMapper: RecommendationDomainFavoriteIconPresentationMapper,
    private val recommendationDomainIconsharePresentationMapper: RecommendationDomainIconsharePresentationMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {
    /**
     * The two page types default to the detail screen, so callers on any other screen must pass
     * them explicitly.
     */
    fun map(
        domainModel: RecommendationsDomainModel,
        recommenderPosition: RecommenderPosition,
        iconShareFrom: IconShareTrackModel.From,
        contactPageType: ContactPageType = ContactPageType.Detail,
        favoritePageType: PageType = PageType.DETAIL
    ): List<PropertyRecommendationItemPresentationModel> {
        // An empty ads list yields an empty list. layoutPosition is the zero-based index, so the
        // third ad gets 2. iconFavorite is always the UnSelected variant built from any() values,
        // whatever the ad's favorite state. The ad-specific favorite data goes in
        // favoriteIconPresentationModel instead. iconShare is null for any ad with no uris.
        return domainModel.ads.mapIndexed { index, recommendationDomainModel ->
            PropertyRecommendationItemPresentationModel(
                cardUiModel = recommendationsDomainCardUiMapper.map(recommendationDomainModel),
                iconFavorite = FavoriteIconButtonUiModel.UnSelected(PropertyKeyPresentationModel.any(),
                    FavoriteIconTrackModel.any()),
                contactBar = recommendationsDomainContactBarPresentationMapper.map(
                    recommendationDomainModel,
                    recommenderPosition,
                    contactPageType
                ),
                iconShare = recommendationDomainIconsharePresentationMapper.map(
                    recommendationDomainModel,
                    iconShareFrom
                ),
                favoriteIconPresentationModel = recommendationDomainFavoriteIconPresentationMapper.mapFavoriteIcon(
                    recommendationDomainModel,
                    favoritePageType
                ),
                layoutPosition = index,
                propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(recommendationDomainModel.propertyKeyDomainModel)
            )
        }
    }
}
