/*
 * Turns parallel lists of extra ids and descriptions into extra domain models. The purchase type
 * picks the model shape, and for new housing a category is resolved from the same id as the type.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory
import com.zalsafen.lantevex.property.domain.model.ExtraDomainModel

class FeaturesDtoDomainMapper {
    /**
     * Pairs are formed by position, and zip stops at the shorter list, so 3 ids with 2
     * descriptions yield 2 extras.
     */
    fun map(
        purchaseType: PurchaseType,
        extraIds: List<Int>,
        extraDescriptions: List<String>
    ): List<ExtraDomainModel> =
        extraIds.zip(extraDescriptions)
            .map { (id, description) ->
                when (purchaseType) {
                    PurchaseType.SECOND_HAND, PurchaseType.ALL -> mapSecondHandFeatures(id, description)
                    PurchaseType.NEW_HOUSING -> mapNewConstructionFeatures(id, description)
                }
            }

    private fun mapSecondHandFeatures(
        id: Int,
        description: String
    ): ExtraDomainModel =
        ExtraDomainModel.Simple(
            ExtrasType.from(id),
            description
        )

    private fun mapNewConstructionFeatures(
        id: Int,
        description: String
    ): ExtraDomainModel =
        ExtraDomainModel.WithCategory(
            ExtrasCategory.from(id),
            ExtrasType.from(id),
            description
        )
}
