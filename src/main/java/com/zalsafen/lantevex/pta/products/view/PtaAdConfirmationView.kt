/*
 * Contract the presenter drives: close the confirmation screen, or render it for one property
 * identifier.
 */
package com.zalsafen.lantevex.pta.products.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView

interface PtaAdConfirmationView : BasePresenter.View, NavigationAwareView {
    fun close()
    fun renderView(propertyId: String)
}
