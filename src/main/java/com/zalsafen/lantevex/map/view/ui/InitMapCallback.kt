/*
 * A function object that asks the presenter to initialise the map on each call.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.presenter.MapPresenter

class InitMapCallback(private val presenter: MapPresenter) : () -> Unit {
    override fun invoke() {
        presenter.initMap()
    }
}
