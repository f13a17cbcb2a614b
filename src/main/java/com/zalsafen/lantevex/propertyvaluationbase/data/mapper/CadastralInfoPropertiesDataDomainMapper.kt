/*
 * Converts one cadastral property record from the API model into the domain model, copying each
 * field without change.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralInfoPropertiesDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralInfoPropertiesDomainModel

class CadastralInfoPropertiesDataDomainMapper {

    /**
     * The arguments are positional, so they must follow the domain constructor's parameter order.
     * Fields with the same type, such as floor and door, would still compile if swapped, but the
     * values would silently land in the wrong places.
     */
    fun map(cadastralInfoPropertiesDto: CadastralInfoPropertiesDto): CadastralInfoPropertiesDomainModel =
        CadastralInfoPropertiesDomainModel(
            cadastralInfoPropertiesDto.cadastralReference,
            cadastralInfoPropertiesDto.streetType,
            cadastralInfoPropertiesDto.streetName,
            cadastralInfoPropertiesDto.constructionYear,
            cadastralInfoPropertiesDto.streetNumber,
            cadastralInfoPropertiesDto.buildingBlock,
            cadastralInfoPropertiesDto.stair,
            cadastralInfoPropertiesDto.floor,
            cadastralInfoPropertiesDto.door,
            cadastralInfoPropertiesDto.surface,
            cadastralInfoPropertiesDto.sharedSurface
        )

}
