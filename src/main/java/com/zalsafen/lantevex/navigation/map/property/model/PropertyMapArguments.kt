/*
 * Immutable bundle handed to the property map screen, combining its position, contact bar and
 * display options in one data class.
 */
package com.zalsafen.lantevex.navigation.map.property.model

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

data class PropertyMapArguments(
    val coordinate: CoordinateArguments,
    val contactBar: ContactArguments,
    val addressTag: AddressTagArguments,
    val showPoi: ShowPoi,
    val locations: String,
    val isNewConstruction: Boolean,
    val serviceTabSelected: Int
) {

    /**
     * Whether the shown address is exact or only approximate.
     */
    enum class AddressTagArguments {
        ExactAddress,
        ApproximateAddress
    }
}
