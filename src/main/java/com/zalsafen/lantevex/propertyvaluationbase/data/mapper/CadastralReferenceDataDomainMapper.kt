/*
 * Converts the API result of a cadastral reference lookup into the domain result. It copies the
 * address line and building reference, turns the six location levels into a fixed-shape levels
 * object, and passes each address group to the group mapper. That mapper in turn calls the
 * property mapper, so the whole tree is converted in one call.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralReferenceResponseDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralReferenceResultDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LevelDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationLevelsDomainModel

class CadastralReferenceDataDomainMapper(
    private val cadastralInfoPropertyAddressGroupsDataDomainMapper: CadastralInfoPropertyAddressGroupsDataDomainMapper
) {

    fun map(cadastralReferenceResponseDto: CadastralReferenceResponseDto): CadastralReferenceResultDomainModel =
        CadastralReferenceResultDomainModel(
            cadastralReferenceResponseDto.addressLine,
            cadastralReferenceResponseDto.buildingCadastralReference,
            LocationLevelsDomainModel(
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.region?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.region?.name ?: ""
                ),
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.province?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.province?.name ?: ""
                ),
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.shire?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.shire?.name ?: ""
                ),
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.cityZone?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.cityZone?.name ?: ""
                ),
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.municipality?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.municipality?.name ?: ""
                ),
                LevelDomainModel(
                    cadastralReferenceResponseDto.locationLevels.district?.code ?: "",
                    cadastralReferenceResponseDto.locationLevels.district?.name ?: ""
                )
            ),
            cadastralReferenceResponseDto.cadastralInfoPropertyAddressGroups
                .map(cadastralInfoPropertyAddressGroupsDataDomainMapper::map)
        )
}
