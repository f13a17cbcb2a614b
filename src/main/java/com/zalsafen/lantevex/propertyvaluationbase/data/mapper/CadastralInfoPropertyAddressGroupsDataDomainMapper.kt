/*
 * Converts one address group into its domain form. It keeps the address line and converts every
 * property in the group with the injected property mapper.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralInfoPropertyAddressGroupsDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralInfoPropertyAddressGroupsDomainModel

class CadastralInfoPropertyAddressGroupsDataDomainMapper(
    private val cadastralInfoPropertiesDataDomainMapper: CadastralInfoPropertiesDataDomainMapper
) {

    fun map(cadastralInfoPropertyAddressGroupsDto: CadastralInfoPropertyAddressGroupsDto): CadastralInfoPropertyAddressGroupsDomainModel =
        CadastralInfoPropertyAddressGroupsDomainModel(
            cadastralInfoPropertyAddressGroupsDto.addressLine,
            cadastralInfoPropertyAddressGroupsDto.cadastralInfoProperties
                .map(cadastralInfoPropertiesDataDomainMapper::map)
        )

}
