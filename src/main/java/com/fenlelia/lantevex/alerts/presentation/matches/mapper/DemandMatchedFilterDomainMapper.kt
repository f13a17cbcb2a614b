/*
 * Converts a matched-demands navigation filter into the domain filter model. The public map call
 * copies each field across unchanged except locations. Locations arrive as one comma-separated
 * string, which a private String extension expands into a structured location model with five
 * named levels and four standalone level ids. The class holds no state, so one instance serves any
 * number of calls.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter

class DemandMatchedFilterDomainMapper {

    /**
     * Any parsing failure in locations propagates out of map, so it never returns a partially
     * built model.
     */
    fun map(demandMatched: DemandsMatchedListFilter): DemandsFilterDomainModel {
        return DemandsFilterDomainModel(
            text = demandMatched.text,
            categoryType = demandMatched.categoryType,
            offerType = demandMatched.offerType,
            purchaseType = demandMatched.purchaseType,
            priceFrom = demandMatched.priceFrom,
            priceTo = demandMatched.priceTo,
            surfaceFrom = demandMatched.surfaceFrom,
            surfaceTo = demandMatched.surfaceTo,
            roomsFrom = demandMatched.roomsFrom,
            roomsTo = demandMatched.roomsTo,
            bathroomsFrom = demandMatched.bathroomsFrom,
            bathroomsTo = demandMatched.bathroomsTo,
            locations = demandMatched.locations.toLocationDemandObject(),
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

    // Parses a comma-separated location string holding level names and ids at fixed positions
    private fun String.toLocationDemandObject(): LocationDemandDomainModel {
        // Split keeps spaces and empty entries, so " 5" fails toInt. Fewer than 14 parts throws
        // IndexOutOfBoundsException, and an empty string fails at index 2. Parts beyond index 13
        // are ignored.
        val elements = this.split(",")
        // Positions are 0-1 country name and id, 2 level1Id, 3-4 province, 5 level3Id, 6
        // level4Id, 7-8 locality, 9 level6Id, 10-11 district and 12-13 neighbourhood. Any
        // non-numeric id throws NumberFormatException.
        return LocationDemandDomainModel(
            level1Id = elements[2].toInt(),
            level3Id = elements[5].toInt(),
            level4Id = elements[6].toInt(),
            level6Id = elements[9].toInt(),

            country = LocationLevelDomainModel.Country(
                name = elements[0],
                id = elements[1].toInt()
            ),
            province = LocationLevelDomainModel.Province(
                name = elements[3],
                id = elements[4].toInt()
            ),
            locality = LocationLevelDomainModel.Locality(
                name = elements[7],
                id = elements[8].toInt()
            ),

            district = LocationLevelDomainModel.District(name = elements[10], id = elements[11].toInt()),
            neighbourhood = LocationLevelDomainModel.Neighbourhood(
                name = elements[12],
                id = elements[13].toInt()
            )
        )
    }

}
