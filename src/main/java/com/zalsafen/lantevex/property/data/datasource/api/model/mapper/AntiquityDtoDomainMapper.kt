/*
 * Translates the API's antiquity enum into the domain's AntiquityType by sending each named
 * constant to its counterpart with the same name.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.AntiquityDtoType
import com.zalsafen.lantevex.property.domain.model.AntiquityType

class AntiquityDtoDomainMapper {

    /**
     * Takes a nullable value so the caller can pass a missing antiquity field without a check.
     * Null, like any constant that has no branch of its own, falls to the else arm and yields
     * UNDEFINED.
     */
    fun map(antiquityDtoType: AntiquityDtoType?): AntiquityType {
        return when (antiquityDtoType) {
            AntiquityDtoType.FROM_0_TO_1 -> AntiquityType.FROM_0_TO_1
            AntiquityDtoType.FROM_1_TO_5 -> AntiquityType.FROM_1_TO_5
            AntiquityDtoType.FROM_5_TO_10 -> AntiquityType.FROM_5_TO_10
            AntiquityDtoType.FROM_10_TO_20 -> AntiquityType.FROM_10_TO_20
            AntiquityDtoType.FROM_20_TO_30 -> AntiquityType.FROM_20_TO_30
            AntiquityDtoType.FROM_30_TO_50 -> AntiquityType.FROM_30_TO_50
            AntiquityDtoType.FROM_50_TO_70 -> AntiquityType.FROM_50_TO_70
            AntiquityDtoType.FROM_70_TO_100 -> AntiquityType.FROM_70_TO_100
            AntiquityDtoType.MORE_THAN_100 -> AntiquityType.MORE_THAN_100
            else -> AntiquityType.UNDEFINED
        }
    }
}
