package com.zalsafen.lantevex.map.view.presenter

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

fun MapPositionViewModel.Polygon.polygonIsInsideMapBoundingBox(): Boolean {
    val boundingBox = coordinates.getPolygonalBoundingBox()

    // This returns false only when the polygon's box lies wholly to one side of the map box.
    // Partial overlap and shared edges count as inside.
    if (boundingBox.right < this.boundingBox.left ||
        boundingBox.left > this.boundingBox.right ||
        boundingBox.top < this.boundingBox.bottom ||
        boundingBox.bottom > this.boundingBox.top) {
        return false
    }
    return true
}


private fun List<CoordinateViewModel>.getPolygonalBoundingBox(): BoundingBoxDomainModel {
    // At least one coordinate is required, because an empty list throws on this[0].
    var left = this[0].longitude
    var right = this[0].longitude
    var bottom = this[0].latitude
    var top = this[0].latitude
    forEach {
        if (it.longitude > right) right = it.longitude
        if (it.longitude < left) left = it.longitude
        if (it.latitude > top) top = it.latitude
        if (it.latitude < bottom) bottom = it.latitude
    }
    // The constructor order is top, left, right, bottom.
    return BoundingBoxDomainModel(top, left, right, bottom)
}
