/*
 * Copies the energy certificate's image data from the domain model into the UI model, with no
 * other transformation.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.zalsafen.lantevex.property.domain.model.EnergyCertificateImageDomainModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel

object EnergyCertificateImageDomainViewMapper {

    fun map(energyCertificate: EnergyCertificateImageDomainModel): EnergyCertificateImageUiModel =
        EnergyCertificateImageUiModel(
            imageData = energyCertificate.imageData
        )
}
