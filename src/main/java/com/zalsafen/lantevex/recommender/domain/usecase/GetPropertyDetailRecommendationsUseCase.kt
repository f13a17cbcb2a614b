/*
 * Loads recommendations for a property detail and marks which of them are favorites. It first asks
 * the user service for the logged user and, if it gets a non-empty id, turns the request into a
 * logged one. Then it calls the repository and sets each returned property's favorite flag from
 * the favorites service. The Rx method runs this same suspend path inside a Single each time it is
 * subscribed.
 */
package com.zalsafen.lantevex.recommender.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.recommender.data.repository.PropertyDetailRecommendationsRepository
import com.zalsafen.lantevex.recommender.domain.model.PropertyRecommendationsRequestDomainModel
import com.zalsafen.lantevex.user.domain.model.UserId
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedService

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetPropertyDetailRecommendationsUseCase(
    private val repository: PropertyDetailRecommendationsRepository,
    private val favoritePropertyItemService: FavoritePropertyItemService,
    private val getUserLoggedService: GetUserLoggedService
) : UseCase() {

    suspend fun getPropertyRecommendations(
        propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel
    ): PropertiesDomainModel = execute {
        // A guest user ends up with an empty user id
        val userId = try {
            // Only UserNoLoggedThrowable is treated as a guest; any other exception from the
            // service escapes.
            getUserLoggedService.getUserLogged().userId
        } catch (userNoLoggedThrowable: UserNoLoggedThrowable) {
            ""
        }

        // A logged user with an empty id takes the guest path, so the request is used exactly as
        // passed in.
        val recommendationsRequestModel = if (userId.isNotEmpty()) {
            initializeRequestUserLogged(
                propertyRecommendationsRequest = propertyRecommendationsRequest,
                userId = userId
            )
        } else {
            propertyRecommendationsRequest
        }

        val properties = repository.getPropertyRecommendations(recommendationsRequestModel)

        // The favorite flags are set on the mapped properties after the fetch, which changes the
        // returned objects in place. There is one favorites lookup per property.
        properties.properties.forEach {
            it.favorite = favoritePropertyItemService.isFavorite(it.propertyKey)
        }

        return@execute properties
    }

    fun getPropertyRecommendationsRx(
        propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel
    ): Single<PropertiesDomainModel> = rxSingle {
        getPropertyRecommendations(propertyRecommendationsRequest = propertyRecommendationsRequest)
    }

    private fun initializeRequestUserLogged(
        propertyRecommendationsRequest: PropertyRecommendationsRequestDomainModel,
        userId: String
    ): PropertyRecommendationsRequestDomainModel.UserLogged {
        // Expects the incoming request to be the guest variant. Its key, page, page size and sort
        // are copied across, and the string id is wrapped in a UserId.
        val userGuest = propertyRecommendationsRequest as PropertyRecommendationsRequestDomainModel.UserGuest
        return PropertyRecommendationsRequestDomainModel.UserLogged(
            propertyKey = userGuest.propertyKey,
            page = userGuest.page,
            pageSize = userGuest.pageSize,
            sort = userGuest.sort,
            userId = UserId(userId)
        )
    }
}
