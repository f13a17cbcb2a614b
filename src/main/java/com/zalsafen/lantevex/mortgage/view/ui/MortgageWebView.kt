/*
 * View contract for showing a titled web page or a property-not-found error.
 */
package com.zalsafen.lantevex.mortgage.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface MortgageWebView : BasePresenter.View {

    fun showPropertyNotFoundError()
    fun renderWebView(url: String, title: String)
}
