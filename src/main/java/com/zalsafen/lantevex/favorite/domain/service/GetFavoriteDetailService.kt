/*
 * Loads the full detail of a favorited property. The item's key is mapped to a request, the detail
 * repository is queried, and a successful result is marked as favorite and given the favorites
 * list position. Only then is its key recorded as viewed. The whole sequence runs inside the
 * UseCase execute block.
 */
package com.zalsafen.lantevex.favorite.domain.service

import arrow.core.Either

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

class GetFavoriteDetailService(
    private val favoritesRepository: FavoritesRepository,
    private val propertyDetailRepository: PropertyDetailRepository,
    private val viewedPropertyService: ViewedPropertyService,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper = PropertyItemRequestDomainMapper()
) : UseCase() {

    suspend fun getFavoriteDetail(propertyItemDomainModel: PropertyItemDomainModel): PropertyDetailDomainModel =
        execute {
            val propertyRequest =
                propertyItemRequestDomainMapper.map(propertyItemDomainModel.propertyKey)
            // getProperty returns an Either. A Right holds the detail, while a Left holds the
            // failure, which is thrown so callers see an exception rather than an Either.
            val either = propertyDetailRepository.getProperty(propertyRequest)
            val propertyDetailDomainModel = when (either) {
                // Favorites are always marked as such and keep the favorites list position
                is Either.Right -> either.value.copy(
                    isFavorite = true,
                    listPosition = favoritesRepository.propertyListPositionDomainModel
                )
                is Either.Left -> throw either.value
            }
            // This is reached only after a successful load, since a Left throws first. The key
            // comes from the returned detail, not from the input item.
            viewedPropertyService.saveViewedProperty(propertyDetailDomainModel.propertyKey)
            propertyDetailDomainModel
        }
}
