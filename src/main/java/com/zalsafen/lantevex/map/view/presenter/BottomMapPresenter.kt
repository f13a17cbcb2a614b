/*
 * Holds a list of map property models and one marked property or promotion id, and sends them to
 * whichever bottom map view is bound. Callers bind a view, load the list with setMapProperties,
 * set propertyOrPromotionIdToMark, then call a render method. renderPropertiesData chooses its
 * output by the bound view's concrete type. List renders set each item's favorite tracking page
 * type to MapList before sending. After unbindView, render calls send nothing.
 */
package com.zalsafen.lantevex.map.view.presenter

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.bottom.ui.PropertiesListMapView
import com.zalsafen.lantevex.map.view.bottom.ui.PropertyMapViewMiniDetailUiKitComponent
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel

class BottomMapPresenter {

    private var propertyMapView: PropertyMapView<*>? = null
    /**
     * The presenter's own list: setMapProperties clears it and copies items in, so later changes
     * to the caller's list do not reach it.
     */
    private var properties: MutableList<PropertyItemMapViewModel> = arrayListOf()

    /**
     * "-1" means nothing is marked. The field holds a property id or a promotion id, depending on
     * which render method reads it.
     */
    var propertyOrPromotionIdToMark: String = UNSELECTED_PROPERTY_OR_PROMOTION_ID

    fun bindView(mapProperty: PropertyMapView<*>) {
        this.propertyMapView = mapProperty
    }

    fun unbindView() {
        this.propertyMapView = null
    }

    fun setMapProperties(properties: List<PropertyItemMapViewModel>) {
        this.properties.clear()
        this.properties.addAll(properties)
    }

    fun updateProperty(property: PropertyItemMapViewModel) {
        // Matching is by propertyId only. If nothing matches, the list is left unchanged and the
        // property is not added.
        properties.replaceAll { selectedProperty ->
            if (selectedProperty.propertyKey.propertyId == property.propertyKey.propertyId) {
                property
            } else {
                selectedProperty
            }
        }
    }

    fun showProperty() {
        propertyMapView?.showProperty(propertyOrPromotionIdToMark)
    }

    fun renderPropertiesData() {
        when (val propertyMapViewLocal = propertyMapView) {
            is PropertiesListMapView -> propertyMapViewLocal.renderData(
                properties.map { changePropertyPageTypeToMapList(it) }
            )
            is PropertyMapViewMiniDetailUiKitComponent -> if (isPropertyOrPromotionSelected()) {
                // The mini detail view gets the first item whose propertyId equals the marked id.
                // With no match, nothing is rendered.
                properties.firstOrNull { it.propertyKey.propertyId == propertyOrPromotionIdToMark }?.let {
                    propertyMapViewLocal.renderData(it)
                }
            }
            else -> null
        }
    }

    fun renderPromotionData() {
        // For example, marked id "7" keeps the items whose promotionId is "7". They are sorted by
        // ascending price, and only a list view receives them, with the true flag.
        val promotionProperties = properties.filter { it.promotionId == propertyOrPromotionIdToMark }
        (propertyMapView as? PropertiesListMapView)?.renderData(promotionProperties.map { changePropertyPageTypeToMapList(it) }.sortedBy { it.price }, true)
    }

    private fun changePropertyPageTypeToMapList(model: PropertyItemMapViewModel): PropertyItemMapViewModel {
        // Both branches make the same change. The when names each favorite icon type so that copy
        // can be called on the concrete type.
        val favoriteIconButtonUiModel = when (val uiModel = model.favoriteIcon) {
            is FavoriteIconButtonUiModel.Selected -> {
                uiModel.copy(favoriteIconTrack = uiModel.favoriteIconTrack.copy(pageType = PropertyPageType.MapList))
            }
            is FavoriteIconButtonUiModel.UnSelected -> {
                uiModel.copy(favoriteIconTrack = uiModel.favoriteIconTrack.copy(pageType = PropertyPageType.MapList))
            }
        }

        return model.copy(favoriteIcon = favoriteIconButtonUiModel)
    }

    fun resetPropertyIdToMark() {
        propertyOrPromotionIdToMark = UNSELECTED_PROPERTY_OR_PROMOTION_ID
    }

    fun isPropertyOrPromotionSelected(): Boolean = propertyOrPromotionIdToMark != UNSELECTED_PROPERTY_OR_PROMOTION_ID

    companion object {
        private const val UNSELECTED_PROPERTY_OR_PROMOTION_ID = "-1"
    }
}
