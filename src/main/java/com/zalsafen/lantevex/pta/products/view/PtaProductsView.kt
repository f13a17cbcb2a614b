/*
 * Lets a presenter close this screen or render a property id.
 */
package com.zalsafen.lantevex.pta.products.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface PtaProductsView : BasePresenter.View {
    fun close()
    fun renderView(propertyId: String)
}
