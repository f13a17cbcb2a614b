/*
 * Copies a saved alert's DemandsFilterDomainModel into a DemandsMatchedListFilter, the filter type
 * of the navigation layer's matched-list screen. The class has no dependencies or state, so every
 * instance maps the same input to the same output. The result depends only on the alert filter's
 * own fields and on how toLongStringLocation renders its locations.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter

class DemandFilterDomainMatchedListMapper {

    /**
     * Copies the fields one by one, so null or open price, surface, room and bathroom bounds pass
     * through unchanged. Only locations are converted, through toLongStringLocation.
     */
    fun map(demandsFilterDomainModel: DemandsFilterDomainModel): DemandsMatchedListFilter =
        DemandsMatchedListFilter(
            text = demandsFilterDomainModel.text,
            categoryType = demandsFilterDomainModel.categoryType,
            offerType = demandsFilterDomainModel.offerType,
            purchaseType = demandsFilterDomainModel.purchaseType,
            locations = demandsFilterDomainModel.locations.toLongStringLocation(),
            priceFrom = demandsFilterDomainModel.priceFrom,
            priceTo = demandsFilterDomainModel.priceTo,
            surfaceFrom = demandsFilterDomainModel.surfaceFrom,
            surfaceTo = demandsFilterDomainModel.surfaceTo,
            roomsFrom = demandsFilterDomainModel.roomsFrom,
            roomsTo = demandsFilterDomainModel.roomsTo,
            bathroomsFrom = demandsFilterDomainModel.bathroomsFrom,
            bathroomsTo = demandsFilterDomainModel.bathroomsTo,
            conservationStatusTypes = demandsFilterDomainModel.conservationStatusTypes,
            extras = demandsFilterDomainModel.extras,
            longitude = demandsFilterDomainModel.longitude,
            latitude = demandsFilterDomainModel.latitude,
            radius = demandsFilterDomainModel.radius,
            customAdOptions = demandsFilterDomainModel.customAdOptions,
            floorTypes = demandsFilterDomainModel.floorTypes,
            polygon = demandsFilterDomainModel.polygon
        )
}
