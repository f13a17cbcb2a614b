package com.fenlelia.lantevex.alerts.presentation.matches.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter

class DemandMatchedFilterDomainMapper {

    /**
     * Fields are copied one to one. Only locations is parsed, so a malformed location string makes
     * the whole mapping throw.
     */
    fun map(demandMatched: DemandsMatchedListFilter): DemandsFilterDomainModel {
        return DemandsFilterDomainModel(
            textSearch = demandMatched.text,
            categoryId = demandMatched.categoryType,
            markTypeId = demandMatched.offerType,
            transactionId = demandMatched.purchaseType,
            priceFrom = demandMatched.priceFrom,
            priceTo = demandMatched.priceTo,
            surfaceFrom = demandMatched.surfaceFrom,
            surfaceTo = demandMatched.surfaceTo,
            roomFrom = demandMatched.roomsFrom,
            roomTo = demandMatched.roomsTo,
            bathroomFrom = demandMatched.bathroomsFrom,
            bathroomTo = demandMatched.bathroomsTo,
            demandLocation = demandMatched.locations.toLocationDemandObject(),
            conservationTypes = demandMatched.conservationStatusTypes,
            extras = demandMatched.extras,
            longitude = demandMatched.longitude,
            latitude = demandMatched.latitude,
            radius = demandMatched.radius,
            customAdOptions = demandMatched.customAdOptions,
            floorTypes = demandMatched.floorTypes,
            polygon = demandMatched.polygon
        )
    }

    // Parses a comma-separated location string holding level names and ids at fixed positions
    private fun String.toLocationDemandObject(): LocationDemandDomainModel {
        // At least 14 fields are needed, or IndexOutOfBoundsException is thrown. A name that
        // contains a comma shifts every later position.
        val elements = this.split(",")
        // Positions are 0-1 country name and id, 2 countryId, 3-4 province, 5 provinceId, 6
        // populationId, 7-8 locality, 9 locationId, 10-11 district and 12-13 neighbourhood. Any
        // non-numeric id throws NumberFormatException.
        return LocationDemandDomainModel(
            countryId = elements[2].toInt(),
            provinceId = elements[5].toInt(),
            populationId = elements[6].toInt(),
            locationId = elements[9].toInt(),

            countryLocation = LocationLevelDomainModel.Country(
                name = elements[0],
                id = elements[1].toInt()
            ),
            province = LocationLevelDomainModel.Province(
                name = elements[3],
                id = elements[4].toInt()
            ),
            locationComposedName = LocationLevelDomainModel.Locality(
                name = elements[7],
                id = elements[8].toInt()
            ),

            districtComposedName = LocationLevelDomainModel.District(name = elements[10], id = elements[11].toInt()),
            neighbourhoodComposedName = LocationLevelDomainModel.Neighbourhood(
                name = elements[12],
                id = elements[13].toInt()
            )
        )
    }

}
