/*
 * Contract for binding a ZeroResultsCreateAlertView and then rendering it.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.ZeroResultsCreateAlertView

interface ZeroResultsCreateAlertPresenter {

    fun bindView(view: ZeroResultsCreateAlertView)
    fun renderView()
}
