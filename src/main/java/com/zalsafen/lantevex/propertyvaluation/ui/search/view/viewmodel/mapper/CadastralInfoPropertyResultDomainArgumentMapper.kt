/*
 * Copies one cadastral property from the domain model into the navigation argument type, field by
 * field and with no changes or defaults, so the view model can hand it to the details screen.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper

import com.zalsafen.lantevex.navigation.propertyvaluation.model.CadastralInfoPropertiesArguments
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralInfoPropertiesDomainModel

class CadastralInfoPropertyResultDomainArgumentMapper {

    /**
     * Fields are matched by name. A domain field not listed here is not carried to the details
     * screen.
     */
    fun map(cadastralInfoPropertiesDomainModel: CadastralInfoPropertiesDomainModel): CadastralInfoPropertiesArguments {
        return with(cadastralInfoPropertiesDomainModel) {
            CadastralInfoPropertiesArguments(
                cadastralReference = cadastralReference,
                streetType = streetType,
                streetName = streetName,
                constructionYear = constructionYear,
                streetNumber = streetNumber,
                buildingBlock = buildingBlock,
                stair = stair,
                floor = floor,
                door = door,
                surface = surface
            )
        }
    }
}
