/*
 * Loads an energy certificate image on request and delivers it as a one-shot side effect, not as
 * UI state. On a click it maps the UI certificate to its domain form and calls the use case inside
 * launch. It then maps the result back to an image UI model and emits ShowEnergyCertificate.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateUiModel
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper

class DetailEnergyInfoViewModel(
    private val getEnergyCertificateImageUseCase: GetEnergyCertificateImageUseCase,
    private val energyCertificateImageDomainViewMapper: EnergyCertificateImageDomainViewMapper,
    private val energyCertificateViewDomainMapper: EnergyCertificateViewDomainMapper
) : BaseViewModel<Nothing, DetailEnergyInfoSideEffect, Nothing>() {

    fun onShowEnergyCertificateClick(certificate: EnergyCertificateUiModel) {
        launch {
            // runCatching covers both the use case call and the emit, so an exception in either
            // step ends the attempt with no side effect and nothing thrown out of the coroutine.
            runCatching {
                val image = getEnergyCertificateImageUseCase.getEnergyCertificateImage(energyCertificateViewDomainMapper.map(certificate))
                emitSideEffect(DetailEnergyInfoSideEffect.ShowEnergyCertificate(energyCertificateImageDomainViewMapper.map(image)))
            }.onFailure {
                // Failures are silently ignored.
            }
        }
    }
}
