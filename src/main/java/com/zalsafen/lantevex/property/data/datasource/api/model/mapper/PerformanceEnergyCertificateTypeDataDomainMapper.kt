/*
 * Converts the API energy certificate status into the domain performance energy type, each value
 * to its same-named counterpart.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PerformanceEnergyType
import com.zalsafen.lantevex.property.data.datasource.api.model.PerformanceEnergyCertificateType

class PerformanceEnergyCertificateTypeDataDomainMapper() {

    fun map(performanceEnergyCertificateType: PerformanceEnergyCertificateType): PerformanceEnergyType =
        when (performanceEnergyCertificateType) {
            PerformanceEnergyCertificateType.UNDEFINED -> PerformanceEnergyType.UNDEFINED
            PerformanceEnergyCertificateType.CERTIFIED -> PerformanceEnergyType.CERTIFIED
            PerformanceEnergyCertificateType.PENDING -> PerformanceEnergyType.PENDING
            PerformanceEnergyCertificateType.EXEMPTED -> PerformanceEnergyType.EXEMPTED
        }
}
