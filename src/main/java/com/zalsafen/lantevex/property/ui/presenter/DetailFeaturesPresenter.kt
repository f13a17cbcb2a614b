/*
 * Runs the features block of a property detail screen. loadFeatures uses the FeaturesUiModel
 * subtype to pick a render type and, for Basic models, keeps the energy certificate. It then
 * renders or hides the basic features list. onShowEnergyCertificatePressed later reads that kept
 * certificate to fetch and show its image, so it relies on an earlier loadFeatures call with a
 * Basic model. onShowMoreFeaturesClick records the tap and opens the full features screen.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateViewModel
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.BasicFeaturesViewModelListMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper
import com.zalsafen.lantevex.property.ui.screen.modules.DetailFeaturesRenderType
import com.zalsafen.lantevex.property.ui.screen.modules.DetailFeaturesView
import com.zalsafen.lantevex.property.ui.tracker.DetailFeatureExtrasTracker

class DetailFeaturesPresenter(
    private val basicFeaturesViewModelListMapper: BasicFeaturesViewModelListMapper,
    private val getEnergyCertificateImageUseCase: GetEnergyCertificateImageUseCase,
    private val energyCertificateImageDomainViewMapper: EnergyCertificateImageDomainViewMapper,
    private val energyCertificateViewDomainMapper: EnergyCertificateViewDomainMapper,
    private val featuresNavigator: PropertyFeaturesNavigator,
    private val featureExtrasTracker: DetailFeatureExtrasTracker
) : BaseCoroutinesPresenter<DetailFeaturesView>() {

    /**
     * Only loadFeatures sets this, and only for Basic models. Loading a BasicAndExtras model
     * leaves any earlier value in place, and the field stays null if no Basic model was ever
     * loaded.
     */
    private var energyCertificateViewModel: EnergyCertificateViewModel? = null

    fun loadFeatures(uiModel: FeaturesUiModel) {
        // BasicAndExtras renders ALL, while Basic renders ONLY_BASICS and also keeps its
        // certificate for the button handler below.
        when (uiModel) {
            is FeaturesUiModel.BasicAndExtras -> {
                view?.applyFeaturesRenderType(DetailFeaturesRenderType.ALL)
            }
            is FeaturesUiModel.Basic -> {
                energyCertificateViewModel = uiModel.energyCertificate
                view?.applyFeaturesRenderType(DetailFeaturesRenderType.ONLY_BASICS)
            }
        }
        // The basic list is built for both subtypes. When it is empty the section is hidden rather
        // than rendered with no rows.
        val visibleFeatures = filterVisibleFeatures(uiModel)

        if (visibleFeatures.isNotEmpty()) {
            view?.renderBasicFeatures(visibleFeatures)
        } else {
            view?.hideBasicFeatures()
        }
    }

    fun onShowEnergyCertificatePressed() {
        launch {
            // Whatever certificate was last kept, possibly null, goes to the mapper unchanged.
            val energyCertificateDomainModel =
                energyCertificateViewDomainMapper.map(energyCertificateViewModel)

            val energyCertificateImageDomainModel =
                getEnergyCertificateImageUseCase.getEnergyCertificateImage(energyCertificateDomainModel)

            view?.onShowEnergyCertificate(
                energyCertificateImageDomainViewMapper.map(energyCertificateImageDomainModel)
            )
        }
    }

    fun onShowMoreFeaturesClick(featuresUiModel: FeaturesUiModel.BasicAndExtras) {
        featureExtrasTracker.trackOnShowAllFeatures()

        // Tracking happens before navigation, and the whole BasicAndExtras model is passed on as
        // the navigation arguments.
        featuresNavigator.goToPropertyFeatures(
            PropertyFeaturesArguments(
                featuresUiModel
            )
        )
    }

    /**
     * Which features count as visible is decided entirely by the list mapper.
     */
    private fun filterVisibleFeatures(uiModel: FeaturesUiModel): List<BasicFeatureViewModel> {
        return basicFeaturesViewModelListMapper.map(uiModel)
    }
}
