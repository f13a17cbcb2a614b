/*
 * Presenter view that receives an energy-certificate image model to display.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel

interface DetailEnergyInfoView : BasePresenter.View {

    fun showEnergyCertificate(image: EnergyCertificateImageUiModel)
}
