/*
 * Drives the basic-features block of the property detail screen and its energy certificate image.
 * loadData has to run first: it stores the certificate and the mapped feature list, and it shows
 * or hides the block. onShowEnergyCertificatePressed later maps the stored certificate to its
 * domain form. It then runs the image use case through the base presenter's execute and hands the
 * mapped image to the view.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.property.ui.model.BasicFeaturesViewModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.BasicFeaturesViewModelListMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper
import com.zalsafen.lantevex.property.ui.screen.modules.DetailBasicFeaturesView

class DetailBasicFeaturesPresenter(
        private val basicFeaturesViewModelListMapper: BasicFeaturesViewModelListMapper,
        private val getEnergyCertificateImageUseCase: GetEnergyCertificateImageUseCase,
        private val energyCertificateImageDomainViewMapper: EnergyCertificateImageDomainViewMapper,
        private val energyCertificateViewDomainMapper: EnergyCertificateViewDomainMapper
) : BaseRxPresenter<DetailBasicFeaturesView>() {

    /**
     * Holds the mapper's output from the last loadData call; it stays empty until then.
     */
    private var visibleFeatures: List<BasicFeatureViewModel> = emptyList()
    /**
     * Kept from loadData so the later button press can build the certificate request; it stays
     * null if loadData never ran.
     */
    private var energyCertificateViewModel: EnergyCertificateViewModel? = null

    fun loadData(basicFeatures: BasicFeaturesViewModel) {
        energyCertificateViewModel = basicFeatures.energyCertificate
        filterVisibleFeatures(basicFeatures)

        // With an empty mapped list the whole block is hidden rather than drawn with no rows.
        if (visibleFeatures.isNotEmpty()) {
            view?.loadVisibleFeatures(visibleFeatures)
        } else {
            view?.hideBasicFeatures()
        }
    }

    private fun filterVisibleFeatures(basicFeaturesViewModel: BasicFeaturesViewModel) {
        visibleFeatures = basicFeaturesViewModelListMapper.map(basicFeaturesViewModel)
    }

    fun onShowEnergyCertificatePressed() {
        // If loadData has not run yet, this mapper receives null.
        val energyCertificate = energyCertificateViewDomainMapper.map(energyCertificateViewModel)
        // The lambda receives the use case result and converts it to a view model before the view
        // shows it.
        execute(
                getEnergyCertificateImageUseCase.getEnergyCertificateImage(energyCertificate),
                {
                    view?.showEnergyCertificateImage(energyCertificateImageDomainViewMapper.map(it))
                }
        )
    }
}
