/*
 * Serves the domain repository for the agency page through two independent network calls. One
 * fetches the agency's details by client id and maps the returned DTO to a NewAgencyDomainModel.
 * The other asks the call-tracking service for a phone number to show for that agency. Neither
 * call keeps state, so they can be made in any order.
 */
package com.zalsafen.lantevex.microsite.data.repository

import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyCallTrackingApiClient
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyPropertiesApiClient
import com.zalsafen.lantevex.microsite.data.datasource.api.model.TrackingCallPhoneRequestDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper.NewAgencyDtoDomainModelMapper
import com.zalsafen.lantevex.microsite.domain.model.NewAgencyDomainModel
import com.zalsafen.lantevex.microsite.domain.repository.NewAgencyPropertyRepository

class NewAgencyPropertyRepositoryImpl(
    private val agencyPropertiesApiClient: NewAgencyPropertiesApiClient,
    private val callTrackingApiClient: NewAgencyCallTrackingApiClient,
    private val userAgentProvider: UserAgentProvider,
    private val newAgencyDtoDomainModelMapper: NewAgencyDtoDomainModelMapper
) : NewAgencyPropertyRepository {

    override suspend fun getAgencyInfo(clientId: String): NewAgencyDomainModel {
        val agencyPropertiesResponse = agencyPropertiesApiClient.getAgencyInfo(clientId = clientId)

        return newAgencyDtoDomainModelMapper.map(newAgencyDto = agencyPropertiesResponse)
    }

    override suspend fun getCallTrackingPhone(clientId: String): String {
        // The request carries the device's user agent and the fixed client type "agency", and only
        // the trackingPhone field of the response is returned to the caller.
        val requestDto = TrackingCallPhoneRequestDto(
            userAgent = userAgentProvider.userAgent,
            client = "agency"
        )

        return callTrackingApiClient.getCallTrackingPhone(clientId, requestDto).trackingPhone
    }


}
