/*
 * Home screen contract that a presenter drives, with base view and navigation context access, plus
 * callbacks for the offer type, suggestion and location text, the geo icon, list opening and
 * navigation setup.
 */
package com.zalsafen.lantevex.home.view

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface HomeView : BasePresenter.View, NavigationAwareView {
    fun stopSearchLocation()
    fun releaseGeoIcon()
    fun initializeOfferType(offerType: OfferType)
    fun updateSuggestText(text: String)
    fun updateLocation(location: String)
    fun openList()
    fun pressGeoIcon()
    fun redirect()
    fun addLastSearchNavigation(showBack: Boolean)
    fun addHomeNavigation()
}
