/*
 * This is the contract the presenter drives. It adds a list of services to render on top of the
 * base presenter view and navigation-aware behaviour.
 */
package com.zalsafen.lantevex.additionalservices.ui.view

import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface AdditionalServicesView : BasePresenter.View, NavigationAwareView {
    fun renderAdditionalServices(services: List<AdditionalServiceUiModel>)
}
