/*
 * Converts a location, given as comma-separated integer ids, into the API location object by
 * placing each id at a fixed constructor position. The number of ids picks the layout, and the
 * five-id layout fills a subset of the positions that the nine-id layout fills.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.LocationDto
import com.zalsafen.lantevex.base.utils.extensions.toIntListOrEmpty
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

object LocationDomainDtoMapper {

    /**
     * Reads only the string value of the domain model, so both overloads give the same result for
     * the same text.
     */
    fun map(locations: LocationsDomainModel): LocationDto = map(locations.value)

    // A location value holds either 5 or 9 comma-separated ids; any other size maps to an empty location.
    fun map(location: String): LocationDto =
        location.toIntListOrEmpty(
            ",",
        ).let { intList ->
            when (intList.size) {
                // For "10,20,30,40,50" the ids land in the first, fourth, eighth, eleventh and
                // thirteenth arguments, and every other argument stays zero or empty.
                5 -> LocationDto(
                    intList[0],
                    "",
                    0,
                    intList[1],
                    "",
                    0,
                    0,
                    intList[2],
                    "",
                    0,
                    intList[3],
                    "",
                    intList[4],
                    "",
                    emptyList()
                )
                // Adds the third, sixth, seventh and tenth arguments, so ids one, three, six,
                // eight and nine sit where the five ids of the shorter layout go.
                9 -> LocationDto(
                    intList[0],
                    "",
                    intList[1],
                    intList[2],
                    "",
                    intList[3],
                    intList[4],
                    intList[5],
                    "",
                    intList[6],
                    intList[7],
                    "",
                    intList[8],
                    "",
                    emptyList()
                )
                else -> LocationDto(
                    0,
                    "",
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    "",
                    0,
                    "",
                    emptyList()
                )
            }
        }
}
