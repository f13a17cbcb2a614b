/*
 * Declares what the map screen offers its presenter: heat map and polygon drawing, camera moves,
 * point removal and navigation to a property's detail.
 */
package com.zalsafen.lantevex.map.view

import android.graphics.Point
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface LantevexMapView : BasePresenter.View {

    fun updateOfferTypeHeatMap(offerType: OfferType)
    fun drawPolygon(
        polygonMapCoordinates: List<CoordinateViewModel>,
        deletePolygonPosition: CoordinateViewModel,
        polygonColors: PolygonColors
    )

    /**
     * Converts a screen point to a map coordinate, and callers must handle a null result.
     */
    fun getLatLngFromPolygonCoordinate(point: Point): CoordinateViewModel?
    fun createPriceHeatMapIfNecessary()
    fun goToDetail(mapPropertyDomainModel: PropertyItemDomainModel)
    /**
     * This overload opens the detail view from a property key and takes a favoriteId that may be
     * null.
     */
    fun goToDetail(mapPropertyDomainModel: PropertyKeyPresentationModel, favoriteId: String?)
    fun moveCameraToPositionWithPadding(boundingBox: BoundingBoxViewModel)
    fun removeAllPoints()
}
