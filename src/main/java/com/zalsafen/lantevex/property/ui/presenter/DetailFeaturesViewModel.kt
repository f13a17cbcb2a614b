/*
 * Shows a property's feature list and its energy certificate. loadFeatures maps the incoming model
 * into a list of basic features and emits a Success state only when that list is not empty. It
 * also caches the certificate when the model is the Basic variant. onShowEnergyCertificatePressed
 * reads that cache, so it should run after loadFeatures has received a Basic model; until then the
 * field is null. The show-more handler logs the tap and then navigates.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateUiModel
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.ui.model.BasicFeatureUiModel
import com.zalsafen.lantevex.property.ui.model.mapper.BasicFeaturesViewModelListMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateImageDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.EnergyCertificateViewDomainMapper
import com.zalsafen.lantevex.property.ui.tracker.DetailFeatureExtrasTracker

class DetailFeaturesViewModel(
    private val basicFeaturesViewModelListMapper: BasicFeaturesViewModelListMapper,
    private val getEnergyCertificateImageUseCase: GetEnergyCertificateImageUseCase,
    private val energyCertificateImageDomainViewMapper: EnergyCertificateImageDomainViewMapper,
    private val energyCertificateViewDomainMapper: EnergyCertificateViewDomainMapper,
    private val featuresNavigator: PropertyFeaturesNavigator,
    private val featureExtrasTracker: DetailFeatureExtrasTracker,
) : BaseViewModel<Nothing, DetailFeaturesSideEffect, DetailFeaturesUiState>() {

    /**
     * Only loadFeatures writes this, and only for Basic models. A model of any other variant
     * leaves the previous value in place.
     */
    private var energyCertificateUiModel: EnergyCertificateUiModel? = null

    fun loadFeatures(
        uiModel: FeaturesUiModel,
    ) {
        if (uiModel is FeaturesUiModel.Basic) {
            energyCertificateUiModel = uiModel.energyCertificate
        }

        val filteredFeatures = filterVisibleFeatures(uiModel)

        // An empty list emits nothing, so whatever state was emitted before stays unchanged.
        if (filteredFeatures.isNotEmpty()) {
            emitSuccess(DetailFeaturesUiState.Success(filteredFeatures))
        }
    }

    fun onShowEnergyCertificatePressed() {
        // The use case call runs inside launch. Its result is mapped to a view model and delivered
        // as a one-off side effect rather than as state.
        launch {
            emitSideEffect(
                DetailFeaturesSideEffect.ShowEnergyCertificate(
                    getEnergyCertificateImageUseCase.getEnergyCertificateImage(
                        energyCertificateViewDomainMapper.map(energyCertificateUiModel)
                    )
                        .let {
                            energyCertificateImageDomainViewMapper.map(it)
                        }
                )
            )
        }
    }

    fun onShowMoreFeaturesClick(featuresUiModel: FeaturesUiModel.BasicAndExtras) {
        // The tap is tracked first. The whole BasicAndExtras model is then wrapped as the
        // navigation arguments.
        featureExtrasTracker.trackOnShowAllFeatures()
        featuresNavigator.goToPropertyFeatures(
            PropertyFeaturesArguments(featuresUiModel),
        )
    }

    private fun filterVisibleFeatures(
        uiModel: FeaturesUiModel,
    ): List<@JvmSuppressWildcards BasicFeatureUiModel> = basicFeaturesViewModelListMapper.map(uiModel)
}
