/*
 * Converts the map arguments passed between modules into the view model the map screen renders.
 * Flags and locations are copied directly, while coordinate and contact bar conversion is
 * delegated to other mappers.
 */
package com.zalsafen.lantevex.map.property.view.navigator.mapper

import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.toCoordinateViewModel
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

class PropertyMapArgumentsViewMapper(
    private val contactArgumentsViewMapper: ContactArgumentsViewMapper
) {

    fun map(propertyMapArguments: PropertyMapArguments): PropertyMapViewModel {
        // combinedLocations receives the arguments' locations list unchanged.
        return PropertyMapViewModel(
            coordinate = propertyMapArguments.coordinate.toCoordinateViewModel(),
            contactBar = contactArgumentsViewMapper.mapToContactBarView(propertyMapArguments.contactBar),
            addressTag = propertyMapArguments.addressTag.toAddressTagView(),
            showPoi = propertyMapArguments.showPoi,
            combinedLocations = propertyMapArguments.locations,
            isNewConstruction = propertyMapArguments.isNewConstruction,
            serviceTabSelected = propertyMapArguments.serviceTabSelected
        )
    }

    /**
     * The when has no else branch, so adding a new address tag case stops compiling until it is
     * mapped here instead of falling into a default.
     */
    private fun PropertyMapArguments.AddressTagArguments.toAddressTagView(): PropertyMapViewModel.AddressTag {
        return when (this) {
            PropertyMapArguments.AddressTagArguments.ExactAddress -> PropertyMapViewModel.AddressTag.ExactAddress
            PropertyMapArguments.AddressTagArguments.ApproximateAddress -> PropertyMapViewModel.AddressTag.ApproximateAddress
        }
    }
}
