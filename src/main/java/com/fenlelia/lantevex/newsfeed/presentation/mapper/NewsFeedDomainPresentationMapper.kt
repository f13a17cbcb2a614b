/*
 * Builds newsfeed property cards by passing recommendations to the shared recommendation mapper
 * with fixed tracking values: last-search position, list share origin, newsfeed contact page and
 * new-ads page type. Each resulting card then has its date fields rewritten by
 * NoveltyRelativeDateMapper. The order and number of cards match what the recommendation mapper
 * returns.
 */
package com.fenlelia.lantevex.newsfeed.presentation.mapper

import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.mapper.RecommendationsDomainPresentationMapper
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class NewsFeedDomainPresentationMapper(
    private val recommendationsDomainPresentationMapper: RecommendationsDomainPresentationMapper,
    private val noveltyRelativeDateMapper: NoveltyRelativeDateMapper,
) {
    /**
     * Reuses the recommendation mapping with the newsfeed tracking context. Then, on every card,
     * it clears relativePublicationDate and replaces dateLabel with a relative novelty label.
     */
    fun map(domainModel: RecommendationsDomainModel): List<PropertyRecommendationItemPresentationModel> =
        recommendationsDomainPresentationMapper.map(
            domainModel,
            RecommenderPosition.LAST_SEARCH,
            IconShareTrackModel.From.List,
            ContactPageType.NewsFeed,
            PageType.NEW_ADS_LIST,
        ).map { presentationModel ->
            presentationModel.copy(
                cardUiModel = with(presentationModel.cardUiModel) {
                    // Here date is the copied card's own field. It goes to the novelty mapper
                    // as-is, and that mapper appends a trailing Z if one is missing.
                    copy(
                        relativePublicationDate = "",
                        dateLabel = noveltyRelativeDateMapper.map(date),
                    )
                }
            )
        }
}
