/*
 * Builds the filters tracking section from a search filter, its result set, a location label and a
 * list view chosen by the caller. The numeric ranges are passed through nullIfDefault, and the
 * list values through getIfNotDefault. When getIfNotDefault yields null, the safe calls that
 * follow skip the mapping or joining, so that field stays null. The list type is always LIST, and
 * the custom poll name is produced by filterDomainTrackingMapper.
 */
package com.zalsafen.lantevex.properties.tracking.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.getIfNotDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.tracking.model.FiltersTrackingModel
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView

class FiltersTrackingMapper(
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper
) {

    fun map(
        filterDomainModel: FilterDomainModel,
        propertiesDomainModel: PropertiesDomainModel,
        locationText: String,
        listView: ListView
    ): FiltersTrackingModel {
        // Inside run, totalProperties and locationTrackingInfoDomainModel are read from the
        // properties model, while every filter value is read explicitly from filterDomainModel.
        return propertiesDomainModel.run {
            // Cities, provinces and countries become single comma-joined strings, so cities [X, Y]
            // give "X,Y". Conservation states and extras stay lists, holding each entry's name.
            FiltersTrackingModel(
                placeName = locationText,
                totalProperties = totalProperties,
                listView = listView,
                listType = ListType.LIST,
                realEstateType = filterDomainModel.offerType.trackingName,
                minRange = filterDomainModel.priceFrom.nullIfDefault(),
                maxRange = filterDomainModel.priceTo.nullIfDefault(),
                minSurface = filterDomainModel.surfaceFrom.nullIfDefault(),
                maxSurface = filterDomainModel.surfaceTo.nullIfDefault(),
                minRooms = filterDomainModel.roomsFrom.nullIfDefault(),
                minBathrooms = filterDomainModel.bathroomsFrom.nullIfDefault(),
                conservationStatesType = filterDomainModel.conservationStates.getIfNotDefault()
                    ?.map { it.name },
                extrasType = filterDomainModel.extras.getIfNotDefault()?.map { it.name },
                cities = locationTrackingInfoDomainModel.cities.getIfNotDefault()
                    ?.joinToString(separator = ","),
                provinces = locationTrackingInfoDomainModel.provinces.getIfNotDefault()
                    ?.joinToString(separator = ","),
                countries = locationTrackingInfoDomainModel.countries.getIfNotDefault()
                    ?.joinToString(separator = ","),
                customPollName = filterDomainTrackingMapper.map(filterDomainModel)
            )
        }
    }
}
