/*
 * View contract through which a presenter pushes the render mode, the basic feature list or its
 * hiding, and an energy-certificate image to show.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel

interface DetailFeaturesView : BasePresenter.View {

    fun onShowEnergyCertificate(image: EnergyCertificateImageUiModel)

    fun applyFeaturesRenderType(featuresRenderType: DetailFeaturesRenderType)
    fun renderBasicFeatures(basicFeatures: List<BasicFeatureViewModel>)
    fun hideBasicFeatures()
}
