/*
 * Copies a floor's description and type field for field into the view model, with no other change;
 * as an object it holds no state.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel
import com.zalsafen.lantevex.properties.view.model.PropertyFloorViewModel

object PropertyFloorDomainViewMapper {

    fun map(propertyFloorDomainModel: PropertyFloorDomainModel): PropertyFloorViewModel {
        return PropertyFloorViewModel(
            description = propertyFloorDomainModel.description,
            type = propertyFloorDomainModel.type
        )
    }
}
