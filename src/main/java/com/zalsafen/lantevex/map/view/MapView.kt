/*
 * Declares the calls a presenter makes on the main map screen. These cover rendering property
 * data, markers, toolbar and result badge, heat map and polygon state, discard and recover
 * banners, loading state and navigation. No function returns a value, so the presenter drives the
 * screen only through these commands and the bottomSheetShown property.
 */
package com.zalsafen.lantevex.map.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.view.model.BadgeResultViewModel
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import com.zalsafen.lantevex.map.view.model.MapPropertiesViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

interface MapView : BasePresenter.View {

    fun dismissFeedbackBanner()

    fun renderIconCreateAlert(iconCreateAlert: IconCreateAlertPresentationModel)

    fun renderData(mapPropertiesViewModel: MapPropertiesViewModel)
    /**
     * A marker is identified by both a property id and a promotion id.
     */
    fun removeMarkerWithPropertyId(propertyId: String, promotionId: String)
    fun renderCommutingTimeButton(filter: FilterSearchType)
    fun renderToolbarInfo(toolbarInfo: ToolbarInfoViewModel)
    fun moveCameraToMyPosition(boundingBox: BoundingBoxViewModel)
    fun initMapPosition(mapPosition: MapPositionViewModel)
    fun goToHome()
    fun goToDetail(propertyKey: PropertyKeyPresentationModel, favoriteId: String?)
    fun renderDrawMapTooltip()
    fun goToMyDemandsView()
    fun clearSelectedMarkersStatus()
    fun initHeatMap()
    fun hideLegendHeatMap()
    fun showPriceAndLegendHeatMap()
    fun hidePriceHeatMap()
    /**
     * Takes the same property key and promotion id pair as showRecoverPropertyBanner below.
     */
    fun propertyDiscardedRecovered(propertyKey: PropertyKeyPresentationModel, promotionId: String)
    fun showRecoverPropertyBanner(propertyKey: PropertyKeyPresentationModel, promotionId: String)
    fun showErrorDiscardedFeedback()
    fun showMessagePolygonIsNotVisible()
    fun showMessagePolygonalNoData()
    fun renderBadgeResult(badgeResult: BadgeResultViewModel)
    fun setDrawPolygonButtonSelected(selected: Boolean)
    fun clearDetailProperties()
    /**
     * Takes the full coordinate list each time rather than single points.
     */
    fun drawPolygonInMap(centerPolygonInMap: Boolean, polygonMapCoordinates: List<CoordinateViewModel>)
    fun clearPolygon()
    fun showDrawPolygonInfo()
    fun requestMyPosition()
    /**
     * This is a mutable property rather than a call, so the presenter can both read and set
     * whether the bottom sheet is shown.
     */
    var bottomSheetShown: Boolean
    fun removeAllPoints()
    fun hideLoading()
    fun showLoading()
}
