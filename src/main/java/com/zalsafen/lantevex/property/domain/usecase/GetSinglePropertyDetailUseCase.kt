/*
 * Resolves a property request into full property detail, choosing the route by the kind of
 * request. A URL request first fetches the current user, then asks the repository for the property
 * at that URL on behalf of that user's uid, and unwraps the Either result. A standard request goes
 * straight to the property detail service.
 */
package com.zalsafen.lantevex.property.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.user.domain.User
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.user.domain.service.GetUserService

class GetSinglePropertyDetailUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val propertyDetailRepository: PropertyDetailRepository,
    private val getUserService: GetUserService,
) {

    suspend fun execute(propertyRequest: PropertyRequestDomainModel): PropertyDetailDomainModel =
        when (propertyRequest) {
            is PropertyRequestDomainModel.Url -> {
                // The user is fetched first because the repository lookup needs their uid
                // alongside the URL.
                val user: User = getUserService.getUser()
                val userId = user.uid

                val result: Either<*, PropertyDetailDomainModel> = propertyDetailRepository.getPropertyByUrl(
                    propertyRequest.url.value,
                    userId
                )
                // The Left value is cast to Throwable and thrown, so a failed lookup reaches the
                // caller as an exception; a Left that is not a Throwable fails the cast instead.
                when (result) {
                    is Either.Right -> result.value
                    is Either.Left -> throw result.value as Throwable
                }
            }

            is PropertyRequestDomainModel.Standard -> getPropertyDetailService.getProperty(
                propertyRequest
            )
        }
}
