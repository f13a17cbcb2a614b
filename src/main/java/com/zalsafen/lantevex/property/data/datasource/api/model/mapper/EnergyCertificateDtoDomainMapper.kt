/*
 * Turns an optional energy-certificate DTO into the domain model. A private getter fills each of
 * the six fields and first replaces a missing DTO or field with a neutral default. The two rating
 * fields share one type mapper and the performance type has its own. A null DTO therefore still
 * yields a full model, with an empty document, values of 0.0 and UNDEFINED sent to the mappers.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.fenlelia.lantevex.base.domain.enums.PerformanceEnergyType
import com.zalsafen.lantevex.property.data.datasource.api.model.EnergyCertificateDto
import com.zalsafen.lantevex.property.data.datasource.api.model.EnergyCertificatedRatingType
import com.zalsafen.lantevex.property.data.datasource.api.model.PerformanceEnergyCertificateType
import com.zalsafen.lantevex.property.domain.model.EnergyCertificateDomainModel

class EnergyCertificateDtoDomainMapper(
    private val energyCertificateTypeDataDomainMapper: EnergyCertificateTypeDataDomainMapper,
    private val performanceEnergyCertificateTypeDataDomainMapper: PerformanceEnergyCertificateTypeDataDomainMapper
) {

    /**
     * Each getter reads the DTO on its own, so the order of these calls does not matter. With a
     * null DTO, both ratings come back as EnergyCertificateValueType.UNDEFINED.
     */
    fun map(energyCertificateDto: EnergyCertificateDto?): EnergyCertificateDomainModel {
        val document = getDocument(energyCertificateDto)

        val efficiencyRatingType = getEfficiencyRatingType(energyCertificateDto)
        val efficiencyValue = getEfficiencyValue(energyCertificateDto)

        val environmentImpactRatingType = getEnvironmentImpactRatingType(energyCertificateDto)
        val environmentImpactValue = getEnvironmentImpactValue(energyCertificateDto)

        val performanceEnergyType = getPerformanceEnergyType(energyCertificateDto)

        return EnergyCertificateDomainModel(
            document = document,
            efficiencyRatingType = efficiencyRatingType,
            efficiencyValue = efficiencyValue,
            environmentImpactRatingType = environmentImpactRatingType,
            environmentImpactValue = environmentImpactValue,
            performanceEnergyCertificateType = performanceEnergyType
        )
    }

    /**
     * A missing DTO and a missing document both give an empty string.
     */
    private fun getDocument(energyCertificateDto: EnergyCertificateDto?): String =
        energyCertificateDto?.document.orEmpty()

    private fun getEfficiencyRatingType(
        energyCertificateDto: EnergyCertificateDto?
    ): EnergyCertificateValueType {
        // UNDEFINED replaces both a null DTO and a null rating, because the mapper takes only a
        // non-null type.
        val efficiencyRatingType = energyCertificateDto
            ?.efficiencyRatingType
            ?: EnergyCertificatedRatingType.UNDEFINED

        return energyCertificateTypeDataDomainMapper.map(efficiencyRatingType)
    }

    /**
     * Returns 0.0 both when the value is absent and when it really is zero, so callers cannot tell
     * these two cases apart.
     */
    private fun getEfficiencyValue(
        energyCertificateDto: EnergyCertificateDto?
    ): Double = energyCertificateDto?.efficiencyValue ?: 0.0

    /**
     * Defaults the environment rating the same way as the efficiency rating and sends it through
     * the same mapper.
     */
    private fun getEnvironmentImpactRatingType(
        energyCertificateDto: EnergyCertificateDto?
    ): EnergyCertificateValueType {
        val environmentImpactRatingType = energyCertificateDto
            ?.environmentImpactRatingType
            ?: EnergyCertificatedRatingType.UNDEFINED

        return energyCertificateTypeDataDomainMapper.map(environmentImpactRatingType)
    }

    private fun getEnvironmentImpactValue(
        energyCertificateDto: EnergyCertificateDto?
    ): Double = energyCertificateDto?.environmentImpactValue ?: 0.0

    /**
     * Defaults to PerformanceEnergyCertificateType.UNDEFINED and hands the result to the separate
     * performance mapper.
     */
    private fun getPerformanceEnergyType(
        energyCertificateDto: EnergyCertificateDto?
    ): PerformanceEnergyType {
        val performanceEnergyCertificateType = energyCertificateDto
            ?.performanceEnergyCertificateType
            ?: PerformanceEnergyCertificateType.UNDEFINED

        return performanceEnergyCertificateTypeDataDomainMapper.map(performanceEnergyCertificateType)
    }
}
