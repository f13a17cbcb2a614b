/*
 * Screen contract for showing a titled list of adjacent zones or hiding it.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.model.AdjacentLocationViewModel

interface AdjacentZonesView : BasePresenter.View {
    fun renderAdjacentZones(zoneTitle: String, adjacentZones: List<AdjacentLocationViewModel>)
    fun hideAdjacentLocations()
}
