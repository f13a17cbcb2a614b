/*
 * Turns a location domain model into the address view model, copying the position's latitude and
 * longitude and using the formatted address as the detail text.
 */
package com.zalsafen.lantevex.addressvalidation.view.mapper

import com.zalsafen.lantevex.addressvalidation.view.model.AddressUIModel
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel

class AddressDomainViewMapper {

    fun mapToView(locationDomainModel: LocationAddressDomainModel): AddressUIModel =
        AddressUIModel(
            locationDomainModel.position.latitude,
            locationDomainModel.position.longitude,
            locationDomainModel.formattedAddress
        )
}
