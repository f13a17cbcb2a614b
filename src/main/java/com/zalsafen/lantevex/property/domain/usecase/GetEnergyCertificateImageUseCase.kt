/*
 * Picks and loads the energy certificate image for a property. If either rating type is EXEMPTED,
 * PENDING or UNDEFINED, the repository's work-in-progress image is fetched. Otherwise the four
 * rating types and values are sent as strings to fetch a rated image. The chosen response's bytes
 * are then read on the IO dispatcher and wrapped in EnergyCertificateImageDomainModel.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.zalsafen.lantevex.property.data.repository.PropertyEnergyCertificateRepository
import com.zalsafen.lantevex.property.domain.model.EnergyCertificateDomainModel
import com.zalsafen.lantevex.property.domain.model.EnergyCertificateImageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEnergyCertificateImageUseCase(
    private val propertyEnergyCertificateRepository: PropertyEnergyCertificateRepository
) {

    suspend fun getEnergyCertificateImage(energyCertificateDomainModel: EnergyCertificateDomainModel): EnergyCertificateImageDomainModel {
        val values = listOf(
            EnergyCertificateValueType.EXEMPTED,
            EnergyCertificateValueType.PENDING,
            EnergyCertificateValueType.UNDEFINED
        )
        return when {
            // The efficiency rating is checked first, so an efficiency of PENDING yields the
            // work-in-progress image whatever the environment rating is.
            values.contains(energyCertificateDomainModel.efficiencyRatingType) -> {
                propertyEnergyCertificateRepository.getEnergyCertificateWipImage()
            }
            values.contains(energyCertificateDomainModel.environmentImpactRatingType) -> {
                propertyEnergyCertificateRepository.getEnergyCertificateWipImage()
            }
            else -> {
                // Reached only when neither rating type is in values, so both ratings are
                // concrete.
                propertyEnergyCertificateRepository.getEnergyCertificateImage(
                    energyCertificateDomainModel.efficiencyRatingType.toString(),
                    energyCertificateDomainModel.efficiencyValue.toString(),
                    energyCertificateDomainModel.environmentImpactRatingType.toString(),
                    energyCertificateDomainModel.environmentImpactValue.toString()
                )
            }
        }.run {
            // this@run is the response chosen by the when above; its bytes are read on
            // Dispatchers.IO rather than the caller's dispatcher.
            val imageBytes = withContext(Dispatchers.IO) {
                this@run.bytes()
            }
            EnergyCertificateImageDomainModel(imageBytes)
        }
    }
}
