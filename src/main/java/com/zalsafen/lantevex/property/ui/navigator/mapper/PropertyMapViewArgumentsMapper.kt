/*
 * Builds the PropertyMapArguments for a map screen from a PropertyMapViewModel. The coordinate
 * goes through toCoordinateArguments, the contact bar through the injected
 * ContactViewArgumentsMapper, and the address tag through a private one-to-one conversion. The POI
 * flag, combined locations and new-construction flag are copied across.
 */
package com.zalsafen.lantevex.property.ui.navigator.mapper

import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.location.view.model.mapper.toCoordinateArguments
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

class PropertyMapViewArgumentsMapper(
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {

    /**
     * serviceTabSelected is 0 when the caller leaves it out, and it is placed last in the
     * arguments, after isNewConstruction.
     */
    fun map(
        propertyMapViewModel: PropertyMapViewModel,
        serviceTabSelected: Int = 0
    ): PropertyMapArguments =
        PropertyMapArguments(
            propertyMapViewModel.coordinate.toCoordinateArguments(),
            contactViewArgumentsMapper.map(propertyMapViewModel.contactBar),
            propertyMapViewModel.addressTag.toAddressTagArguments(),
            propertyMapViewModel.showPoi,
            propertyMapViewModel.combinedLocations,
            propertyMapViewModel.isNewConstruction,
            serviceTabSelected
        )

    /**
     * The when is an expression with no else branch, so adding a value to the view model's
     * AddressTag stops this from compiling until a matching branch is added.
     */
    private fun PropertyMapViewModel.AddressTag.toAddressTagArguments() =
        when (this) {
            PropertyMapViewModel.AddressTag.ExactAddress -> PropertyMapArguments.AddressTagArguments.ExactAddress
            PropertyMapViewModel.AddressTag.ApproximateAddress -> PropertyMapArguments.AddressTagArguments.ApproximateAddress
        }
}
