/*
 * Thin wrapper over the statistics Retrofit interface that hands back the statistics DTO directly,
 * unwrapping the ApiResult with getOrThrow.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyStatisticsDto

class UserPropertiesStatisticsApiClient(
    private val userPropertiesStatisticsApiInterface: UserPropertiesStatisticsApiInterface
) {

    /**
     * No authorization header is sent here.
     */
    suspend fun getPropertyStatisticsById(propertyId: String): MyPropertyStatisticsDto {
        return userPropertiesStatisticsApiInterface.getPropertyStatisticsById(propertyId).getOrThrow()
    }
}
