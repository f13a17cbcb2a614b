/*
 * Copies the id, pending-payment flag and rent-index municipality flag from the ad-created API
 * response into the AdCreated domain object.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.realestate.pta.data.api.model.AdCreatedApiModel
import com.fenlelia.realestate.pta.domain.AdCreated

class AdCreatedDataDomainMapper {

    fun map(adCreatedApiModel: AdCreatedApiModel) = AdCreated(
        id = adCreatedApiModel.id,
        isPendingPayment = adCreatedApiModel.isPendingPayment,
        lawRentIndexMunicipalityAffected = adCreatedApiModel.lawRentIndexMunicipalityAffected
    )
}
