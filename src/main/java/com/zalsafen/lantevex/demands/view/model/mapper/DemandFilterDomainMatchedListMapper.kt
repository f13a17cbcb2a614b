/*
 * Copies a demand filter field by field into a `DemandsMatchedListFilter`. The only conversion is
 * turning the locations into a string with `toLongStringLocation`.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter

class DemandFilterDomainMatchedListMapper {

    fun map(
        demandsFilterDomainModel: DemandsFilterDomainModel
    ) = demandsFilterDomainModel.run {
        // The arguments are positional, so their order must match the constructor's parameter
        // order. Reordering either side would silently swap same-typed values such as `priceFrom`
        // and `priceTo`.
        DemandsMatchedListFilter(
            text,
            categoryType,
            offerType,
            purchaseType,
            locations.toLongStringLocation(),
            priceFrom,
            priceTo,
            surfaceFrom,
            surfaceTo,
            roomsFrom,
            roomsTo,
            bathroomsFrom,
            bathroomsTo,
            conservationStatusTypes,
            extras,
            longitude,
            latitude,
            radius,
            customAdOptions,
            floorTypes,
            polygon
        )
    }
}
