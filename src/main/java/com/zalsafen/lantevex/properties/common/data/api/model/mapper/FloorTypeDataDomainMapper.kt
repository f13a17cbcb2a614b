/*
 * Converts floor type data into the base FloorType enum by matching constant names.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FloorType
import com.zalsafen.lantevex.properties.common.data.api.model.FloorTypeData

object FloorTypeDataDomainMapper {
    fun map(floorTypeData: FloorTypeData): FloorType {
        return floorTypeData.let {
            // first throws NoSuchElementException when no FloorType constant has the same name.
            FloorType.values().first { floorType ->
                floorType.name == it.name
            }
        }
    }
}
