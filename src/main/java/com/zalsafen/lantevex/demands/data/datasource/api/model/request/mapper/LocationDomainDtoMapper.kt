/*
 * Turns a comma-separated string of location codes into a LocationDto, placing the numbers by how
 * many there are.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.base.utils.extensions.toIntListOrEmpty
import com.zalsafen.lantevex.demands.data.datasource.api.model.LocationDto

object LocationDomainDtoMapper {

    fun map(location: String): LocationDto {
        // The string is parsed with toIntListOrEmpty using ',' as the separator, and only the
        // resulting count picks a branch below.
        val locations = location.toIntListOrEmpty(",")
        return when (locations.size) {
            // With five numbers, e.g. "1,2,3,4,5", they fill the first, fourth, eighth, eleventh
            // and thirteenth arguments, and the other numeric slots stay 0.
            5 -> LocationDto(
                locations[0], "", 0,
                locations[1], "", 0, 0,
                locations[2], "", 0,
                locations[3], "",
                locations[4], "", emptyList()
            )
            // Nine numbers fill nine numeric slots in order, so the third, sixth, seventh and
            // tenth arguments also get values. In every branch, string arguments are empty and the
            // list is empty.
            9 -> LocationDto(
                locations[0], "", locations[1],
                locations[2], "", locations[3], locations[4],
                locations[5], "", locations[6],
                locations[7], "",
                locations[8], "", emptyList()
            )
            else -> LocationDto(
                0, "", 0,
                0, "", 0, 0,
                0, "", 0,
                0, "",
                0, "", emptyList()
            )
        }
    }
}
