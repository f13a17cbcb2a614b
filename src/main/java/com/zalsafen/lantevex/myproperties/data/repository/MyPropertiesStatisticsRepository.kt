/*
 * Loads statistics for one property and returns them as an Either, with the mapped Success on the
 * right. Any throwable from the fetch is wrapped in InvalidStatisticsException and passed to the
 * mapper's mapException, so the caller gets a Failure instead of an exception.
 */
package com.zalsafen.lantevex.myProperties.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesStatisticsApiClient
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyStatisticsDtoDomainMapper
import com.zalsafen.lantevex.myProperties.domain.exceptions.InvalidStatisticsException
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyStatisticsDomainModel

class MyPropertiesStatisticsRepository(
    private val userPropertiesStatisticsApiClient: UserPropertiesStatisticsApiClient,
    private val myPropertyStatisticsDtoDomainMapper: MyPropertyStatisticsDtoDomainMapper,
) {

    suspend fun getMyPropertyStatisticsById(propertyId: String): Either<MyPropertyStatisticsDomainModel.Failure, MyPropertyStatisticsDomainModel.Success> {
        return try {
            // The mapping runs inside the try block, so an error thrown while mapping also ends in
            // the Failure branch.
            userPropertiesStatisticsApiClient.getPropertyStatisticsById(propertyId)
                .let { dto ->
                    myPropertyStatisticsDtoDomainMapper.map(dto)
                }.right()
        } catch (throwable: Throwable) {
            myPropertyStatisticsDtoDomainMapper.mapException(InvalidStatisticsException(throwable)).left()
        }
    }
}
