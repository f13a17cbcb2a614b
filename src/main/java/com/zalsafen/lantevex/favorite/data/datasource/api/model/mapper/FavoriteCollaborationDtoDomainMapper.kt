/*
 * Converts one favorite's collaboration DTO into its domain model. The match ad's favoriteUId and
 * adId go into a CollaborationMatchAdDomainModel, and each matcher becomes a
 * CollaborationMatcherDomainModel in the same order. The mapper keeps no state between calls.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.fenlelia.lantevex.favorites.domain.model.CollaborationMatchAdDomainModel
import com.fenlelia.lantevex.favorites.domain.model.FavoriteMatchCollaborationDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationMatcherDomainModel
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteMatchCollaborationDto

class FavoriteCollaborationDtoDomainMapper {

    fun map(favoriteMatchCollaborationDto: FavoriteMatchCollaborationDto): FavoriteMatchCollaborationDomainModel {
        return with(favoriteMatchCollaborationDto) {
            val collaborationMatchAdDomainModel = CollaborationMatchAdDomainModel(matchAd.favoriteUId, matchAd.adId)
            val collaborationMatcherDomainModels =
                matchers.map { dto -> CollaborationMatcherDomainModel(dto.alias, dto.color, dto.fontColor, dto.itsMe) }
            FavoriteMatchCollaborationDomainModel(collaborationMatchAdDomainModel, collaborationMatcherDomainModels)
        }
    }
}
