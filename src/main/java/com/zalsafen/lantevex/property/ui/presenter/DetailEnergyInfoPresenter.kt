/*
 * Fetches and shows an energy certificate image when the user taps to see it. The tapped view
 * model is mapped to a domain model and passed to the image use case. The result is then mapped
 * back to a view model for the view.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.ui.view.DetailEnergyInfoView

class DetailEnergyInfoPresenter(
    private val getEnergyCertificateImageUseCase: GetEnergyCertificateImageUseCase,
    private val energyCertificateImageDomainViewMapper: EnergyCertificateImageDomainViewMapper,
    private val energyCertificateViewDomainMapper: EnergyCertificateViewDomainMapper
) : BaseCoroutinesPresenter<DetailEnergyInfoView>() {

    fun onShowEnergyCertificateClick(certificate: EnergyCertificateViewModel) {
        // All three steps run in order inside one coroutine launched through the base presenter.
        // The view is updated only after the image call has returned.
        launch {
            val energyCertificateDomainModel =
                energyCertificateViewDomainMapper.map(certificate)

            val energyCertificateImageDomainModel =
                getEnergyCertificateImageUseCase.getEnergyCertificateImage(energyCertificateDomainModel)

            // If no view is attached when the result comes back, the safe call skips showing it.
            view?.showEnergyCertificate(
                energyCertificateImageDomainViewMapper.map(energyCertificateImageDomainModel)
            )
        }
    }
}
