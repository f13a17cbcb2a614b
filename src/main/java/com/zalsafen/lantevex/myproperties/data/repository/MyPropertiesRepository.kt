/*
 * Fetches a user's property list or one property's details, or deletes a property, through the API
 * client and returns the outcome as an Arrow Either: a domain error on the left, data on the
 * right. The list and detail lookups share handleError, which turns a not-found API error into
 * NoPropertiesFound and rethrows every other throwable to the caller. Deletion does not use it and
 * reports any failure as DeleteAdError.
 */
package com.zalsafen.lantevex.myProperties.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesApiClient
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyDtoDomainMapper
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertiesErrorDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel

class MyPropertiesRepository(
    private val userPropertiesApiClient: UserPropertiesApiClient,
    private val myPropertyDtoDomainMapper: MyPropertyDtoDomainMapper,
) {

    suspend fun getMyProperties(userId: String): Either<MyPropertiesErrorDomainModel, List<MyPropertyDomainModel>> {
        return try {
            val myPropertyOverviewDto = userPropertiesApiClient.getUserProperties(userId)
            // An empty list from the server is reported as NoPropertiesFound rather than as an
            // empty Right, so a Right list is never empty.
            if (myPropertyOverviewDto.properties.isEmpty()) {
                MyPropertiesErrorDomainModel.NoPropertiesFound.left()
            } else {
                myPropertyDtoDomainMapper.map(myPropertyOverviewDto.properties).right()
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    suspend fun getMyPropertyById(propertyId: String): Either<MyPropertiesErrorDomainModel, MyPropertyDomainModel> {
        return try {
            val myPropertyDetailDto = userPropertiesApiClient.getPropertyById(propertyId)
            val myPropertyDomainModel = myPropertyDtoDomainMapper.map(myPropertyDetailDto)
            // A null from the mapper becomes UnknownStatus instead of an exception.
            if (myPropertyDomainModel != null) {
                myPropertyDomainModel.right()
            } else {
                MyPropertiesErrorDomainModel.UnknownStatus.left()
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    suspend fun removeMyProperty(userId: String, propertyId: String): Either<MyPropertiesErrorDomainModel, Unit> {
        return try {
            userPropertiesApiClient.deteleUserProperty(userId, propertyId)
            Unit.right()
        } catch (throwable: Throwable) {
            // Every throwable, whatever its type, ends up as DeleteAdError, including a not-found
            // error.
            MyPropertiesErrorDomainModel.DeleteAdError.left()
        }
    }

    // Only a 404 is turned into a domain error; anything else is rethrown.
    private fun handleError(throwable: Throwable): Either<MyPropertiesErrorDomainModel, Nothing> {
        return when (throwable) {
            is ApiError.ClientError4XX.NotFoundError -> MyPropertiesErrorDomainModel.NoPropertiesFound.left()
            else -> throw throwable
        }
    }
}
