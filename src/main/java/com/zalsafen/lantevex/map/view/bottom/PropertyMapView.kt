/*
 * Contract for a view that renders map data of type T, acts on properties by id, clears itself and
 * handles touches.
 */
package com.zalsafen.lantevex.map.view.bottom

import android.view.MotionEvent

interface PropertyMapView<T> {
    fun renderData(dataToRender: T, isPromotion: Boolean = false)
    fun showProperty(propertyId: String)
    fun changePropertyFavorite(propertyId: String, favoriteId: String?)
    fun clearView()
    var onBottomViewTouchEvent: (MotionEvent) -> Boolean
}
