/*
 * Calls the basic-features presenter makes on its view: show a list of visible features, hide the
 * section, or show an energy certificate image.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageViewModel

interface DetailBasicFeaturesView : BasePresenter.View {

    fun loadVisibleFeatures(visibleFeatures: List<BasicFeatureViewModel>)

    fun hideBasicFeatures()

    fun showEnergyCertificateImage(energyCertificateImageViewModel: EnergyCertificateImageViewModel)
}
