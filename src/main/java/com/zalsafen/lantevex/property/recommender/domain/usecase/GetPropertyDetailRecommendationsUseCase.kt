/*
 * Loads property recommendations for a property detail screen and marks each property item with
 * its favorite status. If a user is logged in, the guest request is rebuilt as a logged-user
 * request carrying that user's id; otherwise it passes to the repository unchanged. The repository
 * result is then mapped so that only property items get a favorite flag, all inside the inherited
 * execute block.
 */
package com.zalsafen.lantevex.property.recommender.domain.usecase

import com.fenlelia.lantevex.user.domain.UserId
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.recommender.data.repository.PropertyDetailRecommendationsRepository
import com.zalsafen.lantevex.property.recommender.domain.model.PropertyRecommendationsRequestDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetPropertyDetailRecommendationsUseCase(
    private val repository: PropertyDetailRecommendationsRepository,
    private val favoritePropertyItemService: FavoritePropertyItemService,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {

    suspend fun getPropertyRecommendations(propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel): PropertiesDomainModel = execute {
        // A missing login shows up as UserNoLoggedThrowable and becomes an empty id, so guests
        // still get recommendations; any other exception propagates.
        val userId = try {
            getUserLoggedUseCase.getUserLogged().userId
        } catch (throwable: UserNoLoggedThrowable) {
            ""
        }

        val recommendersRequest =
            if (userId.isNotEmpty()) initializeRequestUserLogged(
                propertyRecommendationsRequest,
                userId
            ) else
                propertyRecommendationsRequest
        val result = repository.getPropertyRecommendations(recommendersRequest)
        // Item order and non-property entries are kept, and each property item costs one favorite
        // lookup by its property key.
        val propertiesWithFavorites = result.searchItemDomainModel.map {
            if (it is PropertyItemDomainModel) {
                val isFavorite = favoritePropertyItemService.isFavorite(it.propertyKey)
                it.copy(isFavorite = isFavorite)
            } else {
                it
            }
        }
        // Only the item list is replaced; every other field of the repository result is kept.
        result.copy(searchItemDomainModel = propertiesWithFavorites)
    }

    private fun initializeRequestUserLogged(
        propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel,
        userId: String
    ): PropertyRecommendationsRequestDomainModel.UserLogged {
        // The cast expects the guest variant, so any other request type throws ClassCastException
        // here.
        val guestRequest = propertyRecommendationsRequest as PropertyRecommendationsRequestDomainModel.UserGuest
        return PropertyRecommendationsRequestDomainModel.UserLogged(
            propertyKey = guestRequest.propertyKey,
            page = guestRequest.page,
            pageSize = guestRequest.pageSize,
            sort = guestRequest.sort,
            userId = UserId(userId)
        )
    }
}
