/*
 * Turns a property detail tracker model into the Gson request for a property visit, always with
 * action VISIT and entity PROPERTY. The client, property and recommendation ids are copied from
 * the model. The device id comes from SystemRepository, the offer type goes through
 * transactionTypeDomainDataMapper, and the user id comes from Koin.
 */
package com.zalsafen.lantevex.tracker.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.base.tracker.model.PropertyDetailTrackerModel
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.tracker.data.datasource.api.model.request.TrackDto
import com.zalsafen.lantevex.tracker.data.datasource.api.model.request.TrackPropertyDto
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class TrackPropertyViewRequestMapper(
    private val systemRepository: SystemRepository,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) {

    /**
     * userUid is looked up from Koin under the qualifier userId on every call, so that String must
     * be registered before mapping. offerTypeId holds the toString of the mapped offer type.
     */
    fun map(propertyDetailTrackerModel: PropertyDetailTrackerModel): TrackDto {
        return TrackDto(
            action = "VISIT",
            entity = "PROPERTY",
            propertyDto =
                TrackPropertyDto(
                    clientId = propertyDetailTrackerModel.clientId,
                    delegationId = "0",
                    deviceId = systemRepository.deviceId,
                    offerTypeId = transactionTypeDomainDataMapper.map(propertyDetailTrackerModel.offerType).toString(),
                    pageId = 0,
                    propertyId = propertyDetailTrackerModel.id,
                    propertyWasId = "0",
                    recommendationId = propertyDetailTrackerModel.recommenderId,
                    resultsGridPosition = 0,
                    resultsPage = 0,
                    server = "",
                    userUid = KoinJavaComponent.get(String::class.java, named("userId"))
                )
        )
    }

}
