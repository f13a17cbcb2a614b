/*
 * Converts a navigation-level matched-list filter into the domain filter model. Every field is
 * copied across unchanged except locations, which arrives as one comma-separated string and is
 * parsed by position into a structured location demand.
 */
package com.zalsafen.lantevex.demands.match.view.mapper

import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter

class DemandMatchedFilterDomainMapper {

    /**
     * A plain field-for-field copy with no validation. Only the locations string is transformed,
     * and any parsing failure there propagates out of this call.
     */
    fun map(demandMatched: DemandsMatchedListFilter): DemandsFilterDomainModel {
        return DemandsFilterDomainModel(
            text = demandMatched.text,
            categoryType = demandMatched.categoryType,
            offerType = demandMatched.offerType,
            purchaseType = demandMatched.purchaseType,
            locationDemand = toLocationDemandObject(demandMatched.locations),
            priceFrom = demandMatched.priceFrom,
            priceTo = demandMatched.priceTo,
            surfaceFrom = demandMatched.surfaceFrom,
            surfaceTo = demandMatched.surfaceTo,
            roomsFrom = demandMatched.roomsFrom,
            roomsTo = demandMatched.roomsTo,
            bathroomsFrom = demandMatched.bathroomsFrom,
            bathroomsTo = demandMatched.bathroomsTo,
            conservationStatusTypes = demandMatched.conservationStatusTypes,
            extras = demandMatched.extras,
            longitude = demandMatched.longitude,
            latitude = demandMatched.latitude,
            radius = demandMatched.radius,
            customAdOptions = demandMatched.customAdOptions,
            floorTypes = demandMatched.floorTypes,
            polygon = demandMatched.polygon
        )
    }

    /**
     * Reads fields purely by position. Index 0 is the country name and 1 its id, with 2 feeding
     * countryId. Index 3 is the province name and 4 its id, with 5 feeding provinceId. Index 6
     * feeds townId, 7 is the town name and 8 its id. Index 9 feeds zoneId, 10 is the zone name and
     * 11 its id. Index 12 is the neighbourhood name and 13 its id.
     */
    private fun toLocationDemandObject(locations: String): LocationDemandDomainModel {
        // Fewer than 14 parts throws IndexOutOfBoundsException, and a non-numeric id throws
        // NumberFormatException. Parts beyond index 13 are ignored.
        val locationsList = locations.split(",")
        return LocationDemandDomainModel(
            countryId = locationsList[2].toInt(),
            provinceId = locationsList[5].toInt(),
            townId = locationsList[6].toInt(),
            zoneId = locationsList[9].toInt(),
            country = LocationLevelDomainModel.Country(
                name = locationsList[0],
                id = locationsList[1].toInt()
            ),
            province = LocationLevelDomainModel.Province(
                name = locationsList[3],
                id = locationsList[4].toInt()
            ),
            town = LocationLevelDomainModel.Locality(
                name = locationsList[7],
                id = locationsList[8].toInt()
            ),
            zone = LocationLevelDomainModel.District(
                name = locationsList[10],
                id = locationsList[11].toInt()
            ),
            location = LocationLevelDomainModel.Neighbourhood(
                name = locationsList[12],
                id = locationsList[13].toInt()
            )
        )
    }
}
