/*
 * Wraps a user's discarded-properties endpoints: add, list and delete. Add and delete take the
 * property's id and transaction type from a PropertyKeyDto. Each call unwraps its ApiResult, so
 * failures reach callers as exceptions rather than result values.
 */
package com.zalsafen.lantevex.discard.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.zalsafen.lantevex.discard.data.datasource.api.model.DiscardedPropertiesDto
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto

class DiscardedPropertiesApiClient(
    private val discardedPropertiesApiInterface: DiscardedPropertiesApiInterface
) {

    /**
     * getOrThrowUnit turns a failed ApiResult into an exception, so callers must handle failures;
     * a success with no body, such as 204, is a success.
     */
    suspend fun discardProperty(userId: String, propertyKeyDto: PropertyKeyDto) {
        discardedPropertiesApiInterface.addUserDiscardedProperty(
            userUID = userId,
            propertyId = propertyKeyDto.id,
            transactionType = propertyKeyDto.transactionType
        ).getOrThrowUnit()
    }

    /**
     * Requests only page 1 with page size 500 and fetches no further pages. So at most that one
     * page of discarded properties comes back, and getOrThrow either returns the body or throws.
     */
    suspend fun getDiscardedProperties(userId: String): DiscardedPropertiesDto {
        return discardedPropertiesApiInterface.getUserDiscardedProperties(
            userUID = userId,
            page = 1,
            pageSize = 500,
        ).getOrThrow()
    }

    /**
     * Mirrors discardProperty, with the same path values and the same failure handling, but sends
     * the delete request.
     */
    suspend fun deleteDiscardedProperty(userId: String, propertyKeyDto: PropertyKeyDto) {
        discardedPropertiesApiInterface.deleteUserDiscardedProperty(
            userUID = userId,
            propertyId = propertyKeyDto.id,
            transactionType = propertyKeyDto.transactionType
        ).getOrThrowUnit()
    }
}
